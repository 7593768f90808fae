package com.valnovia.valnovia

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 生成发送给 Flutter 的文件数据
 * @param file 文件
 */
internal fun fileData(file: File): Map<String, Any> = mapOf(
    "name" to file.name,
    "path" to file.path,
    "size" to file.length(),
    "modifiedDate" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(file.lastModified()))
)
