/*
 * Gives page JavaScript one method: it takes JSON with a handler name and data, builds a request
 * tied to this WebView, runs it through DefaultJSBridgeManager.instance and returns the response
 * string. Each step runs inside a Result, so the first failure skips the rest.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.delegate

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.RawJSResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class JavascriptInterfaceDelegate(
    private val webView: WebView,
) : Any() {
    private val jsBridgeManager = DefaultJSBridgeManager.instance

    /**
     * Called from page JavaScript on a WebView thread. The result must be returned synchronously,
     * so execute is awaited with runBlocking.
     */
    @JavascriptInterface
    fun notice(params: String?): String? {
        // Any failure yields null to the page instead of an exception: null params, JSON that
        // doesn't parse, or a handler that throws.
        return runCatching {
            val rawJSResponse = params?.let {
                Json.decodeFromString<RawJSResponse>(it)
            } ?: throw IllegalStateException(
                "parse raw js response failed, params: $params"
            )
            // Missing data becomes "{}", so a handler that parses data as a JSON object still gets
            // one: {"handlerName":"close"} gives action close and data {}.
            JS2NativeRequest(
                jsContext = DefaultWebViewContext(webView),
                action = rawJSResponse.handlerName,
                data = rawJSResponse.data?.toString() ?: "{}",
            )
        }.mapCatching { js2NativeRequest ->
            runBlocking(Dispatchers.IO) {
                // The handler runs on Dispatchers.IO while the WebView thread waits. A response
                // whose success is false still passes on, and only its response text reaches the
                // page, so error is never returned.
                jsBridgeManager.execute(js2NativeRequest)
            }
        }.mapCatching { js2NativeResponse ->
            js2NativeResponse.response
        }.getOrNull()
    }
}
