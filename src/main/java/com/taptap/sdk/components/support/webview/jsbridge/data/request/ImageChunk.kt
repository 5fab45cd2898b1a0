package com.taptap.sdk.components.support.webview.jsbridge.data.request

import android.util.Base64
import java.io.File

data class ImageChunk(
    val totalChunks: Int = 0,
    val receivedChunks: Map<Int, String> = emptyMap(),
    val mimeType: String = "image/png",
    val saveAlbum: Boolean = false
) {
    fun decodeToFile(outputFile: File) {
        // Each chunk is decoded alone, so each must be complete Base64; bytes join in index order
        // and overwrite the file.
        val fullData = receivedChunks.toSortedMap().values.fold(ByteArray(0)) { acc, chunk ->
            val decoded = Base64.decode(chunk, Base64.DEFAULT)
            acc + decoded
        }
        outputFile.writeBytes(fullData)
    }

    fun isComplete(): Boolean {
        // totalChunks 为 0 时，只要收到一个 chunk 就认为完成
        return (totalChunks == 0 && this.receivedChunks.size == 1) ||
                (totalChunks > 0 && this.receivedChunks.size >= totalChunks)
    }

    /**
     * The reducer gets a shallow copy that shares the same receivedChunks map.
     */
    fun reduce(reducer: ImageChunk.() -> ImageChunk): ImageChunk = reducer(this.copy())
}
