/*
 * Sends one file map to Flutter on the main thread, then counts it in a counter the caller owns.
 */
package com.valnovia.valnovia

import android.util.Log
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 发送文件并记录计数
 * @param fileCount 文件计数器
 * @param events 事件通道
 * @param fileData 文件数据对象
 */
internal suspend fun countFileSent(
    fileCount: Ref.IntRef,
    events: EventChannel.EventSink,
    fileData: Map<String, Any>
) {
    withContext(Dispatchers.Main) {
        sendFileData(events, fileData)
    }
    
    fileCount.element++
    if (fileCount.element % 50 == 0) {
        Log.d("FilePicker", "已发送 ${fileCount.element} 个文件")
    }
}
