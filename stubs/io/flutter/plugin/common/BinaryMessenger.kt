// Stand-in for the Flutter embedding's BinaryMessenger: holds the channels' handlers by name, which the Dart side
// (runner, tests) reaches through invokeMethod, listen and cancel. No codec.
package io.flutter.plugin.common

/**
 * This is a class here, not the real interface that sends encoded ByteBuffer messages; handlers
 * are kept as objects and called directly on the caller's thread.
 */
class BinaryMessenger {
    internal val methodHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    internal val streamHandlers = HashMap<String, EventChannel.StreamHandler>()

    fun invokeMethod(channel: String, call: MethodCall, result: MethodChannel.Result) {
        methodHandlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
    }

    fun listen(channel: String, arguments: Any?, events: EventChannel.EventSink) =
        streamHandlers.getValue(channel).onListen(arguments, events)

    fun cancel(channel: String, arguments: Any?) = streamHandlers.getValue(channel).onCancel(arguments)
}
