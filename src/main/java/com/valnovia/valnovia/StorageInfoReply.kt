package com.valnovia.valnovia

import io.flutter.plugin.common.MethodChannel

/**
 * 处理 getStorageInfo MethodChannel 响应
 * 
 * @param result MethodChannel.Result
 * @param storageInfo Map<String, Long> 存储信息
 */
fun replyStorageInfo(result: MethodChannel.Result, storageInfo: Map<String, Long>) {
    // Long values reach Dart as int through the standard codec.
    result.success(storageInfo)
}
