package com.taptap.sdk.components.support.webview.client

import android.webkit.WebView
import android.webkit.WebViewClient

class CompositeWebViewClient : WebViewClient() {

    private val clients = mutableListOf<WebViewClient>()

    fun add(client: WebViewClient) = apply {
        clients.add(client)
    }

    /**
     * The base method runs first, then each added client in insertion order; no other callback is
     * forwarded.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        clients.forEach {
            it.onPageFinished(view, url)
        }
    }

    fun remove(client: WebViewClient) {
        clients.remove(client)
    }

    fun clear() {
        clients.clear()
    }
}
