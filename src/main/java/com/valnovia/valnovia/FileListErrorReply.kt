package com.valnovia.valnovia

import io.flutter.plugin.common.MethodChannel

/**
 * 处理 getFileList MethodChannel 错误响应
 * 
 * @param result MethodChannel.Result
 * @param e Exception 异常
 */
fun replyFileListError(result: MethodChannel.Result, e: Exception) {
    // The code is always "ERROR". The message is null when the exception has none.
    result.error("ERROR", e.message, null)
}
