/*
 * Base activity for the messenger screens: it draws content edge to edge behind transparent system
 * bars, switches the bar icon contrast between light and dark with night mode, and pads the decor
 * view from window insets. The same insets listener reports the keyboard's height and show/hide
 * changes to TapRelationInternal. While the activity exists, a realtime message callback updates
 * MessengerDataStore and pushes events into the shared MessengerViewModel's flows, which
 * subclasses collect. onCreate sets up the window, the insets listener, the quick-message fetch
 * and the callback registration; onDestroy removes the callback.
 */
package com.taptap.sdk.relation.internal.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.RealtimeMessageCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.ChatMessageList
import com.taptap.sdk.relation.internal.model.FriendsList
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage
import com.taptap.sdk.relation.internal.viewmodel.MessengerViewModel
import kotlinx.coroutines.launch

/**
 * Open so concrete messenger screens can extend it; subclasses use viewModel, isNightMode and
 * showSystemBars.
 */
internal open class BaseMessengerActivity : AppCompatActivity() {

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes; its
     * flows appendMessage, realtimeReceivedMessage and realtimeMuteMessage carry the realtime
     * events below to the UI.
     */
    protected val viewModel: MessengerViewModel by viewModels()

    /**
     * Last IME visibility seen by the insets listener. It starts false, so a first insets pass
     * with the keyboard hidden sends no event, while one with it shown sends notifyKeyboardShow.
     */
    private var isKeyboardVisible = false

