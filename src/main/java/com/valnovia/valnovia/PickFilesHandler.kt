/*
 * Answers the pickFiles channel call without showing a picker: it passes initialDirectory and
 * fileTypes to the activity's getFileList and replies on the main thread with that list, or with
 * an error on any Exception.
 */
package com.valnovia.valnovia

import android.util.Log

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理 pickFiles MethodChannel 请求
 * 
 * @param call MethodCall
 * @param result MethodChannel.Result
 */
suspend fun MainActivity.handlePickFiles(call: MethodCall, result: MethodChannel.Result) {
    try {
        val fileTypes = call.argument<List<String>>("fileTypes")
        val allowMultiple = call.argument<Boolean>("allowMultiple") ?: true
        val initialDirectory = call.argument<String>("initialDirectory")
        
        // 不打开选择器，直接列出初始目录中的文件
        val files = getFileList(initialDirectory, fileTypes)
        
        // Flutter expects Result calls on the platform thread, so the reply switches to
        // Dispatchers.Main whatever dispatcher ran the lookup.
        withContext(Dispatchers.Main) {
            replyPickFiles(result, files)
        }
    } catch (e: Exception) {
        Log.e("FilePicker", "pickFiles 错误: ${e.message}", e)
        withContext(Dispatchers.Main) {
            replyPickFilesError(result, e)
        }
    }
}
