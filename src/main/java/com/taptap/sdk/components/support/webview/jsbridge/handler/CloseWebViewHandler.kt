/*
 * Handles the close action by invoking the supplied callback, ignoring the request data, and
 * reporting success.
 */
package com.taptap.sdk.components.support.webview.jsbridge.handler

import android.content.Context

import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse

/**
 * 关闭webview
 * @param context [Context]
 */
internal class CloseWebViewHandler(
    override val action: String,
    override val context: Context,
    private val callback: () -> Unit,
) : JSHandler {
    /**
     * Success is returned only after callback returns; an exception from callback propagates out
     * of handle.
     */
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        callback()
        return JS2NativeResponse(
            success = true,
        )
    }
}
