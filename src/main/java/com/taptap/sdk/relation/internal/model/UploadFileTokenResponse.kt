/*
 * Models the answer to the upload-params request made by uploadFileRequest, with defaults for
 * missing keys.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where and how to PUT an image, and the key and url it has once there. */
@Serializable
internal data class UploadFileTokenResponse(
    @SerialName("upload_params") val uploadParams: UploadParams = UploadParams(),
    @SerialName("object_key") val objectKey: String = "",
    @SerialName("public_url") val publicUrl: String = "",
) {
    /**
     * The public_url, which is reported to the caller once the PUT succeeds.
     */
    val imageUrl: String get() = publicUrl
}

/**
 * The PUT's target and the headers copied onto it; an empty map adds none.
 */
@Serializable
internal data class UploadParams(val url: String = "", val headers: Map<String, String> = emptyMap())
