/*
 * Value holder grouping a local file's path, name, MD5, extension, MIME type and type tag.
 */
package com.taptap.sdk.relation.internal

data class UploadFileRequest(
    val type: String,
    val fileLocalPath: String,
    val fileName: String,
    val fileMD5: String,
    val fileExtension: String,
    val mimeType: String
)
