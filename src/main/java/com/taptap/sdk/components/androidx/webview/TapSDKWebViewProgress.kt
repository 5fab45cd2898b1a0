/*
 * Wraps a WebView in a full-size FrameLayout with a horizontal progress bar along the top and a
 * close button that stays hidden until a load error. Progress and errors are observed by appending
 * extra clients to the WebView's existing clients. This works only when those clients are the
 * composite ones set up by TapSDKWebViewFactory. The container keeps references to its three
 * children so that cleanup and destroy can reach the WebView later.
 */
package com.taptap.sdk.components.androidx.webview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.taptap.sdk.base.utils.ui.TapDensityUtils
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.kdrawable.layerDrawable
import com.taptap.sdk.components.androidx.kdrawable.shapeDrawable
import com.taptap.sdk.components.androidx.webview.client.CompositeChromeClient
import com.taptap.sdk.components.androidx.webview.client.CompositeWebViewClient
import com.taptap.sdk.kit.internal.extensions.isLandscape

object TapSDKWebViewProgress {

    /**
     * Children are stacked in the order they are added, so later children are drawn over the
     * WebView.
     */
    class ProgressWebViewContainer(context: Context) : FrameLayout(context) {
        private var webView: WebView? = null
        private var progressBar: ProgressBar? = null
        private var closeButton: ImageView? = null

        init {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        /**
         * The WebView must be detached from any earlier parent first, because addView throws when
         * the child already has a parent.
         */
        fun addWebView(webView: WebView) {
            this.webView = webView
            // 从原父容器移除 WebView（如果有）
            (webView.parent as? ViewGroup)?.removeView(webView)
            addView(webView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ))
        }

        /**
         * No params are passed, so the bar keeps the FrameLayout params set in createProgressBar:
         * full width, top gravity.
         */
        fun addProgressBar(progressBar: ProgressBar) {
            this.progressBar = progressBar
            addView(progressBar)
        }

        fun addCloseButton(closeButton: ImageView, layoutParams: ViewGroup.LayoutParams) {
            this.closeButton = closeButton
            addView(closeButton, layoutParams)
        }

        /**
         * Clears the WebView's page, cache and cookies but leaves it attached. This does nothing
         * when no WebView was added.
         */
        fun cleanup() {
            webView?.let { wv ->
                TapSDKWebViewFactory.Cleaner.cleanup(wv)
            }
        }

        /**
         * 完全销毁 - 先清理再销毁，包括从父容器移除
         */
        fun destroy() {
            // Cleaner removes the WebView from this container before destroying it. The progress
            // bar and close button stay as children, so only the references are dropped.
            webView?.let { TapSDKWebViewFactory.Cleaner.destroy(it) }
            webView = null
            progressBar = null
            closeButton = null
        }
    }

    /**
     * 为 WebView 设置进度条和关闭按钮
     */
    fun wrapWithProgressBar(
        context: Context,
        webView: WebView,
        onCloseClick: (View) -> Unit,
        progressHideOnComplete: Boolean,
    ): ProgressWebViewContainer {
        // 创建容器
        val container = ProgressWebViewContainer(context)

        // 添加 WebView 到容器
        container.addWebView(webView)

        // 创建并添加进度条
        val progressBar = createProgressBar(context)
        container.addProgressBar(progressBar)

        // 设置进度监听器
        val progressClient = createProgressClient(progressBar, progressHideOnComplete)
        // If the client is not a CompositeChromeClient, including null from a failed lookup, no
        // progress listener is attached and the bar never moves from 0.
        val existingChromeClient = getWebChromeClient(webView)
        if (existingChromeClient is CompositeChromeClient) {
            existingChromeClient.add(progressClient)
        }


        // 创建并添加关闭按钮
        val closeButton = createCloseButton(context, onCloseClick)
        // A 38dp square button pinned to the top-end corner. Portrait uses 16dp top and end
        // margins; landscape uses 20dp top and 40dp end.
        val layoutParams = FrameLayout.LayoutParams(
            TapDensityUtils.getDip(38),
            TapDensityUtils.getDip(38)
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            if (!isLandscape()) {
                topMargin = TapDensityUtils.getDip(16)
                marginEnd = TapDensityUtils.getDip(16)
            } else {
                topMargin = TapDensityUtils.getDip(20)
                marginEnd = TapDensityUtils.getDip(40)
            }
        }

        container.addCloseButton(closeButton, layoutParams)
        // 创建关闭按钮监听
        val closeWebViewClient = createCloseWebViewClient(closeButton)
        // As with the chrome client, a non-composite client means the close button never becomes
        // visible.
        val existingWebViewClient = getWebViewClient(webView)
        if (existingWebViewClient is CompositeWebViewClient) {
            existingWebViewClient.add(closeWebViewClient)
        }

        return container
    }

