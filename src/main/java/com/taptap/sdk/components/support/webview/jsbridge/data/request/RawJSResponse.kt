package com.taptap.sdk.components.support.webview.jsbridge.data.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** What a page hands to window.TapSDKApi.notice: the handler's action and its data. */
@Serializable
data class RawJSResponse(
    val handlerName: String,
    val data: JsonElement? = null
)
