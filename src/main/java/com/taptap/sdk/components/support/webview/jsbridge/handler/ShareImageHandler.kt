/*
 * Receives a base64-encoded image from the web page, decodes it into a bitmap, writes it as a file
 * in the app's private files directory and passes that file's absolute path to the callback on the
 * main thread. handle runs the steps in order. convertBase64ToBitmap returns null for undecodable
 * input, and then nothing is saved and the callback is not called. The request's file extension
 * becomes part of the file name, so saveImageToInternalStorage checks that the resolved path stays
 * inside the image directory before it writes.
 */
package com.taptap.sdk.components.support.webview.jsbridge.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.request.ShareImageRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ShareImageHandler(
    override val action: String,
    override val context: Context,
    private val callback: (filepath: String) -> Unit,
) : JSHandler {

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // Malformed JSON makes decodeFromString throw, and the exception leaves handle without any
        // response being built.
        val shareImageRequest = Json.decodeFromString<ShareImageRequest>(request.data)
        // A missing image field throws IllegalStateException here, before any decoding or file
        // work.
        val base64Image = checkNotNull(shareImageRequest.base64Image) { "base64 image is null" }
        val bitmap = convertBase64ToBitmap(base64Image)
        val imageFile = bitmap?.let {
            saveImageToInternalStorage(it, shareImageRequest.fileExtension)
        }
        imageFile?.let { file ->
            withContext(Dispatchers.Main) {
                // Switching to Dispatchers.Main lets the callback touch UI, and handle suspends
                // until the callback returns.
                callback(file.absolutePath)
            }
        }
        return JS2NativeResponse(success = true)
    }

    private fun convertBase64ToBitmap(base64: String): Bitmap? {
        return try {
            // 去除 Base64 前缀（如 "data:image/jpeg;base64,"）
            val pureBase64 = base64.replace(Regex("data:image/\\w+;base64,"), "")
            // Invalid base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into null.
            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a recognisable image, so null
            // can come back without an exception.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            Log.e(TAG, "Base64转Bitmap失败", e)
            null
        }
    }

    private fun saveImageToInternalStorage(bitmap: Bitmap, fileExtension: String): File {
        val directory = File(context.filesDir, IMAGE_DIR)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // The timestamp has one-second resolution, so two saves in the same second with the same
        // extension get the same name, e.g. IMG_yyyyMMdd_HHmmss.png, and the second save
        // overwrites the first.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val filename = "${IMAGE_PREFIX}${timestamp}.${fileExtension}"
        val file = File(directory, filename)
        val directoryPath = directory.canonicalPath + File.separator
        // canonicalPath resolves segments such as "..", so an extension like "png/../../x" points
        // outside the directory and require throws IllegalArgumentException before anything is
        // written.
        require(file.canonicalPath.startsWith(directoryPath)) { "invalid file extension" }

        // The bytes are JPEG-encoded whatever the extension says, and use closes the stream even
        // if compress throws.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out)
            out.flush()
        }
        return file
    }


    companion object {
        private val TAG = ShareImageHandler::class.java.simpleName
        private const val IMAGE_DIR = "shared_images"
        private const val IMAGE_PREFIX = "IMG_"
        /**
         * Bitmap.compress takes a quality from 0 to 100, so this asks for the highest setting.
         */
        private const val IMAGE_QUALITY = 100
    }
}
