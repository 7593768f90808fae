package com.valnovia.valnovia

import io.flutter.plugin.common.MethodChannel

/**
 * 处理 getFileList MethodChannel 响应
 * 
 * @param result MethodChannel.Result
 * @param files List<Map<String, Any>> 文件列表
 */
fun replyFileList(result: MethodChannel.Result, files: List<Map<String, Any>>) {
    // Answer each request exactly once. Dart receives the list of per-file maps.
    result.success(files)
}
