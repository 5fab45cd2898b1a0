/*
 * Runs scripts in a WebView by launching each call on a MainScope, so the WebView is reached on
 * the main thread whichever thread calls; results are ignored.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DefaultWebViewContext(
  private val webView: WebView,
) : JSContext {
  private val coroutineScope: CoroutineScope = MainScope()

  override fun evaluateJavascript(script: String) {
    coroutineScope.launch {
      webView.evaluateJavascript(script) {}
    }
  }
}
