package com.taptap.sdk.common.network.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The SDK servers' answer: success, and the data or, when not successful, the error. */
@Serializable
data class BaseResponse(
    val success: Boolean = false,
    val data: JsonElement? = null,
    val now: Long = 0
)
