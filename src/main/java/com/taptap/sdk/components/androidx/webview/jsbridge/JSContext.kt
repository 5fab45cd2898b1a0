/*
 * Lets code run a script string in the page that sent a request.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

/** The page a JS bridge request came from: scripts run in it. */
interface JSContext {
    fun evaluateJavascript(script: String)
}
