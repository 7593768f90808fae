/*
 * Answers the getFileList channel call by passing the directory and fileTypes arguments to the
 * activity's getFileList, then replying on the main thread with the list or, on any Exception,
 * with an error.
 */
package com.valnovia.valnovia

import android.util.Log

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理 getFileList MethodChannel 请求
 * 
 * @param call MethodCall
 * @param result MethodChannel.Result
 */
suspend fun MainActivity.handleGetFileList(call: MethodCall, result: MethodChannel.Result) {
    try {
        // A missing argument reads as null and is passed on as is.
        val path = call.argument<String>("directory")
        val fileTypes = call.argument<List<String>>("fileTypes")
        Log.d("FilePicker", "收到 getFileList 请求，目录: $path, 文件类型: $fileTypes")
        
        val files = getFileList(path, fileTypes)
        withContext(Dispatchers.Main) {
            replyFileList(result, files)
        }
    } catch (e: Exception) {
        Log.e("FilePicker", "getFileList 错误: ${e.message}", e)
        withContext(Dispatchers.Main) {
            replyFileListError(result, e)
        }
    }
}
