/*
 * Opens the achievements page inside the app. The page address comes from the initializer service,
 * and the signed-in account's open id is added to it as a query parameter. The result loads in a
 * WebView that fills the fragment.
 */
package com.taptap.sdk.achievement.web

import android.app.DialogFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taptap.sdk.achievement.internal.logInfo
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * The achievements page of the signed-in user, full screen in a WebView, for when TapTap is not
 * installed.
 */
class AchievementWebFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is made, so that the full-screen
        // theme without a title bar applies to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = ServiceManager.getService(InitializerService::class.java)?.getAchievementUrl("web")
        val openId = ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.openId
        // appendQueryParameter encodes the open id and keeps any query the page address already
        // has.
        val url = Uri.parse(page).buildUpon().appendQueryParameter("open_id", openId).build().toString()
        logInfo("show achievement page: url=$url")
        return WebView(activity).apply {
            // Scripts are enabled for the page, and a plain WebViewClient makes links load in this
            // WebView instead of a browser.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }
}
