/*
 * The action picks the registered handler. The jsContext lets that handler run script back in the
 * page.
 */
package com.taptap.sdk.components.support.webview.jsbridge.data.request

import com.taptap.sdk.components.support.webview.jsbridge.JSContext

data class JS2NativeRequest(
    val jsContext: JSContext,
    val action: String,
    val data: String,
)
