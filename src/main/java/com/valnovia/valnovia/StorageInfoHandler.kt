/*
 * Answers the getStorageInfo channel call with the activity's getStorageInfo map, or with an error
 * if that call throws an Exception.
 */
package com.valnovia.valnovia

import android.util.Log

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理 getStorageInfo MethodChannel 请求
 * 
 * @param result MethodChannel.Result
 */
suspend fun MainActivity.handleGetStorageInfo(result: MethodChannel.Result) {
    try {
        val storageInfo = getStorageInfo()
        withContext(Dispatchers.Main) {
            replyStorageInfo(result, storageInfo)
        }
    } catch (e: Exception) {
        // The error is logged before replying, and the reply carries code "ERROR", the exception
        // message and no details.
        Log.e("FilePicker", "getStorageInfo 错误: ${e.message}", e)
        withContext(Dispatchers.Main) {
            replyStorageInfoError(result, e)
        }
    }
}
