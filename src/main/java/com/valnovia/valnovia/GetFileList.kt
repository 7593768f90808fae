/*
 * Lists the plain files directly in one directory, the external storage root by default, keeping
 * those whose extension matches fileTypes, newest first. Subfolders are not searched, and a
 * missing or unreadable directory throws IOException.
 */
package com.valnovia.valnovia

import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * 列出目录中符合类型的文件，按修改日期降序
 * @param path 目录，为空时为外部存储根目录
 * @param fileTypes 文件类型，为空时为所有文件
 */
fun MainActivity.getFileList(path: String?, fileTypes: List<String>?): List<Map<String, Any>> {
    val directory = path?.let { File(it) } ?: Environment.getExternalStorageDirectory()
    val files = directory.takeIf { it.isDirectory && it.canRead() }?.listFiles()
        ?: throw IOException("无法访问目录: ${directory.path}")
    return files.filter { it.isFile && matchesFileTypes(it, fileTypes) }
        .map { fileData(it) }
        .sortedWith(ModifiedDateDescending())
}
