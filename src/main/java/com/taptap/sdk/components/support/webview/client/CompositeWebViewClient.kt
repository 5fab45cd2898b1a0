/*
 * Lets several WebViewClients share one WebView's single client slot. Page-finished events go to
 * every added client in the order they were added. A URL load is overridden as soon as one client
 * claims it: any() stops at the first client that returns true, so the clients after it never see
 * that URL.
 */
package com.taptap.sdk.components.support.webview.client

import android.webkit.WebView
import android.webkit.WebViewClient

class CompositeWebViewClient : WebViewClient() {

    private val clients = mutableListOf<WebViewClient>()

    fun add(client: WebViewClient) = apply {
        clients.add(client)
    }

    /** True, and the WebView does not load url, when a client takes it. */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        clients.any { it.shouldOverrideUrlLoading(view, url) }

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
