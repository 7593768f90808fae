/*
 * Sends an ACCESS_ERROR event saying the directory could not be accessed.
 */
package com.valnovia.valnovia

import io.flutter.plugin.common.EventChannel

/**
 * 发送访问错误
 */
internal fun sendAccessError(events: EventChannel.EventSink) {
    events.error("ACCESS_ERROR", "无法访问目录", null)
}
