/*
 * Streams every matching file below a directory to an event sink, asking MediaStore first and
 * walking the tree only when the query sent nothing. An unreadable root is reported and nothing is
 * scanned; a failed query is reported and then counts as empty.
 */
package com.valnovia.valnovia

import android.provider.MediaStore
import io.flutter.plugin.common.EventChannel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 流式扫描目录下符合类型的文件：先查询 MediaStore，无结果时遍历目录树
 * @param directory 目录
 * @param fileTypes 文件类型
 * @param events 事件通道
 */
suspend fun MainActivity.streamScanFiles(
    directory: String,
    fileTypes: List<String>,
    events: EventChannel.EventSink
) {
    val root = File(directory)
    if (!root.isDirectory || !root.canRead()) {
        withContext(Dispatchers.Main) { sendAccessError(events) }
        return
    }
    // This counter is handed to countFileSent; if it is still zero after the query pass, the tree
    // is walked.
    val fileCount = Ref.IntRef()
    val dataColumn = MediaStore.MediaColumns.DATA
    val cursor = try {
        // The pattern root/% matches indexed paths at any depth below root; rows for files that no
        // longer exist fail isFile and are skipped.
        contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(dataColumn),
            "$dataColumn LIKE ?", arrayOf("${root.path}/%"), null
        )
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportMediaStoreError(events, e) }
        null
    }
    cursor?.use {
        val dataIndex = it.getColumnIndexOrThrow(dataColumn)
        while (it.moveToNext()) {
            val file = File(it.getString(dataIndex))
            if (file.isFile && matchesFileTypes(file, fileTypes)) countFileSent(fileCount, events, fileData(file))
        }
    }
    if (fileCount.element == 0) {
        // MediaStore failed, is missing or has none of these files.
        root.walkTopDown().filter { it.isFile && matchesFileTypes(it, fileTypes) }
            .forEach { countFileSent(fileCount, events, fileData(it)) }
    }
}
