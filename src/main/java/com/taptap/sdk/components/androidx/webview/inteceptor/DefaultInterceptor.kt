/*
 * An interceptor for URL strings that logs each URL under the tag TapSDKWebView and answers false.
 */
package com.taptap.sdk.components.androidx.webview.inteceptor

import android.util.Log

class DefaultInterceptor : Interceptor<String, Boolean> {

    /**
     * Logs and returns false without calling process, so it ends the chain.
     */
    override fun intercept(chain: Interceptor.Chain<String, Boolean>): Boolean {
        Log.i("TapSDKWebView", "intercept url: ${chain.request}")
        return false
    }
}
