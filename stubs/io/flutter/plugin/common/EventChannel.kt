// Stand-in for the Flutter embedding's EventChannel.
package io.flutter.plugin.common

/**
 * Uses no codec, unlike the real EventChannel with StandardMethodCodec, so events reach the sink
 * as plain objects.
 */
class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink)
        fun onCancel(arguments: Any?)
    }

    interface EventSink {
        fun success(event: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun endOfStream()
    }

    /**
     * Takes a non-null handler only; the real setStreamHandler accepts null to remove the handler.
     */
    fun setStreamHandler(handler: StreamHandler) {
        messenger.streamHandlers[name] = handler
    }
}
