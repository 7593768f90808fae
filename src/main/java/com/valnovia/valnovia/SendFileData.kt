/*
 * Emits one file map as a success event on the Flutter stream.
 */
package com.valnovia.valnovia

import io.flutter.plugin.common.EventChannel

/**
 * 发送单个文件数据
 */
internal fun sendFileData(events: EventChannel.EventSink, fileData: Map<String, Any>) {
    events.success(fileData)
}
