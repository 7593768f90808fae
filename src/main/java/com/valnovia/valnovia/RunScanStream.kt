/*
 * Runs a directory scan through streamScanFiles, then signals end of stream on the main thread;
 * other failures become a SCAN_ERROR event, while cancellation is only logged.
 */
package com.valnovia.valnovia

import android.util.Log
import io.flutter.plugin.common.EventChannel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 运行扫描并发送事件到Flutter
 * 内部调用 streamScanFiles 执行扫描，完成后在主线程发送完成事件
 */
internal suspend fun MainActivity.runScanStream(
    directory: String, 
    fileTypes: List<String>,
    events: EventChannel.EventSink
) {
    try {
        // 调用 streamScanFiles 执行扫描
        streamScanFiles(directory, fileTypes, events)
        
        // 发送完成事件
        withContext(Dispatchers.Main) {
            sendEndOfStream(events)
        }
    } catch (e: Exception) {
        // On cancellation nothing is sent to Flutter, so neither an end event nor an error event
        // arrives.
        if (e is CancellationException) {
            Log.d("FilePicker", "扫描已取消")
        } else {
            Log.e("FilePicker", "流式扫描错误: ${e.message}", e)
            withContext(Dispatchers.Main) {
                reportScanError(events, e)
            }
        }
    }
}
