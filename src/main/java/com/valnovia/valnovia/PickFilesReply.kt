package com.valnovia.valnovia

import io.flutter.plugin.common.MethodChannel

/**
 * 处理 pickFiles MethodChannel 响应
 * 
 * @param result MethodChannel.Result
 * @param files List<Map<String, Any>> 文件列表
 */
fun replyPickFiles(result: MethodChannel.Result, files: List<Map<String, Any>>) {
    // This is the same payload shape as replyFileList: a list of per-file maps.
    result.success(files)
}
