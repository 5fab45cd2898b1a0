/*
 * Runs JavaScript in the wrapped WebView by launching each script on a main-thread coroutine, so
 * callers need not be on the main thread. Script results are discarded.
 */
package com.taptap.sdk.components.support.webview.jsbridge

import android.webkit.WebView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DefaultWebViewContext(
    private val webView: WebView
) : JSContext {
    private val coroutineScope = MainScope()

    override fun evaluateJavascript(script: String) {
        coroutineScope.launch {
            webView.evaluateJavascript(script) {}
        }
    }
}
