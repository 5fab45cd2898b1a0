/*
 * Decodes a Base64 image sent from the web page, writes it as a JPEG file under the app's files
 * directory, and reports either the file's absolute path or the error through the two callbacks
 * given to the constructor. handle runs on the IO dispatcher. It first drops stale entries from
 * processingRequests, then parses the request. It then uses the image string's hashCode as a key,
 * so that the same image is not processed twice at the same time. The key is released in a finally
 * block when processing ends, and cleanup clears all keys. JavaScript always gets a success
 * response, so only the callbacks tell success from failure.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ShareImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 分享图片Handler
 * 处理图片分享请求，将Base64编码的图片保存到应用内部存储并通知分享结果
 */
class ShareImageHandler(
    override val action: String,
    override val context: Context,
    private val onShareSuccess: (String) -> Unit,
    private val onShareFailed: (Throwable) -> Unit
) : JSHandler {

    // 防重机制
    private val processingRequests = ConcurrentHashMap<String, Long>()
    private val requestIdCounter = AtomicLong(0)
    
    /**
     * 清理超时的请求记录
     */
    private fun cleanupTimeoutRequests() {
        // Entries whose start time is more than REQUEST_TIMEOUT_MS (30000 ms) old are dropped, so
        // a key left behind cannot block the same image forever. For example, a key stored at t=0
        // is removed by any call made after t=30000.
        val currentTime = System.currentTimeMillis()
        val iterator = processingRequests.iterator()
        val expiredKeys = mutableListOf<String>()
        
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (currentTime - entry.value > REQUEST_TIMEOUT_MS) {
                expiredKeys.add(entry.key)
            }
        }
        
        expiredKeys.forEach { key ->
            processingRequests.remove(key)
            Log.w(TAG, "清理超时的分享请求: hash=$key (超时${REQUEST_TIMEOUT_MS}ms)")
        }
    }

    /**
     * 将Base64编码的图片转为Bitmap
     */
    private fun convertBase64ToBitmap(base64Image: String): Bitmap {
        // 去除Base64字符串的前缀 (例如 "data:image/jpeg;base64,")
        val base64Data = base64Image.replace("data:image/\\w+;base64,".toRegex(), "")
        val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * 将Bitmap保存到应用内部存储
     */
    private fun saveImageToInternalStorage(bitmap: Bitmap, fileExtension: String): File {
        // 创建存储目录
        val directory = File(context.filesDir, IMAGE_DIR)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // 创建文件名
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val filename = "${IMAGE_PREFIX}${timeStamp}.$fileExtension"
        val file = File(directory, filename)
        // Rejects an extension that would place the file outside shared_images. With an extension
        // such as "jpg/x", the path becomes shared_images/IMG_<time>.jpg/x, whose canonical parent
        // is not the directory, so require throws IllegalArgumentException. handle's inner catch
        // then passes that exception to onShareFailed.
        require(file.canonicalFile.parentFile == directory.canonicalFile) {
            "invalid file extension: $fileExtension"
        }

        // 保存图片
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream)
            // The compress call above always writes JPEG bytes at quality 100, whatever
            // fileExtension says. The use block closes the stream after this flush.
            outputStream.flush()
        }
        return file
    }

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // Combines the counter with the current time to make a per-call id, which is used only in
        // log messages and plays no part in duplicate detection.
        val requestId = "share_${requestIdCounter.incrementAndGet()}_${System.currentTimeMillis()}"
        
        return withContext(Dispatchers.IO) { // IO调度器
            try {
                // 清理超时请求
                cleanupTimeoutRequests()
                
                // A JSON decode failure, or a null base64Image on the next line, goes to the outer
                // catch before any key is stored, so there is nothing to release.
                val shareRequest: ShareImageRequest = Json.decodeFromString(request.data)
                
                // 检查是否重复请求（基于图片内容hash）
                val base64Image = shareRequest.base64Image ?: error("base64 image is null")
                val imageHash = base64Image.hashCode().toString()
                val currentTime = System.currentTimeMillis()
                
                // putIfAbsent checks and claims the key in one atomic step, so when two concurrent
                // calls carry the same image only one goes on. The other logs, then returns
                // success at once without calling either callback.
                if (processingRequests.putIfAbsent(imageHash, currentTime) != null) {
                    Log.w(TAG, "检测到重复的图片分享请求: hash=$imageHash, 忽略重复请求")
                    return@withContext JS2NativeResponse(true)
                }
                
                Log.d(TAG, "开始处理图片分享请求: requestId=$requestId, hash=$imageHash")
                
                // Errors from decoding or saving are reported here. The finally block releases the
                // key whether the share succeeded or failed, so the same image can be shared again
                // straight away.
                try {
                    // 转换为Bitmap
                    val bitmap = convertBase64ToBitmap(base64Image)
                    
                    // 保存到内部存储
                    val savedFile = saveImageToInternalStorage(bitmap, shareRequest.fileExtension)
                    
                    Log.i(TAG, "图片分享成功: requestId=$requestId, path=${savedFile.absolutePath}")
                    onShareSuccess(savedFile.absolutePath)
                    
                } catch (error: Throwable) {
                    Log.e(TAG, "图片分享失败: requestId=$requestId", error)
                    onShareFailed(error)
                } finally {
                    // 清理请求记录
                    processingRequests.remove(imageHash)
                    Log.d(TAG, "完成图片分享请求处理: requestId=$requestId")
                }
            } catch (error: Throwable) {
                // Reached when the request cannot be parsed or has no image; onShareFailed
                // receives the exception.
                Log.e(TAG, "处理分享请求时发生异常: requestId=$requestId", error)
                onShareFailed(error)
            }

            JS2NativeResponse(true)
        }
    }
    
    /**
     * 清理所有未完成的请求
     */
    fun cleanup() {
        // Also clears the keys of requests that are still running. When their finally blocks later
        // remove those keys, the removal has no effect.
        val count = processingRequests.size
        processingRequests.clear()
        if (count > 0) {
            Log.i(TAG, "清理了 $count 个未完成的分享请求")
        }
    }

    companion object {
        private const val TAG = "ShareImageHandler"
        // 图片质量配置
        private const val IMAGE_QUALITY = 100
        // 文件前缀
        private const val IMAGE_PREFIX = "IMG_"
        // 存储目录
        private const val IMAGE_DIR = "shared_images"
        // 请求超时时间 (30秒)
        private const val REQUEST_TIMEOUT_MS = 30000L
    }
}
