/*
 * A bridge handler that reads open_id from the request data, passes it to the callback and reports
 * success.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context

import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class OpenUserProfileDialogHandler(
    override val action: String,
    override val context: Context,
    private val callback: (openId: String) -> Unit
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // A missing open_id gives an empty string and the callback still fires. Data that is not a
        // JSON object throws here.
        val openId = Json.decodeFromString<JsonObject>(request.data)["open_id"]?.jsonPrimitive?.content ?: ""
        // Unlike NativeCloseHandler, no thread switch happens here: the callback runs in the
        // coroutine context of whoever calls handle. A numeric open_id arrives as its text, e.g.
        // 42 becomes "42".
        callback(openId)
        return JS2NativeResponse(
            success = true,
        )
    }
}
