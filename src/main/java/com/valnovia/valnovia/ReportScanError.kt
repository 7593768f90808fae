/*
 * Sends an exception's message to the Flutter stream under code SCAN_ERROR.
 */
package com.valnovia.valnovia

import io.flutter.plugin.common.EventChannel

/**
 * 报告扫描错误
 */
internal fun reportScanError(events: EventChannel.EventSink, e: Exception) {
    events.error("SCAN_ERROR", e.message, null)
}
