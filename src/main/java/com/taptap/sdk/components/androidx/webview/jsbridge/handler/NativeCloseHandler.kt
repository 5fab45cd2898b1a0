/*
 * A bridge handler that reads a show flag from the request data, hands it to the callback and then
 * reports success.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The page asks for the native close button to be shown ({"show": true}) or hidden. */
class NativeCloseHandler(
    override val action: String,
    override val context: Context,
    private val callback: (isShow: Boolean) -> Unit
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // A missing show key or a null reads as false; data that is not a JSON object, or an
        // object or array under show, throws.
        val isShow = Json.decodeFromString<JsonObject>(request.data)["show"]?.jsonPrimitive?.booleanOrNull ?: false
        // handle resumes only after the callback has returned on the main thread, so success is
        // reported once the change is made.
        withContext(Dispatchers.Main) { callback(isShow) }
        return JS2NativeResponse(success = true)
    }
}
