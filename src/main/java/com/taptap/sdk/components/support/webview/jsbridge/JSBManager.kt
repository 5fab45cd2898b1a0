/*
 * Declares the JS bridge registry: registerHandler adds a handler, unregisterHandler removes one
 * by the given name, and execute suspends until a response is ready.
 */
package com.taptap.sdk.components.support.webview.jsbridge

import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse

/** Hands each page request to the handler registered for its action. */
interface JSBManager {
    suspend fun execute(request: JS2NativeRequest): JS2NativeResponse

    fun registerHandler(handler: JSHandler)

    fun unregisterHandler(moduleName: String)
}
