/*
 * Configures an Android WebView through a fluent builder and tears it down afterwards. Creating
 * the builder attaches composite WebView and Chrome clients and exposes a JavaScript interface
 * named TapSDKApi. The add methods then extend those composites instead of replacing the clients.
 * Each builder method returns the builder, and build hands back the same WebView it wrapped.
 * Cleaner resets the content, history, cache and all cookies, and destroy also detaches and
 * destroys the view.
 */
package com.taptap.sdk.components.support.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taptap.sdk.components.support.webview.client.CompositeChromeClient
import com.taptap.sdk.components.support.webview.client.CompositeWebViewClient
import com.taptap.sdk.components.support.webview.inteceptor.Interceptor
import com.taptap.sdk.components.support.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.support.webview.jsbridge.JSBManager
import com.taptap.sdk.components.support.webview.jsbridge.JSHandler
import com.taptap.sdk.components.support.webview.jsbridge.delegate.JavascriptInterfaceDelegate
import com.taptap.sdk.kit.internal.utils.PlatformXUA

object TapSDKWebViewFactory {


    class WebViewBuilder @SuppressLint("SetJavaScriptEnabled") internal constructor(private val webView: WebView) {

        /**
         * Obtained through DefaultJSBridgeManager.getInstance rather than built per builder;
         * registerJSBridgeHandler adds handlers to it.
         */
        private val jsbManager: JSBManager = DefaultJSBridgeManager.getInstance()

        private val compositeWebViewClient = CompositeWebViewClient()

        private val compositeChromeClient = CompositeChromeClient()

        /**
         * This runs before any builder method, so clients added later go into composites that are
         * already attached.
         */
        init {
            webView.webViewClient = compositeWebViewClient
            webView.webChromeClient = compositeChromeClient
            webView.addJavascriptInterface(JavascriptInterfaceDelegate(webView), "TapSDKApi")
        }


        fun applyTapSDKBasicSettings() = apply {
            webView.settings.apply {
                // File access is off while JavaScript is on, so pages cannot read local files
                // through file URLs.
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                allowFileAccess = false
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                savePassword = false
                saveFormData = false
                // Every load bypasses the cache, and text zoom is pinned at 100 percent whatever
                // the system font size.
                cacheMode = WebSettings.LOAD_NO_CACHE
                userAgentString = PlatformXUA.getTrackUA()
                textZoom = 100
            }
            webView.overScrollMode = WebView.OVER_SCROLL_NEVER
            webView.isVerticalScrollBarEnabled = false
        }

        /**
         * Each map entry is set on url as its own key=value cookie. With an empty map, the method
         * only enables cookies and flushes.
         */
        fun withCookies(url: String, cookies: Map<String, String> = emptyMap()) = apply {
            val cookieManager = CookieManager.getInstance().apply {
                setAcceptCookie(true)
            }
            cookies.forEach { (key, value) ->
                val cookieValue = "$key=$value"
                cookieManager.setCookie(url, cookieValue)
            }
            cookieManager.flush()
        }

        fun withDefaultWebChromeClient() = addChromeClient(
            object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    Log.d("TapSDKWebView", "Progress: $newProgress")
                }
            }
        )

        fun withDefaultWebViewClient(
            chain: Interceptor.Chain<String, Boolean>,
            onPageFinished: (() -> Unit)? = null
        ) = addWebViewClient(
            object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onPageFinished?.invoke()
                }

                // When the chain returns true, the WebView does not load url itself; when it
                // returns false, loading proceeds.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    return chain.process(url)
                }

            }
        )

        fun addChromeClient(chromeClient: WebChromeClient) = apply {
            compositeChromeClient.add(chromeClient)
        }

        fun addWebViewClient(client: WebViewClient) = apply {
            compositeWebViewClient.add(client)
        }

        fun registerJSBridgeHandler(handler: JSHandler) = apply {
            jsbManager.registerHandler(handler)
        }


        @SuppressLint("SetJavaScriptEnabled")
        fun withCustomization(customizer: WebView.() -> Unit) = apply {
            customizer(webView)
        }

        /**
         * This is a static setting, so it applies to every WebView in the process, not just this
         * one.
         */
        fun withWebContentsDebuggingEnabled(enabled: Boolean) = apply {
            WebView.setWebContentsDebuggingEnabled(enabled)
        }

        fun build(): WebView {
            return webView
        }

    }

    fun create(context: Context): WebViewBuilder {
        return WebViewBuilder(WebView(context))
    }


    object Cleaner {

        /**
         * removeAllCookies clears the cookies of every site, not only those set through
         * withCookies.
         */
        fun cleanup(webView: WebView) {
            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank") // 清空内容
            CookieManager.getInstance().removeAllCookies(null)
        }

        /**
         * The view is removed from its parent before destroy, and it must not be used after this
         * call.
         */
        fun destroy(webView: WebView) {
            cleanup(webView)
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }


}