    /**
     * Kept in a field so the exact instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    private val realtimeMessageCallback = object : RealtimeMessageCallback {
        override suspend fun onRealtimeChatMessageReceived(message: RealtimeChatMessage) {
            // When a reload is required, the message is fetched by id from the server instead of
            // using the pushed payload; the return after the request skips the direct path, so the
            // message is never handled twice.
            if (message.isReloadRequired) {
                RelationApi.multiGetMessage(
                    message.thread.threadId,
                    listOf(message.message.messageId),
                    object : TapTapCallback<ChatMessageList> {
                        override fun onSuccess(result: ChatMessageList) {
                            // onSuccess is not a suspend function, so the suspend emit calls run
                            // in a coroutine on viewModelScope, which is cancelled when the view
                            // model is cleared.
                            viewModel.viewModelScope.launch {
                                // Update the data store with the latest message details.
                                MessengerDataStore.updateFriendsListByRealtimeMessage(message)
                                // Each fetched message reaches the UI only when its thread belongs
                                // to the friend currently being chatted with; the data store was
                                // already updated above regardless.
                                result.list.forEach {
                                    // A thread id is compared with the friend's sdkUserId, so a
                                    // chat thread is identified here by the other user's id.
                                    if (TapRelationInternal.currentChattingFriend.user.sdkUserId == message.thread.threadId) {
                                        viewModel.appendMessage.emit(it)
                                    }
                                }
                            }
                        }

                        // On failure neither the data store nor the view model receives this
                        // message.
                        override fun onFail(exception: TapTapException) {}

                    }
                )
                return
            }
            // Direct path: the data store is updated before the event is emitted, and the event is
            // emitted whichever chat is open, unlike the filtered reload path.
            MessengerDataStore.updateFriendsListByRealtimeMessage(message)
            viewModel.realtimeReceivedMessage.emit(message)
        }

        override suspend fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) {
            // Looks up the cached friend by sender id and changes its mute flag in place; if the
            // sender is not in the list, only the emission below happens.
            MessengerDataStore.getCurrentFriendsList().find {
                it.user.sdkUserId == message.senderId
            }?.apply {
                messageInboxInfo.isMute = message.isMute
            }
            // Emitted even when no cached friend matched the sender.
            viewModel.realtimeMuteMessage.emit(message)
        }

        override suspend fun onRealtimeNewFriendMessageReceived(message: RealtimeNewFriendMessage) {
            // Fetches the new friend's full record by id and appends it to the data store; nothing
            // is emitted to the view model, and a failed request changes nothing.
            RelationApi.multiGetFriends(
                listOf(message.friendUserId),
                object : TapTapCallback<FriendsList> {
                    override fun onSuccess(result: FriendsList) {
                        MessengerDataStore.appendFriendsList(result.list, true)
                    }

                    override fun onFail(exception: TapTapException) {

                    }
                }
            )
        }

        // Handles the echo of a sent message with the same reload-or-direct split as received chat
        // messages.
        override suspend fun onRealtimeSendMessageReceived(message: RealtimeSendMessage) {
            if (message.isReloadRequired) {
                RelationApi.multiGetMessage(
                    message.thread.threadId,
                    listOf(message.message.messageId),
                    object : TapTapCallback<ChatMessageList> {
                        override fun onSuccess(result: ChatMessageList) {
                            viewModel.viewModelScope.launch {
                                // Here each fetched message is emitted to the open chat first and
                                // then written to the data store, the reverse of the order used
                                // for received messages.
                                result.list.forEach {
                                    if (TapRelationInternal.currentChattingFriend.user.sdkUserId == message.thread.threadId) {
                                        viewModel.appendMessage.emit(it)
                                    }
                                    MessengerDataStore.updateFriendsListBySendMessage(
                                        message.thread.threadId,
                                        it
                                    )
                                }
                            }
                        }

                        override fun onFail(exception: TapTapException) {}

                    }
                )
            } else {
                // Append the sent message directly if it doesn't require reload.
                if (TapRelationInternal.currentChattingFriend.user.sdkUserId == message.thread.threadId) {
                    // The pushed payload is appended as is; the data store is updated whether or
                    // not this chat is open.
                    viewModel.appendMessage.emit(message.message)
                }
                MessengerDataStore.updateFriendsListBySendMessage(
                    message.thread.threadId,
                    message.message
                )
            }
        }
    }

    /**
     * Sets the system bars appearance below android 11.
     */
    @Suppress("DEPRECATION")
    private fun setLegacySystemBarsAppearance() {
        // Does nothing on Android 11 and above, where setSystemBarsAppearance handles the bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                // Night mode clears both light-bar flags so the icons are drawn light; day mode
                // sets them so the icons are drawn dark. Other visibility bits are preserved by
                // the and/or masking.
                if (isNightMode()) {
                    // Dark mode
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
                } else {
                    // Normal mode
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                            // Kotlin's infix or is left-associative, so the current flags are
                            // combined with both light flags.
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the system bars appearance android 11 or higher.
     */
    private fun setSystemBarsAppearance() {
        // setSystemBarsAppearance(appearance, mask) changes only the bits in mask. Passing the
        // flag's inv() as appearance with the flag as mask leaves that bit 0, which clears it;
        // passing the flag itself sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // If the window has no insets controller, nothing is changed.
                window.insetsController?.let { controller ->
                    if (isNightMode()) {
                        // Dark mode
                        controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS.inv(),
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS.inv(),
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    } else {
                        // Normal mode
                        controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                        controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Configures the window for immersive mode with a transparent status bar
     * and navigation bar, and manages the system bar appearance.
     */
    private fun setupImmersiveMode() {
        try {
            // Lets content draw under the status and navigation bars; the insets listener in
            // onCreate then adds padding so content is not hidden beneath them.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Posting defers the appearance and behavior setup until the decor view runs its
                // queued work, after the current onCreate pass.
                window.decorView.post {
                    setSystemBarsAppearance()

                    window.insetsController?.apply {
                        // Bars hidden through showSystemBars(false) come back temporarily when the
                        // user swipes from an edge.
                        systemBarsBehavior =
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            } else {
                // This assignment replaces all earlier visibility bits, so
                // setLegacySystemBarsAppearance must run after it; called first, its light flags
                // would be wiped.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                setLegacySystemBarsAppearance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Determines if night mode is active.
     */
    protected fun isNightMode(): Boolean {
        // Only UI_MODE_NIGHT_YES counts as night; NO and UNDEFINED are both treated as day.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Handles configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the bar icon contrast because the new configuration may have switched night
        // mode.
        super.onConfigurationChanged(newConfig)
        // Update status bar and navigation bar appearance when configuration changes
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.post {
                    setSystemBarsAppearance()
                }
            } else {
                setLegacySystemBarsAppearance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Initializes the activity with immersive mode and handles window insets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersiveMode()
        // Sets the swipe behavior again through the compat controller, which covers devices below
        // Android 11 as well.
        val contentView = findViewById<View>(android.R.id.content)
        WindowCompat.getInsetsController(window, contentView)?.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Runs on every insets pass: it derives keyboard metrics, reports them and pads the decor
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val statusBarsInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Calculate the keyboard height
            val isInputMethodVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight: Int
            val keyboardHeightAboveNavigationBar: Int

            if (isInputMethodVisible) {
                // Adjust the keyboard height if the navigation bar is visible
                val isNavigationBarVisible =
                    windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                // Example: an IME bottom inset of 900 with a visible 120 px navigation bar gives
                // 780; with the bar hidden or of zero height the full 900 is used.
                keyboardHeight = if (isNavigationBarVisible && navigationBarsInsets.bottom > 0) {
                    // Subtract the navigation bar height to get the actual keyboard height
                    imeInsets.bottom - navigationBarsInsets.bottom
                } else {
                    // Directly use the keyboard height if the navigation bar is hidden or has no height
                    imeInsets.bottom
                }

                // Keeps the height from going negative when the IME inset is smaller than the
                // navigation bar inset, for example 100 - 120 becomes 0.
                keyboardHeightAboveNavigationBar = keyboardHeight.coerceAtLeast(0)
            } else {
                keyboardHeight = 0
                keyboardHeightAboveNavigationBar = 0
            }

            // Height covered at the bottom by the keyboard or the system bars
            val safeHeight = imeInsets.bottom.coerceAtLeast(systemBarsInsets.bottom)
            // safeHeight is the larger of the IME and system bar bottom insets, e.g. 900 with the
            // keyboard open or 120 with it closed; both heights are reported on every pass, not
            // only when visibility changes.
            TapRelationInternal.notifyKeyboardHeightChange(
                safeHeight,
                keyboardHeightAboveNavigationBar
            )

            // Only notify when the keyboard visibility changes
            if (isInputMethodVisible != isKeyboardVisible) {
                // Show and hide events fire only on a transition, and the stored flag is updated
                // before notifying.
                isKeyboardVisible = isInputMethodVisible
                if (isInputMethodVisible) {
                    TapRelationInternal.notifyKeyboardShow()
                } else {
                    TapRelationInternal.notifyKeyboardHidden()
                }
            }

            // Bottom padding covers only the navigation bar; the keyboard area is not padded here
            // and is reported only through notifyKeyboardHeightChange.
            view.setPadding(
                systemBarsInsets.left,
                statusBarsInsets.top,
                systemBarsInsets.right,
                navigationBarsInsets.bottom
            )
            // Returns an unconsumed copy of the insets, so they stay available to child views.
            WindowInsetsCompat.Builder(windowInsets).build()
        }

        // Runs on every creation, including recreation after a configuration change.
        viewModel.fetchQuickMessage()
        // Registered last, once the window and insets setup are done; the matching unregister is
        // in onDestroy.
        TapRelationInternal.registerRealtimeMessageCallback(realtimeMessageCallback)
    }

    /**
     * Removes the real-time message callback when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Uses the same field instance, so this registration is the one removed.
        TapRelationInternal.unregisterRealtimeMessageCallback(realtimeMessageCallback)
    }

    /**
     * Shows or hides the system bars and adjusts the status bar text
     * and navigation bar appearance.
     */
    protected fun showSystemBars(show: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { controller ->
                    if (show) {
                        // On Android 11 and above the platform controller shows or hides the
                        // status and navigation bars together.
                        controller.show(WindowInsetsCompat.Type.systemBars())
                    } else {
                        controller.hide(WindowInsetsCompat.Type.systemBars())
                    }
                }
            } else {
                // Below Android 11 each branch assigns a complete flag set, replacing earlier
                // bits, so day mode must add the light flags again. Showing leaves out FULLSCREEN
                // and HIDE_NAVIGATION; hiding adds them together with IMMERSIVE_STICKY, so a swipe
                // reveals the bars only temporarily.
                @Suppress("DEPRECATION")
                if (show) {
                    window.decorView.systemUiVisibility = if (isNightMode()) {
                        // Dark mode - Show system bars, set light text
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        // Normal mode - Show system bars, set dark text
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    }
                } else {
                    // Hide system bars
                    window.decorView.systemUiVisibility = if (isNightMode()) {
                        // Dark mode
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    } else {
                        // Normal mode
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
