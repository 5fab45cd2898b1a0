/*
 * Fans each WebViewClient callback out to a list of registered clients, so several behaviours can
 * share one WebView. Clients are called in the order they were added. add returns this so
 * registrations can be chained, and remove or clear change which clients see later events.
 */
package com.taptap.sdk.components.androidx.webview.client

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

class CompositeWebViewClient : WebViewClient() {
  private val clients = mutableListOf<WebViewClient>()

  fun add(client: WebViewClient): CompositeWebViewClient {
    clients.add(client)
    return this
  }

  fun clear() {
    clients.clear()
  }

  /** True, and the WebView does not load url, when a client takes it. */
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
    clients.any { it.shouldOverrideUrlLoading(view, url) }

  override fun onPageFinished(view: WebView, url: String) {
    // The base class handles the finished page before any registered client does.
    super.onPageFinished(view, url)
    clients.forEach {
      it.onPageFinished(view, url)
    }
  }

  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?,
  ) {
    clients.forEach {
      it.onReceivedError(view, errorCode, description, failingUrl)
    }
  }

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    // Every client gets the same handler, so any of them may proceed or cancel the load.
    clients.forEach {
      it.onReceivedSslError(view, handler, error)
    }
  }

  fun remove(client: WebViewClient) {
    clients.remove(client)
  }

  /**
   * WebView calls this overload only on API 23 and above, where the error comes with the request
   * that failed.
   */
  @RequiresApi(23)
  override fun onReceivedError(
    view: WebView,
    request: WebResourceRequest,
    error: WebResourceError,
  ) {
    clients.forEach {
      it.onReceivedError(view, request, error)
    }
  }
}
