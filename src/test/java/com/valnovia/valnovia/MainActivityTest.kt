/*
 * Drives MainActivity under Robolectric the way Dart would: each test builds a fresh activity
 * through DartSide, writes files into a temporary folder, sends a call or opens the scan stream,
 * and checks what DartSide records in order. StartRunner reuses DartSide for a single call chosen
 * by system properties.
 */
package com.valnovia.valnovia

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.TimeZone
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val root get() = folder.root.path

    /**
     * Writes "x", so every file has size 1, creates missing parent folders and sets the
     * modification time in epoch milliseconds; returns the full path.
     */
    private fun file(path: String, modified: Long = 1_700_000_000_000) =
        File(folder.root, path).apply { parentFile!!.mkdirs(); writeText("x"); setLastModified(modified) }.path

    private fun names(replies: Any?) = (replies as List<*>).map { (it as? Map<*, *>)?.get("name") ?: it }

    @Test
    fun startsWithLaunchThemeAndAnswersOtherMethodsAsNotImplemented() {
        val dart = DartSide()
        assertEquals(R.style.LaunchTheme, shadowOf(dart.activity).callGetThemeResId())
        assertEquals("notImplemented", dart.call("openCamera"))
    }

    @Test
    fun getFileListGivesTheMatchingFilesNewestFirstOrAnError() {
        // UTC makes fileData's formatted modification time the same on every host, so the exact
        // string asserted below holds.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        listOf("new.PDF", "photo.jpg", "sub/inner.txt").forEach { file(it) }
        file("old.txt", 1_600_000_000_000)
        // Types match case-insensitively, with or without a dot, so txt and .pdf keep new.PDF and
        // old.txt but drop photo.jpg. The file sub/inner.txt is absent because only the top level
        // is listed.
        val files = DartSide().call("getFileList", mapOf("directory" to root, "fileTypes" to listOf("txt", ".pdf")))
        assertEquals(listOf("new.PDF", "old.txt"), names(files))
        val newest = mapOf("name" to "new.PDF", "path" to "$root/new.PDF", "size" to 1L, "modifiedDate" to "2023-11-14 22:13:20")
        assertEquals(newest, (files as List<*>)[0])
        // A missing directory makes getFileList throw; the expected answer is error code ERROR
        // with the IOException message, recorded by DartSide as code: message.
        assertEquals("ERROR: 无法访问目录: $root/no", DartSide().call("getFileList", mapOf("directory" to "$root/no")))
    }

    @Test
    fun pickFilesListsAllFilesOfTheInitialDirectoryWhenNoTypeIsGiven() {
        file("a.txt", 1_500_000_000_000)
        file("b.jpg")
        // With no fileTypes every top-level file is listed; a.txt has the older time, so b.jpg
        // comes first.
        assertEquals(listOf("b.jpg", "a.txt"), names(DartSide().call("pickFiles", mapOf("initialDirectory" to root))))
    }

    @Test
    fun getStorageInfoGivesTheSpaceOfExternalStorage() {
        val info = DartSide().call("getStorageInfo") as Map<*, *>
        // Only used = total − free is checked, since the sizes depend on the host.
        assertEquals(info["totalSpace"] as Long - info["freeSpace"] as Long, info["usedSpace"])
    }

    @Test
    fun scanSendsEveryMatchingFileOfTheTreeThenEndsOrSendsAccessError() {
        listOf("c.txt", "d1/b.TXT", "d1/d2/a.txt", "d1/skip.jpg").forEach { file(it) }
        val events = names(DartSide().scan(root, listOf("txt")))
        // Files arrive in no fixed order, so entries are sorted before comparing. The jpg is
        // skipped, while txt files at every depth and in any case are sent.
        assertEquals(listOf("a.txt", "b.TXT", "c.txt", "endOfStream"), events.sortedBy { "$it" })
        assertEquals("endOfStream", events.last())
        assertEquals(listOf("ACCESS_ERROR: 无法访问目录", "endOfStream"), DartSide().scan("$root/no", listOf("txt")))
    }

    @Test
    fun scanReportsAFailedMediaStoreQueryThenWalksTheTree() {
        file("a.txt")
        // A provider whose query throws sits under the MediaStore authority, so the scan reports
        // the failure first and then walks the tree to a.txt.
        Robolectric.setupContentProvider(FailingMediaProvider::class.java, MediaStore.AUTHORITY)
        assertEquals(listOf("MEDIASTORE_ERROR: media down", "a.txt", "endOfStream"), names(DartSide().scan(root, listOf("txt"))))
    }

    @Test
    fun cancellingTheScanEndsItQuietly() {
        file("a.txt")
        val dart = DartSide()
        dart.listen(root, listOf("txt"))
        dart.cancel()
        // Cancelling right after listening must yield no event at all, not even endOfStream,
        // within 500 ms.
        assertFalse(dart.awaitUntil(500) { dart.received.isNotEmpty() })
    }

    class FailingMediaProvider : ContentProvider() {
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?): Cursor =
            error("media down")

        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }
}

/** Plays the Dart side against a launched MainActivity; [received] keeps each reply and event in order. */
class DartSide : MethodChannel.Result, EventChannel.EventSink {
    /**
     * setup() runs onCreate, so the engine exists and MainActivity has registered both channel
     * handlers before any call.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
    val received = mutableListOf<Any?>()

    override fun success(result: Any?) { received += result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { received += "$errorCode: $errorMessage" }
    override fun notImplemented() { received += "notImplemented" }
    override fun endOfStream() { received += "endOfStream" }

    fun call(method: String, arguments: Map<String, Any?>? = null): Any? {
        messenger.invokeMethod("com.valnovia.valnovia/file_picker", MethodCall(method, arguments), this)
        // The handler only launches a coroutine, so the reply arrives later and must be awaited.
        awaitUntil { received.isNotEmpty() }
        return received.single()
    }

    fun listen(directory: String?, fileTypes: List<String>) =
        messenger.listen("com.valnovia.valnovia/file_scan", mapOf("directory" to directory, "fileTypes" to fileTypes), this)

    fun cancel() = messenger.cancel("com.valnovia.valnovia/file_scan", null)

    fun scan(directory: String?, fileTypes: List<String>): List<Any?> {
        listen(directory, fileTypes)
        awaitUntil { received.lastOrNull() == "endOfStream" }
        return received
    }

    /** Runs the main looper, where replies arrive, until [done] holds or [millis] pass. */
    fun awaitUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling runs work queued on the main looper, such as the Dispatchers.Main blocks of
            // streamScanFiles; the sleep gives IO threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return done()
    }
}

/** The start command (see README): sends the call that system properties name; prints what comes back. */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @Test
    fun run() {
        val dart = DartSide()
        val call = System.getProperty("call", "getStorageInfo")
        val directory = System.getProperty("directory")
        // The property is a comma list with blanks dropped; an empty property gives an empty list,
        // which matches all types.
        val fileTypes = System.getProperty("fileTypes", "").split(',').filter { it.isNotBlank() }
        if (call == "scan") dart.scan(directory, fileTypes)
        else dart.call(call, mapOf("directory" to directory, "initialDirectory" to directory, "fileTypes" to fileTypes))
        dart.received.forEach { println(it) }
    }
}
