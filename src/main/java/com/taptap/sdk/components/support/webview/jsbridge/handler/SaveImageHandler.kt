/*
 * Receives an image from the page as base64 chunks, collects them per image id and, once every
 * chunk has arrived, writes the decoded image to an app-private directory and can also copy it
 * into the shared Pictures/TapSDK album. handle decodes each request and awaits processImageChunk.
 * That method updates imageChunks, the only shared state, and on completion removes the entry,
 * writes the file and builds a status. It sends the status back to the page through webviewEmit.
 * Each chunk call reports success straight away, and the page learns the final save result only
 * from the notifyImageSaveStatusChanged event.
 */
package com.taptap.sdk.components.support.webview.jsbridge.handler

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.taptap.sdk.components.support.webview.jsbridge.JSContext
import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.data.request.ImageChunk
import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.request.SaveImageRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.ImageSaveStatusData
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse

import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class SaveImageHandler(
    override val action: String,
    override val context: Context
) : JSHandler {
    /**
     * Holds images still being received, keyed by imageId. An entry is removed once complete, so
     * the id can be used again later.
     */
    private val imageChunks = mutableMapOf<String, ImageChunk>()

    internal fun createImageFile(
        context: Context,
        imageId: String,
        extension: String
    ): File {
        // getDir with MODE_PRIVATE puts the directory in app-private storage and creates it when
        // needed.
        val imageDir = context.getDir("web_images", Context.MODE_PRIVATE)
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        val imageFile = File(imageDir, "$imageId.$extension")
        val canonicalDir = imageDir.canonicalFile
        // Checks that the canonical path stays inside imageDir. An imageId of "../x" resolves
        // outside and throws. Adding the separator also rejects a sibling directory whose name
        // starts with the same prefix.
        if (!imageFile.canonicalPath.startsWith(canonicalDir.path + File.separator)) {
            throw IllegalArgumentException("invalid image file name: $imageId.$extension")
        }
        return imageFile
    }

    private fun mediaScan(
        context: Context,
        path: String
    ) {
        // Asks the media scanner to index the copied file so gallery apps show it. Only the
        // pre-Android 10 path uses this.
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val file = File(path)
            mediaScanIntent.data = Uri.fromFile(file)
            context.sendBroadcast(mediaScanIntent)
        }
    }

    private suspend fun processImageChunk(
        context: JSContext,
        request: SaveImageRequest
    ) {
        withContext(Dispatchers.IO) {
            val imageId = request.imageId

            // 获取或创建图片数据容器
            val imageData =
                imageChunks.getOrPut(imageId) {
                    // The first chunk for an id fixes totalChunks, mimeType and saveAlbum. These
                    // fields in later chunks are ignored.
                    ImageChunk(totalChunks = request.totalChunks, mimeType = request.mimeType, saveAlbum = request.saveAlbum)
                }.let { it.reduce { copy(receivedChunks = receivedChunks + (request.chunkIndex to request.base64Data)) } }.also {
                    // The updated copy must be written back, because the stored value is replaced
                    // rather than mutated.
                    imageChunks[imageId] = it
                }

            // 当所有块接收完成时保存图片
            if (imageData.isComplete()) {
                // The entry is removed before writing, so it is gone even if createImageFile
                // throws for an invalid name. That exception then propagates out of handle.
                imageChunks.remove(imageId)
                val imageFile =
                    createImageFile(
                        context = this@SaveImageHandler.context,
                        imageId = imageId,
                        extension = request.fileExtension
                    )

                val statusData =
                    saveImage(
                        imageData,
                        imageFile,
                        imageId
                    )

                val statusJson = Json.encodeToString(statusData)

                // The status JSON is passed to webviewEmit as a quoted, escaped string argument.
                val js =
                    String.format(
                        "javascript:webviewEmit('notifyImageSaveStatusChanged',%s);",
                        JSONObject.quote(statusJson)
                    )
                context.evaluateJavascript(js)
            }
        }
    }

    /**
     * Catches errors so the outcome is always a status. A decode failure sets saved=false, yet the
     * album copy is still tried whenever saveAlbum is true. albumSaved stays unchanged when
     * saveAlbum is false.
     */
    internal fun saveImage(
        imageData: ImageChunk,
        imageFile: File,
        imageId: String
    ): ImageSaveStatusData {
        val statusData = ImageSaveStatusData(imageId = imageId)
        return try {
            imageData.decodeToFile(imageFile)
            statusData.copy(saved = true)
        } catch (e: Exception) {
            statusData.copy(saved = false)
        }.let {
            if (imageData.saveAlbum) {
                try {
                    saveToAlbum(context, imageFile)
                    it.copy(albumSaved = true)
                } catch (e: Exception) {
                    it.copy(albumSaved = false)
                }
            } else {
                it
            }
        }
    }

    private fun saveToAlbum(
        context: Context,
        imageFile: File
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上使用MediaStore
            saveToAlbumAndroidQAbove(context, imageFile)
        } else {
            // Android 10以下使用传统方式
            saveToAlbumLegacy(context, imageFile)
        }
    }

    /**
     * Inserts a pending MediaStore entry, copies the file bytes into it and then clears
     * IS_PENDING. On failure the entry is deleted and the error rethrown, so saveImage records
     * albumSaved=false.
     */
    private fun saveToAlbumAndroidQAbove(
        context: Context,
        imageFile: File
    ) {
        val values =
            ContentValues().apply {
                // The name is timestamped so repeated saves don't collide. The entry is always
                // labelled image/jpeg with a .jpg name, whatever mimeType the request carried.
                put(MediaStore.Images.Media.DISPLAY_NAME, "TapSDK_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // IS_PENDING=1 keeps the entry hidden from other apps until the write finishes.
                put(MediaStore.Images.Media.IS_PENDING, 1)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TapSDK")
            }

        val contentResolver = context.contentResolver
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // A null insert result throws below, which saveImage records as albumSaved=false.
        uri?.let { imageUri ->
            try {
                contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                    FileInputStream(imageFile).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // The values are cleared so the update changes only IS_PENDING.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(imageUri, values, null, null)
            } catch (e: Exception) {
                contentResolver.delete(imageUri, null, null)
                throw e
            }
        } ?: throw IllegalStateException("no album entry for ${imageFile.name}")
    }

    /**
     * Copies the file to the public Pictures/TapSDK directory, overwriting any file with the same
     * name, and then triggers a media scan. A failed copy throws, and saveImage records that as
     * albumSaved=false.
     */
    private fun saveToAlbumLegacy(
        context: Context,
        imageFile: File
    ) {
        val publicDir =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "TapSDK"
            )

        if (!publicDir.exists()) {
            publicDir.mkdirs()
        }

        val destFile = File(publicDir, "TapSDK_${System.currentTimeMillis()}.jpg")

        imageFile.copyTo(destFile, overwrite = true)
        // 通知媒体扫描器扫描新文件
        mediaScan(context, destFile.absolutePath)
    }

    /**
     * Returns success for every chunk that is processed without throwing. Malformed data or an
     * invalid file name throws out of handle instead.
     */
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val saveImageRequest = Json.decodeFromString<SaveImageRequest>(request.data)

        return request.jsContext.let { context ->
            processImageChunk(context, saveImageRequest)
            JS2NativeResponse(
                success = true,
            )
        }
    }
}
