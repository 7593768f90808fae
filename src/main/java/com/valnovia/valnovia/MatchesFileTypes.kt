package com.valnovia.valnovia

import java.io.File

/**
 * 判断文件扩展名是否在文件类型中，类型为空时匹配所有文件
 * @param file 文件
 * @param fileTypes 文件类型
 */
internal fun matchesFileTypes(file: File, fileTypes: List<String>?): Boolean =
    fileTypes.isNullOrEmpty() || fileTypes.any { it.removePrefix(".").equals(file.extension, ignoreCase = true) }
