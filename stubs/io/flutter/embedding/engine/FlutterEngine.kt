// Stand-in for the Flutter embedding's FlutterEngine and DartExecutor: only the messenger.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

/**
 * Unlike the real FlutterEngine, it needs no context, runs no Dart and only holds a messenger.
 */
class FlutterEngine {
    val dartExecutor = DartExecutor()
}

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}