    /**
     * 创建进度条
     */
    private fun createProgressBar(context: Context): ProgressBar {
        // The horizontal style gives a determinate bar. Its height comes from the
        // tap_web_progress_height dimension.
        return ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            id = View.generateViewId()

            // 设置布局参数
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(
                    com.taptap.sdk.components.androidx.R.dimen.tap_web_progress_height
                )
            ).apply {
                gravity = Gravity.TOP
            }

            // 设置进度
            max = 100
            progress = 0

            // The progress layer is clipped to the progress, so it grows from the left.
            progressDrawable = (layerDrawable(
                shapeDrawable {
                    solidColor = Color.parseColor("#EEEEEE")
                },
                ClipDrawable(shapeDrawable {
                    solidColor = Color.parseColor("#00D9C5")
                }, Gravity.START, ClipDrawable.HORIZONTAL),
            ) as LayerDrawable).apply { setId(1, android.R.id.progress) }
        }
    }

    /**
     * 创建进度监听器
     */
    private fun createProgressClient(
        progressBar: ProgressBar,
        hideOnComplete: Boolean
    ): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Runs after the default handling, on every progress report of this WebView.
                updateProgressBar(progressBar, newProgress, hideOnComplete)
            }
        }
    }

    private fun getWebChromeClient(webView: WebView): WebChromeClient? {
        // Below API 26 the client getters do not exist, so the private field is read by
        // reflection. Any failure, such as a renamed field, yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.webChromeClient
        } else {
            try {
                val field = WebView::class.java.getDeclaredField("mWebChromeClient")
                field.isAccessible = true
                field.get(webView) as? WebChromeClient
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun getWebViewClient(webView: WebView): WebViewClient? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.webViewClient
        } else {
            try {
                val field = WebView::class.java.getDeclaredField("mWebViewClient")
                field.isAccessible = true
                field.get(webView) as? WebViewClient
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 创建关闭按钮
     */
    private fun createCloseButton(context: Context, onClickListener: (View) -> Unit): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()

            // 设置点击监听
            setOnClickListener {
                onClickListener(it)
            }

            // 设置图标
            setImageResource(R.drawable.ic_webview_close)

            // Starts hidden; only the error client in createCloseWebViewClient shows it.
            visibility = View.GONE
        }
    }

    private fun createCloseWebViewClient(
        closeButton: View,
    ): WebViewClient {
        return object : WebViewClient() {
            // 页面加载出错时显示关闭按钮
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This fires for any failed request that reaches this callback, with no check on
                // the frame. Once shown, the button is never hidden again by this code.
                closeButton.visibility = View.VISIBLE
            }
        }
    }

    private fun updateProgressBar(
        progressBar: ProgressBar,
        progress: Int,
        hideOnComplete: Boolean
    ) {
        // A hidden bar is shown again only for values below 100. For example, a late report of 100
        // after hiding does not bring it back.
        if (progressBar.visibility != View.VISIBLE) {
            if (progress < 100) {
                progressBar.visibility = View.VISIBLE
            }
        }

        progressBar.progress = progress

        // At 100 the full bar stays visible for 200 ms before it is hidden. When hideOnComplete is
        // false, it stays visible at 100.
        if (progress >= 100 && hideOnComplete) {
            progressBar.postDelayed({
                progressBar.visibility = View.GONE
            }, 200)
        }
    }
}
