/*
 * Builds a WebView through a fluent builder whose constructor installs composite clients, so
 * several WebViewClient and WebChromeClient instances can be stacked, and registers a JavaScript
 * interface named "TapSDKApi". Every option call acts on the WebView, or on process-wide
 * singletons, as soon as it is made, and returns the builder for chaining. The usual order is
 * create, then options, then build, which hands back the same instance. Cleaner undoes a page's
 * state and can tear the view down fully.
 */
package com.taptap.sdk.components.androidx.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taptap.sdk.components.androidx.webview.client.CompositeChromeClient
import com.taptap.sdk.components.androidx.webview.client.CompositeWebViewClient
import com.taptap.sdk.components.androidx.webview.inteceptor.Interceptor
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.JSBManager
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.delegate.JavascriptInterfaceDelegate
import com.taptap.sdk.kit.internal.utils.PlatformXUA

object TapSDKWebViewFactory {

    /**
     * The WebView is created here, so its client setup in the builder's init has already run by
     * the time the caller gets the builder.
     */
    fun create(context: Context): WebViewBuilder {
        return WebViewBuilder(WebView(context))
    }

    class WebViewBuilder internal constructor(private val webView: WebView) {
        private val compositeWebViewClient = CompositeWebViewClient()
        private val compositeChromeClient = CompositeChromeClient()
        /**
         * The bridge manager is a shared instance, so handlers registered through any builder end
         * up in that one manager and are not bound to this WebView.
         */
        private val jsbManager: JSBManager = DefaultJSBridgeManager.instance

        /**
         * The composites must be installed first so that addWebViewClient and addChromeClient
         * append to them instead of replacing the WebView's client.
         */
        init {
            // 初始化基础客户端
            webView.webViewClient = compositeWebViewClient
            webView.webChromeClient = compositeChromeClient
            
            // 添加JavaScript接口
            webView.addJavascriptInterface(
                JavascriptInterfaceDelegate(webView),
                "TapSDKApi"
            )
        }

        /**
         * The customizer runs at once. Setting webViewClient or webChromeClient inside it would
         * replace the composite and detach every client added through the builder.
         */
        fun withCustomization(customizer: WebView.() -> Unit) = apply {
            customizer(webView)
        }

        fun addWebViewClient(client: WebViewClient) = apply {
            compositeWebViewClient.add(client)
        }

        fun addChromeClient(client: WebChromeClient) = apply {
            compositeChromeClient.add(client)
        }

        /**
         * This is a static WebView setting, so it applies to every WebView in the process, not
         * only this one.
         */
        fun withWebContentsDebuggingEnabled(enabled: Boolean) = apply {
            WebView.setWebContentsDebuggingEnabled(enabled)
        }

        fun registerJSBridgeHandler(handler: JSHandler) = apply {
            jsbManager.registerHandler(handler)
        }

        /**
         * Each entry is written as one "key=value" cookie for the url. With an empty map the call
         * only turns cookie acceptance on and flushes, which persists the store to disk.
         */
        fun withCookies(url: String, cookies: Map<String, String> = emptyMap()) = apply {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                cookies.forEach { (key, value) ->
                    setCookie(url, "$key=$value")
                }
                flush()
            }
        }

        /**
         * Turns off file and file-URL access, enables JavaScript, DOM storage and database, stops
         * saving passwords and form data, and bypasses the cache. textZoom 100 keeps page text
         * from scaling with the system font size.
         */
        fun applyTapSDKBasicSettings() = apply {
            webView.settings.apply {
                // 基础安全设置
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                allowFileAccess = false
                
                // 必要功能设置
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                savePassword = false
                saveFormData = false
                
                cacheMode = WebSettings.LOAD_NO_CACHE
                
                // TapSDK 特定设置
                userAgentString = PlatformXUA.getTrackUA()
                textZoom = 100
            }
            webView.overScrollMode = WebView.OVER_SCROLL_NEVER
            webView.isVerticalScrollBarEnabled = false
        }

        fun withDefaultWebChromeClient() = apply {
            // An empty subclass only gives the default WebChromeClient behaviour.
            val defaultChromeClient = object : WebChromeClient() {}
            addChromeClient(
                defaultChromeClient
            )
        }

        fun withDefaultWebViewClient(
            chain: Interceptor.Chain<String, Boolean>,
            onPageFinished: (() -> Unit)? = null
        ) = apply {
            addWebViewClient(
                object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        // A true result from the chain means the URL is handled here and the
                        // WebView does not load it. False lets the WebView navigate.
                        return chain.process(url)
                    }


                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        onPageFinished?.invoke()
                    }
                }
            )
        }

        /**
         * The builder still holds the same WebView, so option calls made after build keep changing
         * it.
         */
        fun build(): WebView = webView
    }

    object Cleaner {
        /**
         * 基础清理 - 停止加载、清理缓存和历史
         *
         * @param webView 需要清理的WebView
         */
        fun cleanup(webView: WebView) {
            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(true)
            // Loading about:blank replaces whatever page is shown once the cache and history are
            // cleared.
            webView.loadUrl("about:blank")

            // This clears every cookie in the process-wide CookieManager, not only those of this
            // WebView's pages. The null callback means no completion is reported.
            CookieManager.getInstance().removeAllCookies(null)
        }

        /**
         * 完全销毁 - 先清理再销毁，包括从父容器移除
         *
         * @param webView 需要销毁的WebView
         */
        fun destroy(webView: WebView) {
            // Cleanup runs while the view is still usable, and the view is detached before
            // destroy, which must be the last call on it.
            cleanup(webView)

            // 从父容器移除
            (webView.parent as? ViewGroup)?.removeView(webView)

            // 销毁WebView
            webView.destroy()
        }
    }
}
