/*
 * Shows a leaderboard web page in a fragment that replaces the host activity's content view.
 * newInstance stores the arguments as a JSON string in the bundle, and onCreate decodes them and
 * prepares the save-image handler. onViewCreated then builds the WebView with its JS bridge
 * handlers and starts collecting the view model's URL state. Only after that does it ask the view
 * model for the leaderboard URL, and each Success state is loaded into the WebView. Both close
 * paths finish the whole activity, and onDestroy releases the progress container.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.components.androidx.webview.TapSDKWebViewFactory
import com.taptap.sdk.components.androidx.webview.TapSDKWebViewProgress
import com.taptap.sdk.components.androidx.webview.inteceptor.DefaultInterceptor
import com.taptap.sdk.components.androidx.webview.inteceptor.RealChain
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.NativeCloseHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.OpenUserProfileDialogHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.SaveImageHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.ShareImageHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkCommonParamsHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.handler.TapSdkEnvHandler
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.androidx.databinding.DialogFragmentLeaderboardBinding
import com.taptap.sdk.leaderboard.androidx.LeaderboardFactory
import com.taptap.sdk.leaderboard.androidx.utils.viewModels
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderboardViewModel
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment
import com.taptap.sdk.leaderboard.ui.Target
import com.taptap.sdk.profile.internal.ui.UiState
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AndroidxLeaderboardDialogFragment : Fragment(), ILeaderboardDialogFragment {

    companion object {
        /**
         * Used as the fragment tag when show adds this fragment to the FragmentManager.
         */
        private const val TAG = "com_taptap_sdk_leaderboard_androidx_leaderboard_dialog_fragment"

        /**
         * Instances must be created here: if the bundle lacks this JSON entry, dialogArgs is never
         * set and loadData throws UninitializedPropertyAccessException.
         */
        fun newInstance(arguments: LeaderboardDialogArguments) = AndroidxLeaderboardDialogFragment().apply {
            this.arguments = Bundle().also {
                it.putString(
                    "extra_com_taptap_sdk_leaderboard_androidx_leaderboard",
                    Json.encodeToString(arguments)
                )
            }
        }
    }

    /**
     * Set only in onCreate, from the JSON string that newInstance wrote.
     */
    private lateinit var dialogArgs: LeaderboardDialogArguments

    /**
     * The view model is built with the SDK options held by LeaderboardInitializeTask at the time
     * it is first accessed.
     */
    private val viewModel: LeaderboardViewModel by viewModels {
        LeaderboardFactory(LeaderboardInitializeTask.sdkOptions)
    }

    /**
     * Stays null when no LoginService is registered, which makes the access token passed to the
     * page null.
     */
    private val loginService: LoginService? by lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService?
    }

    private lateinit var binding: DialogFragmentLeaderboardBinding

    /**
     * Kept so onDestroy can clean up and destroy the wrapped WebView.
     */
    private var progressWebViewContainer: TapSDKWebViewProgress.ProgressWebViewContainer? = null

    /**
     * 配置 WebView，包括进度条容器
     */
    private fun configureWebviewContainer(): WebView {
        // The WebView is built on the application context, while the bridge handlers get the
        // fragment's context. The handlers' names are the JS method names the page calls. The
        // share callback and access token are read once, here, so later changes are not seen by
        // the page.
        val webView = TapSDKWebViewFactory.create(requireContext().applicationContext)
            .applyTapSDKBasicSettings()
            .withDefaultWebViewClient(
                RealChain(
                    listOf(DefaultInterceptor())
                )
            )
            .withDefaultWebChromeClient()
            .withCookies(
                "https://www.sdk-host.example/",
                mapOf("skip_captcha" to "1")
            )
            .withWebContentsDebuggingEnabled(false)
            .registerJSBridgeHandler(saveImageHandler)
            .registerJSBridgeHandler(
                ShareImageHandler(
                    "openImgShareWindow",
                    requireContext(),
                    { localPath: String ->
                        TapTapLeaderboard.getShareCallback()?.onShareSuccess(localPath)
                    },
                    { error: Throwable ->
                        TapTapLeaderboard.getShareCallback()?.onShareFailed(error)
                    }
                )
            )
            .registerJSBridgeHandler(
                NativeCloseHandler(
                    "showNativeClose",
                    requireContext()
                ) { isShow ->
                    if (isShow) binding.leaderboardWebClose.visible() else binding.leaderboardWebClose.gone()
                }
            )
            .registerJSBridgeHandler(
                OpenUserProfileDialogHandler(
                    "openTapUserCard",
                    requireContext()
                ) { openId ->
                    TapTapLeaderboard.showTapUserProfile(
                        requireActivity(),
                        openId
                    )
                }
            )
            .registerJSBridgeHandler(
                TapSdkEnvHandler(
                    "tapEnv",
                    requireContext(),
                    LeaderboardInitializeTask.sdkOptions,
                    TapTapLeaderboard.getShareCallback() != null
                )
            )
            .registerJSBridgeHandler(
                TapSdkCommonParamsHandler(
                    "getCommonParams",
                    requireContext(),
                    LeaderboardInitializeTask.sdkOptions,
                    getAccessTokenByLoginService(loginService)
                )
            )
            .build()

        // Wrap with ProgressWebViewContainer for loading progress
        progressWebViewContainer = TapSDKWebViewProgress.wrapWithProgressBar(
            requireContext(),
            webView,
            { hide() },
            true
        )

        // Add the progress container to the view hierarchy
        binding.webViewContainer.addView(progressWebViewContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The bare WebView is returned so setupObservers can load URLs into it, while the view
        // hierarchy holds the progress wrapper.
        return webView
    }

    private fun getAccessTokenByLoginService(service: LoginService?): String? {
        // Gives null when there is no service, no current account or no token. Otherwise it gives
        // the token encoded as a JSON string.
        return service?.getCurrentTapAccount()?.sdkToken?.let {
            Json.encodeToString(it)
        }
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var saveImageHandler: SaveImageHandler

    /**
     * Runs from onCreate, so the lateinit handler and launcher exist before onViewCreated
     * registers the handler on the WebView.
     */
    private fun initSaveImageHandler() {
        saveImageHandler = SaveImageHandler(
            "saveImage",
            requireContext()
        )
        // The launcher is made against the activity and handed back to the handler, which uses it
        // to request the storage permission when saving.
        permissionLauncher = saveImageHandler.createPermissionLauncher(requireActivity())
        saveImageHandler.setPermissionLauncher(permissionLauncher)
    }

    private fun loadData() {
        // Must follow setupObservers so the collector is already running when the view model
        // publishes the URL.
        viewModel.getLeaderboardUrl(dialogArgs.leaderboardId, dialogArgs.collection)
    }

    private fun setupObservers(view: WebView) {
        lifecycleScope.launch {
            // Only Success states are acted on; other states are ignored and the WebView keeps its
            // current page. Collection is tied to the fragment's lifecycleScope and ends when that
            // scope is cancelled.
            viewModel.webViewState.collect {
                if (it is UiState.Success) {
                    TapLogger.logi("Leaderboard", "leaderboard page loads ${it.data}")
                    view.loadUrl(it.data)
                }
            }
        }
    }

    /**
     * If target.manager is not a FragmentManager, the safe calls skip the transaction and nothing
     * is shown. Replacing android.R.id.content puts the fragment over the activity's whole content
     * area.
     */
    override fun show(target: Target) {
        (target.manager as? FragmentManager)
            ?.beginTransaction()
            ?.replace(android.R.id.content, this, TAG)
            ?.commit()
    }

    override fun hide() {
        // Finishes the host activity rather than removing the fragment. It throws
        // IllegalStateException if the fragment is no longer attached.
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or absent string leaves dialogArgs uninitialized; malformed JSON throws from
        // decodeFromString.
        arguments?.getString("extra_com_taptap_sdk_leaderboard_androidx_leaderboard")?.let {
            dialogArgs = Json.decodeFromString(it)
        }
        initSaveImageHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept because the close-button bridge callback and
        // configureWebviewContainer both reach views through it.
        binding = DialogFragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // cleanup runs before destroy, and both are skipped if the view was never created.
        progressWebViewContainer?.cleanup()
        progressWebViewContainer?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Building the WebView here needs the binding from onCreateView and the saveImageHandler
        // from onCreate.
        setupObservers(configureWebviewContainer())
        loadData()

        // The native close button, also shown or hidden by the page through showNativeClose, ends
        // the activity the same way as the progress-container callback.
        binding.leaderboardWebClose.setDebounceClickListener {
            hide()
        }
    }

}
