/*
 * Reassembles an image that web page JavaScript sends as numbered base64 chunks, writes it to an
 * app-private file and can also copy it into the shared Pictures album. handle decodes each
 * request and awaits processImageChunk on the IO dispatcher. That method stamps each image id with
 * its first-seen time, evicts ids older than five minutes and merges the chunk into an ImageChunk
 * kept per id. Once the chunk reports complete, saveImage writes the file, and
 * saveToAlbumWithPermission picks MediaStore on Android Q and above or a direct copy below it.
 * Below Q a missing permission is requested through a launcher that must be registered and handed
 * to setPermissionLauncher beforehand. Every outcome reaches the page as a
 * notifyImageSaveStatusChanged event, and both maps drop an id when its save ends or when cleanup
 * runs.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.taptap.sdk.components.androidx.webview.jsbridge.JSContext
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ImageChunk
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.SaveImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.ImageSaveStatusData
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * 保存图片处理器
 */
class SaveImageHandler(
    override val action: String,
    override val context: Context
) : JSHandler {
    /**
     * Stays null until setPermissionLauncher is called; while it is null, requestStoragePermission
     * returns false, so a pre-Q album save without permission is reported as not saved to album.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Partially received images keyed by imageId. Each update stores a new ImageChunk copy under
     * the lock. Entries leave on completion, on timeout or in cleanup.
     */
    private val imageChunks = ConcurrentHashMap<String, ImageChunk>()
    /**
     * Holds only the arrival time of an id's first chunk; later chunks never refresh it, so the
     * five-minute limit counts from the first chunk, not the latest.
     */
    private val imageStartTimes = ConcurrentHashMap<String, Long>()
    /**
     * Completed by the launcher callback. requestStoragePermission swaps in a fresh instance
     * before each launch, because awaiting an already completed deferred would return the previous
     * answer at once.
     */
    private var permissionResult = CompletableDeferred<Boolean>()

    /**
     * Collects expired ids first and removes them afterwards, so neither map is changed while it
     * is being iterated. The comparison is strict: with the 300000 ms limit, an id first seen at
     * t=0 survives a sweep at t=300000 and is evicted at t=300001.
     */
    private fun cleanupTimeoutChunks() {
        val currentTime = System.currentTimeMillis()
        val expiredIds = mutableListOf<String>()

        synchronized(imageStartTimes) {
            imageStartTimes.forEach { (imageId, startTime) ->
                if (currentTime - startTime > CHUNK_TIMEOUT_MS) {
                    expiredIds.add(imageId)
                }
            }
        }

        expiredIds.forEach { imageId ->
            synchronized(imageChunks) { imageChunks.remove(imageId) }
            synchronized(imageStartTimes) { imageStartTimes.remove(imageId) }
            Log.w(TAG, "清理超时图片分片: $imageId (超时${CHUNK_TIMEOUT_MS}ms)")
        }
    }

    /**
     * The callback completes whichever permissionResult is current when the result arrives. The
     * launcher is returned, not stored, so the caller must pass it to setPermissionLauncher. Like
     * any activity-result registration, it has to happen before the activity is started.
     */
    fun createPermissionLauncher(activity: FragmentActivity): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionResult.complete(isGranted)
        }
    }

    /**
     * The response always reports success once processing returns. The real save outcome reaches
     * the page only through the JavaScript event. A request whose data fails to decode throws out
     * of here before any event is sent.
     */
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val requestData = request.data
        val data = Json.decodeFromString<SaveImageRequest>(requestData)

        processImageChunk(request.jsContext, data)
        return JS2NativeResponse(success = true)
    }

    // 创建临时图片文件
    private fun createImageFile(context: Context, imageId: String, extension: String): File {
        val directory = context.getDir("web_images", Context.MODE_PRIVATE)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, "${imageId}.${extension}")
        val basePath = directory.canonicalPath + File.separator
        // Comparing canonical paths rejects ids that resolve outside web_images; for example
        // "../x" lands in the parent directory and throws. Because saveImage calls this outside
        // its own try, the exception reaches processImageChunk, which reports failure.
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IllegalArgumentException("无效的图片ID: $imageId")
        }
        return file
    }

    // 检查是否已有存储权限
    private fun hasStoragePermission(): Boolean {
        // Consulted only below Android Q, where the album copy writes straight into public
        // storage.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 媒体扫描，让系统识别新文件
    private fun mediaScan(path: String) {
        // Broadcasting a scan request lets the media index pick up a file copied directly into
        // Pictures by the legacy path.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(File(path))
        intent.data = uri
        context.sendBroadcast(intent)
    }

    private suspend fun notifyImageSaveResult(
        jsContext: JSContext,
        statusData: ImageSaveStatusData
    ) {
        withContext(Dispatchers.Main) {
            val data = Json.encodeToString(statusData)
            // JSONObject.quote turns the JSON text into a JavaScript string literal, so the page
            // receives a string, not an object. For example {"id":"a"} is passed as
            // "{\"id\":\"a\"}".
            val script = "javascript:webviewEmit('notifyImageSaveStatusChanged',%s);".format(JSONObject.quote(data))
            jsContext.evaluateJavascript(script)
            Log.i(TAG, "通知保存结果: $data")
        }
    }

    private suspend fun processImageChunk(jsContext: JSContext, data: SaveImageRequest) {
        withContext(Dispatchers.IO) {
            val imageId = data.imageId
            val chunkIndex = data.chunkIndex

            // A negative index is rejected before any state is recorded, so it neither starts a
            // timer nor creates an entry.
            if (chunkIndex < 0) {
                Log.e(TAG, "无效的分片索引: $chunkIndex, imageId: $imageId")
                notifyImageSaveResult(
                    jsContext = jsContext,
                    statusData = ImageSaveStatusData(
                        imageId = imageId,
                        isSuccess = false,
                        isSaveToAlbum = false
                    )
                )
                return@withContext
            }

            // The upper bound applies only when totalChunks is positive. With totalChunks 3, index
            // 3 is rejected; with totalChunks 0, any non-negative index passes this check.
            if (data.totalChunks > 0 && chunkIndex >= data.totalChunks) {
                Log.e(
                    TAG,
                    "分片索引超出范围: $chunkIndex >= ${data.totalChunks}, imageId: $imageId"
                )
                notifyImageSaveResult(
                    jsContext = jsContext,
                    statusData = ImageSaveStatusData(
                        imageId = imageId,
                        isSuccess = false,
                        isSaveToAlbum = false
                    )
                )
                return@withContext
            }

            try {
                // Holding the lock makes the check-then-insert atomic, so two concurrent first
                // chunks cannot overwrite each other's start time.
                synchronized(imageStartTimes) {
                    if (!imageStartTimes.containsKey(imageId)) {
                        imageStartTimes[imageId] = System.currentTimeMillis()
                    }
                }
                cleanupTimeoutChunks()

                // This read-modify-write runs under one lock so that concurrent chunks of an image
                // cannot lose each other's data. totalChunks, mimeType and saveAlbum come from the
                // first chunk seen for the id; later requests' values are ignored. A repeated
                // index keeps the data it arrived with first.
                val chunk = synchronized(imageChunks) {
                    val currentChunk = imageChunks[imageId] ?: ImageChunk(
                        totalChunks = data.totalChunks,
                        mimeType = data.mimeType,
                        saveAlbum = data.saveAlbum
                    )
                    if (currentChunk.receivedChunks.containsKey(chunkIndex)) {
                        Log.w(TAG, "重复接收分片: index=$chunkIndex, imageId=$imageId")
                        currentChunk
                    } else {
                        currentChunk.reduce {
                            copy(receivedChunks = receivedChunks + (chunkIndex to data.base64Data))
                        }.also { imageChunks[imageId] = it }
                    }
                }

                Log.d(
                    TAG,
                    "接收分片: imageId=$imageId, index=$chunkIndex, " +
                        "已接收=${chunk.receivedCount}/${data.totalChunks}"
                )

                if (chunk.isComplete) {
                    try {
                        Log.i(TAG, "所有分片接收完成，开始保存图片: $imageId")

                        // saveImage turns its own decode and album failures into a status. This
                        // catch covers exceptions thrown before its try, such as createImageFile
                        // rejecting the id.
                        notifyImageSaveResult(
                            jsContext,
                            saveImage(chunk, imageId)
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "图片保存失败: $imageId", e)

                        notifyImageSaveResult(
                            jsContext,
                            ImageSaveStatusData(
                                imageId = imageId,
                                isSuccess = false,
                                isSaveToAlbum = false
                            )
                        )
                    } finally {
                        // Runs whether saving succeeded or failed, so a later chunk with the same
                        // id starts a new image and does not rejoin the finished one.
                        synchronized(imageChunks) { imageChunks.remove(imageId) }
                        synchronized(imageStartTimes) { imageStartTimes.remove(imageId) }
                        Log.d(TAG, "清理图片块缓存: $imageId")
                    }
                } else {
                    val missingChunks = chunk.missingChunkIndices
                    // The missing indices are logged only when one to five are still outstanding.
                    if (missingChunks.isNotEmpty() && missingChunks.size <= 5) {
                        Log.d(TAG, "等待分片: imageId=$imageId, 缺失索引=${missingChunks.take(5)}")
                    }
                }
            } catch (e: Exception) {
                // Any other failure while tracking or merging the chunk is reported to the page as
                // an unsuccessful save.
                Log.e(TAG, "处理分片时发生异常: imageId=$imageId, chunkIndex=$chunkIndex", e)
                notifyImageSaveResult(
                    jsContext,
                    ImageSaveStatusData(
                        imageId = imageId,
                        isSuccess = false,
                        isSaveToAlbum = false
                    )
                )
            }
        }
    }

    // 请求存储权限
    private suspend fun requestStoragePermission(): Boolean {
        // Reads the launcher once, so the null check and the launch use the same instance.
        val launcher = permissionLauncher
        if (launcher == null) {
            Log.e(TAG, "权限启动器未设置，无法请求权限")
            return false
        }

        // 重置 Deferred
        permissionResult = CompletableDeferred()

        // Launches on the main thread and suspends until the launcher callback completes the
        // deferred. There is no timeout here, so the save waits as long as the callback takes.
        return withContext(Dispatchers.Main) {
            Log.d(TAG, "请求存储权限")
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionResult.await() // 等待权限结果
        }
    }

    // 本地保存
    private suspend fun saveImage(chunk: ImageChunk, imageId: String): ImageSaveStatusData {
        // The local file always gets a jpg extension, whatever mimeType the chunks declared.
        val imageFile = createImageFile(context, imageId, "jpg")
        try {
            chunk.decodeToFile(imageFile)
            Log.d(TAG, "本地保存成功: ${imageFile.absolutePath}")

            // The album is attempted only when saveAlbum is true. A failed album copy still leaves
            // isSuccess true, with isSaveToAlbum false.
            val saveToAlbum = chunk.saveAlbum && saveToAlbumWithPermission(imageFile)

            return ImageSaveStatusData(
                imageId = imageId,
                isSuccess = true,
                isSaveToAlbum = saveToAlbum
            )
        } catch (e: Exception) {
            Log.e(TAG, "图片保存失败: $imageId", e)
            return ImageSaveStatusData(
                imageId = imageId,
                isSuccess = false,
                isSaveToAlbum = false
            )
        }
    }

    // 保存到相册
    private fun saveToAlbum(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbumAndroidQAbove(file)
        } else {
            saveToAlbumLegacy(file)
        }
    }

    // Android Q 及以上版本：使用 MediaStore API
    private fun saveToAlbumAndroidQAbove(file: File) {
        // IS_PENDING 1 keeps the new entry hidden from other apps until the copy finishes. The
        // current millisecond gives each save a distinct display name. The type is always JPEG,
        // stored in a subfolder of Pictures.
        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "TapSDK_${System.currentTimeMillis()}.jpg"
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TapSDK")
        }

        val contentResolver = context.contentResolver
        // insert may return null, which falls through to the exception at the end of this method.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            try {
                (contentResolver.openOutputStream(it) ?: throw RuntimeException("无法打开输出流")).use { outputStream ->
                    FileInputStream(file).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // After clearing, only IS_PENDING is present, so the update changes just that
                // column and publishes the entry.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(it, contentValues, null, null)

                Log.d(TAG, "Android Q+ 保存成功: $it")
            } catch (e: Exception) {
                // Deletes the pending row so that a failed copy leaves no empty album entry, then
                // rethrows so that saveToAlbumWithPermission reports false.
                contentResolver.delete(it, null, null)
                throw e
            }
        } ?: throw RuntimeException("无法创建 MediaStore 条目")
    }

    // Android Q 以下版本：直接文件复制
    private fun saveToAlbumLegacy(file: File) {
        // Writes straight into public Pictures storage, which is why the caller first checks or
        // requests write permission below Q.
        val picturesDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "TapSDK"
        )

        if (!picturesDir.exists()) {
            picturesDir.mkdirs()
        }

        val targetFile = File(picturesDir, "TapSDK_${System.currentTimeMillis()}.jpg")

        file.copyTo(targetFile, true)

        mediaScan(targetFile.absolutePath)

        Log.d(TAG, "Legacy 保存成功: ${targetFile.absolutePath}")
    }

    /**
     * 相册保存，必要时请求存储权限
     */
    private suspend fun saveToAlbumWithPermission(imageFile: File): Boolean {
        // On Q and above no permission check is made before saving. Below Q the permission is
        // checked first and requested if missing. Returns true only when saveToAlbum finishes
        // without throwing.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToAlbum(imageFile)
                Log.d(TAG, "相册保存成功")
            } else if (hasStoragePermission()) {
                saveToAlbum(imageFile)
                Log.d(TAG, "相册保存成功")
            } else {
                // 请求权限
                if (!requestStoragePermission()) {
                    Log.w(TAG, "存储权限被拒绝，无法保存到相册")
                    return false
                }
                saveToAlbum(imageFile)
                Log.d(TAG, "权限获取后，相册保存成功")
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "相册保存失败", e)
            false
        }
    }

    /**
     * 清理所有未完成的图片分片
     */
    fun cleanup() {
        // The logged count covers pending images only; start times are cleared separately, and the
        // permission state is left as it is.
        val count = synchronized(imageChunks) {
            val size = imageChunks.size
            imageChunks.clear()
            size
        }
        synchronized(imageStartTimes) { imageStartTimes.clear() }
        if (count > 0) {
            Log.i(TAG, "清理了 $count 个未完成的图片分片")
        }
    }

    /**
     * Typically given the launcher returned by createPermissionLauncher. It must be set before a
     * pre-Q album save needs permission.
     */
    fun setPermissionLauncher(launcher: ActivityResultLauncher<String>) {
        this.permissionLauncher = launcher
    }

    companion object {
        private const val TAG = "SaveImageHandler"
        /**
         * 5 * 60 * 1000 = 300000 ms, counted from an image's first chunk.
         */
        private const val CHUNK_TIMEOUT_MS = 5 * 60 * 1000L
    }
}
