/*
 * Gives external storage's total and free bytes, plus used = total − free; for example, 64 GB
 * total with 20 free gives 44 used.
 */
package com.valnovia.valnovia

import android.os.Environment

/**
 * 获取外部存储空间信息（字节）
 */
fun MainActivity.getStorageInfo(): Map<String, Long> {
    val storage = Environment.getExternalStorageDirectory()
    val totalSpace = storage.totalSpace
    val freeSpace = storage.freeSpace
    return mapOf("totalSpace" to totalSpace, "freeSpace" to freeSpace, "usedSpace" to totalSpace - freeSpace)
}
