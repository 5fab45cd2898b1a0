/*
 * Holds an image's dimensions, MIME type, extension, local path and MD5; only uploadUrl is a var,
 * so it can be set after construction.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageSendParams(
    val width: Int = 0,
    val height: Int = 0,
    val mimeType: String = "",
    val ext: String = "",
    val localPath: String = "",
    val md5: String = "",
    var uploadUrl: String = "",
)
