/*
 * A plain WebView subclass that only adds the interface through which bridge calls return a string
 * result.
 */
package com.taptap.sdk.moment.legacy.widget

import android.content.Context
import android.webkit.WebView

/** The moment dialog's WebView; the page's bridge calls answer through the response callback. */
class JavaScriptBridgeWebView(context: Context) : WebView(context) {

    interface WebViewJavascriptBridgeResponseCallback {
        fun onResult(data: String)
    }
}
