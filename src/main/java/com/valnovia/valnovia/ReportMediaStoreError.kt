/*
 * Sends an exception's message to the Flutter stream under the MEDIASTORE_ERROR code.
 */
package com.valnovia.valnovia

import io.flutter.plugin.common.EventChannel

/**
 * 报告MediaStore错误
 */
internal fun reportMediaStoreError(events: EventChannel.EventSink, e: Exception) {
    events.error("MEDIASTORE_ERROR", e.message, null)
}
