package com.taptap.sdk.rep.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response data for fetching
 * Json fields: "uri", "url", "ch_src_prefix"
 */
@Serializable
internal data class RepResponse(
    @SerialName("uri") val uri: String = "",
    @SerialName("url") val url: String = "",
    @SerialName("ch_src_prefix") val chSrcPrefix: String = ""
)
