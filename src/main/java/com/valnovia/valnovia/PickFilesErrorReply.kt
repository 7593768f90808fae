package com.valnovia.valnovia

import io.flutter.plugin.common.MethodChannel

/**
 * 处理 pickFiles MethodChannel 错误响应
 * 
 * @param result MethodChannel.Result
 * @param e Exception 异常
 */
fun replyPickFilesError(result: MethodChannel.Result, e: Exception) {
    // The code is fixed, so Dart can tell failures apart only by the message, which may be null.
    result.error("ERROR", e.message, null)
}
