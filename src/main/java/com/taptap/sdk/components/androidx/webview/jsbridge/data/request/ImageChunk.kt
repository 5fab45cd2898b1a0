/*
 * Collects base64 image chunks keyed by index until all have arrived, then decodes them into one
 * file. State is never changed in place: reduce applies a reducer to a copy and returns the new
 * instance. For totalChunks = 3 and keys {0, 2}, isComplete is false and missingChunkIndices is
 * [1].
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import android.util.Base64

import java.io.File
import java.io.IOException

data class ImageChunk(
  val totalChunks: Int = 0,
  val receivedChunks: Map<Int, String> = emptyMap(),
  val mimeType: String = "image/png",
  val saveAlbum: Boolean = false,
) {
  val receivedCount: Int
    get() = receivedChunks.size

  val isComplete: Boolean
    get() {
      // A single (or unspecified) chunk count only needs chunk 0
      if (totalChunks <= 1) {
        return receivedChunks.containsKey(0)
      }
      return receivedChunks.keys.containsAll((0 until totalChunks).toSet())
    }

  val missingChunkIndices: List<Int>
    get() {
      // With one declared chunk or none, nothing is reported missing, even before chunk 0 arrives.
      if (totalChunks <= 1) {
        return emptyList()
      }

      val allIndices = (0 until totalChunks).toSet()
      return (allIndices - receivedChunks.keys).toList()
    }

  fun reduce(reducer: ImageChunk.() -> ImageChunk) = copy().reducer()

  // Concatenates the decoded chunks in index order and writes them to the file
  @Throws(IOException::class)
  fun decodeToFile(outputFile: File) {
    val sortedChunks = receivedChunks.toSortedMap()
    val allBytes = sortedChunks.values.fold(ByteArray(0)) { acc, base64 ->
      val bytes = Base64.decode(base64, Base64.DEFAULT)
      acc + bytes
    }
    outputFile.writeBytes(allBytes)
  }
}
