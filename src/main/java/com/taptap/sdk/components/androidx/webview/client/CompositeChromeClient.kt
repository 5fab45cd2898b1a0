/*
 * Keeps an ordered list of clients that add, remove and clear edit; add returns the composite so
 * calls chain, a client added twice gets every update twice, and remove drops only its first
 * entry.
 */
package com.taptap.sdk.components.androidx.webview.client

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Forwards only onProgressChanged to each added client in insertion order; other callbacks keep
 * WebChromeClient defaults.
 */
class CompositeChromeClient : WebChromeClient() {

    private val clients = mutableListOf<WebChromeClient>()

    fun add(client: WebChromeClient) = apply {
        clients.add(client)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        clients.forEach {
            it.onProgressChanged(view, newProgress)
        }
    }

    fun remove(client: WebChromeClient) {
        clients.remove(client)
    }

    fun clear() {
        clients.clear()
    }
}
