/*
 * Wires the two Dart channels. Each file_picker call runs in its own coroutine on the IO
 * dispatcher and replies through its result, while a listen on file_scan starts one scan job that
 * a cancel stops. Calls and scans share one scope, which is cancelled when the activity is
 * destroyed.
 */
package com.valnovia.valnovia

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 应用入口：注册 MethodChannel 与 EventChannel
 */
class MainActivity : FlutterActivity() {
    /**
     * SupervisorJob keeps one failing call from cancelling the scope and, with it, every other
     * running call or scan.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var scanJob: Job? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "com.valnovia.valnovia/file_picker").setMethodCallHandler { call, result ->
            when (call.method) {
                "getFileList" -> scope.launch { handleGetFileList(call, result) }
                "pickFiles" -> scope.launch { handlePickFiles(call, result) }
                "getStorageInfo" -> scope.launch { handleGetStorageInfo(result) }
                else -> result.notImplemented()
            }
        }
        EventChannel(messenger, "com.valnovia.valnovia/file_scan").setStreamHandler(object : EventChannel.StreamHandler {
            @Suppress("UNCHECKED_CAST")
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                val args = arguments as Map<String, Any>
                // The arguments must be a map holding a directory string and a fileTypes list, or
                // the casts throw.
                scanJob = scope.launch { runScanStream(args["directory"] as String, args["fileTypes"] as List<String>, events) }
            }

            override fun onCancel(arguments: Any?) {
                scanJob?.cancel()
            }
        })
    }

    override fun onDestroy() {
        // Cancelling the scope first stops running file work before the activity is torn down.
        scope.cancel()
        super.onDestroy()
    }
}
