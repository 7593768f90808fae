package com.valnovia.valnovia

import io.flutter.plugin.common.EventChannel

/**
 * 发送 EventChannel 数据流结束
 * 
 * @param eventSink EventChannel.EventSink
 */
fun sendEndOfStream(eventSink: EventChannel.EventSink) {
    // The Dart listener's onDone fires here. Send nothing further through this sink.
    eventSink.endOfStream()
}
