/*
 * Holds the relation module's session state and routes its events. onInit must run first: it
 * starts collecting the realtime channel's messages on the main thread and hooks login, so
 * doOnLoggedIn runs at every sign-in, or at once if an account already exists. doOnLoggedIn fills
 * the app id and TapTap links from the initializer service and starts the fetches that seed
 * MessengerDataStore. It finally connects the realtime channel once the token arrives. Pushed
 * messages go through dispatch, which updates the shared counts in MessengerDataStore, shows
 * notifications and passes each message to the registered callbacks. The screens register and
 * unregister their own callbacks for pushes, send results and keyboard changes.
 */
package com.taptap.sdk.relation.internal

import android.content.Intent
import com.taptap.sdk.bifrost.internal.IMManager
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.appendSessionPlaceholder
import com.taptap.sdk.relation.internal.extensions.toNotificationMessage
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.EmojiGroup
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessengerToken
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeClearThreadMessage
import com.taptap.sdk.relation.internal.model.RealtimeFollowMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage
import com.taptap.sdk.relation.internal.model.SdkUserInfo
import com.taptap.sdk.relation.internal.model.UnreadTotalResponse
import com.taptap.sdk.relation.internal.model.UserSettingResponse
import com.taptap.sdk.relation.internal.ui.widgets.notification.MessengerNotificationManager
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The relation module's hub: the app, the signed-in user, the region and the links into the TapTap
 * app; it opens the messenger's screens, holds the realtime channel, whose pushes it hands to the
 * registered callbacks, and the listeners of message sends and of the keyboard.
 */
internal object TapRelationInternal {

    var clientId = ""
    var region = RegionType.CN
    var tapAppId = ""
    var currentUser = SdkUserInfo()
    /**
     * dispatch and MessengerDataStore compare this friend's sdkUserId with a message's thread to
     * decide whether the message counts as unread and shows a notification.
     */
    var currentChattingFriend = FriendsListItem()

    /** The friend whose chat the messenger opens once its friends list has come. */
    var anchorFriendId = ""
    var lastChatFriendId = ""

    /**
     * goTapUri and goTapUrl hold the links with the session placeholder appended and are read only
     * through the getters below; the add-friend and notification links are plain public vars.
     */
    private var goTapUrl = ""
    private var goTapUri = ""
    var goTapAddFriendUri = ""
    var goTapNotificationUri = ""

    /**
     * Starts true and is overwritten by the bannerNotice value fetched at login.
     */
    private var notificationEnable = true

    /** Runs the realtime pushes, one after another, on the main thread. */
    val realtimeMessageScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Copy-on-write lists let a callback register or unregister while a notify loop runs, because
     * each forEach walks the snapshot taken when it starts.
     */
    private val realtimeMessageCallbacks = CopyOnWriteArrayList<RealtimeMessageCallback>()
    private val messageStateCallbacks = CopyOnWriteArrayList<MessageSendStateCallback>()
    private val keyboardChangeCallbacks = CopyOnWriteArrayList<KeyboardChangeCallback>()

    /**
     * Looked up on first use; the non-null cast throws if ServiceManager has no
     * InitializerService, so login setup needs that service registered.
     */
    private val initializerService: InitializerService by lazy {
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }

    fun getGoTapUri() = goTapUri

    fun getGoTapUrl() = goTapUrl

    fun isNotificationEnable() = notificationEnable

    fun setNotificationEnable(enable: Boolean) {
        notificationEnable = enable
    }

    /** Collects the realtime channel's pushes, and signs in to it whenever the user signs in. */
    fun onInit() {
        // The collection never ends by itself, and dispatch suspends inside collect, so each
        // message is handled fully before the next. Each call of onInit starts another collector.
        realtimeMessageScope.launch {
            IMManager.getInstance().messageDispatcher.messages.collect { dispatch(it) }
        }
        // Without a login service the sign-in hook is never set and doOnLoggedIn never runs, but
        // the realtime collector above has already started.
        val loginService = ServiceManager.getService(LoginService::class.java) ?: return
        loginService.registerTapLoginCallback(object : TapTapLoginCallback {
            override fun onLoginStatusChange(status: Int) {
                logInfo("loginCallback: status=$status")
                // Only the LOGIN status starts setup; any other status is only logged, so nothing
                // here clears state.
                if (status == TapTapLoginCallback.LOGIN) doOnLoggedIn()
            }
        })
        // This makes setup also run for an account that already exists when onInit is called.
        if (loginService.currentTapAccount != null) doOnLoggedIn()
    }

    /**
     * Loads the app and its links, the user, the counts, the settings and the emoji, and asks for
     * the realtime channel's token.
     */
    private fun doOnLoggedIn() {
        // Each value falls back to an empty string when the initializer gives none.
        tapAppId = initializerService.getAppId()?.toString() ?: ""
        goTapAddFriendUri = initializerService.getRelationAddFriendUrl() ?: ""
        goTapNotificationUri = initializerService.getRelationUrl("notification") ?: ""
        // Only the uri and browser links get the session placeholder, and only the browser one
        // passes true.
        goTapUri = initializerService.getRelationUrl("uri")?.appendSessionPlaceholder() ?: ""
        goTapUrl = initializerService.getRelationUrl("browser")?.appendSessionPlaceholder(true) ?: ""
        // These requests start one after another without waiting, so their results arrive in no
        // fixed order. Every onFail is empty, so a failed fetch leaves the previous value in
        // place.
        RelationApi.getSdkUser()
        RelationApi.fetchUnreadCount(object : TapTapCallback<UnreadTotalResponse> {
            override fun onSuccess(t: UnreadTotalResponse) {
                MessengerDataStore.followCount.value = t.followCount
                MessengerDataStore.unreadMessageCount.value = t.messageUnreadCount
            }

            override fun onFail(exception: TapTapException) {}
        })
        RelationApi.getNotificationSetting(object : TapTapCallback<UserSettingResponse> {
            override fun onSuccess(t: UserSettingResponse) = setNotificationEnable(t.bannerNotice)

            override fun onFail(exception: TapTapException) {}
        })
        RelationApi.fetchEmojiList(object : TapTapCallback<EmojiGroup> {
            override fun onSuccess(t: EmojiGroup) {
                MessengerDataStore.emojiGroup = t
            }

            override fun onFail(exception: TapTapException) {}
        })
        // The realtime connection opens only when the token fetch succeeds; after a failure no
        // connection is made here until the next LOGIN status.
        RelationApi.fetchMessengerToken(object : TapTapCallback<MessengerToken> {
            override fun onSuccess(t: MessengerToken) = onFetchImToken(t)

            override fun onFail(exception: TapTapException) {}
        })
    }

    fun onFetchImToken(token: MessengerToken) {
        IMManager.getInstance().connect(token.serviceName, token.url, token.token)
    }

    /**
     * Messages arrive as Any and are matched by runtime type; a type with no branch is only
     * logged.
     */
    private suspend fun dispatch(message: Any) {
        logInfo("realtime message: $message")
        when (message) {
            is RealtimeChatMessage -> {
                // A chat message whose thread is not the open chat raises the global unread count
                // by one and shows a notification, and the callbacks are told either way. Example:
                // with chat A open, a message in thread B takes the count from 3 to 4.
                if (message.thread.threadId != currentChattingFriend.user.sdkUserId) {
                    MessengerDataStore.unreadMessageCount.value++
                    MessengerNotificationManager.showNotification(message.toNotificationMessage())
                }
                realtimeMessageCallbacks.forEach { it.onRealtimeChatMessageReceived(message) }
            }
            is RealtimeSendMessage -> realtimeMessageCallbacks.forEach { it.onRealtimeSendMessageReceived(message) }
            is RealtimeMuteMessage -> realtimeMessageCallbacks.forEach { it.onRealtimeMuteMessageReceived(message) }
            is RealtimeNewFriendMessage ->
                realtimeMessageCallbacks.forEach { it.onRealtimeNewFriendMessageReceived(message) }
            is RealtimeFollowMessage -> {
                // Each follow push adds one to the follower count; a clear-follow push sets it
                // back to 0.
                MessengerDataStore.followCount.value++
                MessengerNotificationManager.showNotification(message.toNotificationMessage())
            }
            is RealtimeClearFollowMessage -> MessengerDataStore.followCount.value = 0L
            is RealtimeClearThreadMessage -> MessengerDataStore.getCurrentFriendsList()
                .find { it.user.sdkUserId == message.senderId }?.let {
                    // A clear-thread push subtracts that friend's unread count from the total and
                    // sets the friend's count to zero. Example: a total of 7 and a friend's count
                    // of 3 give a total of 4. A sender missing from the loaded list changes
                    // nothing.
                    MessengerDataStore.unreadMessageCount.value -= it.messageInboxInfo.unreadCount
                    it.messageInboxInfo.unreadCount = 0
                    MessengerDataStore.notifyFriendsListUpdated()
                }
        }
    }

    /** Opens the messenger, at the chat with [userId] when one is given. */
    fun startMessenger(userId: String = "") {
        // Set before the activity starts; the default empty id leaves no friend anchored.
        anchorFriendId = userId
        // The activity is picked by the orientation at the time of the call, and the page number
        // goes in the KEY_TARGET_PAGE extra.
        startScreen(if (isLandscape()) "landscape.LandscapeMessengerActivity" else "portrait.PortraitMessengerActivity", 1)
    }

    /** Opens the list of the users who follow the user. */
    fun openApplyList() {
        // In landscape the list opens in the dialog activity; in portrait it reuses the messenger
        // activity with a different page number.
        startScreen(if (isLandscape()) "landscape.MessengerDialogActivity" else "portrait.PortraitMessengerActivity", 4)
    }

    private fun startScreen(screen: String, page: Int) {
        // Starting an activity from a context that may not be an activity needs
        // FLAG_ACTIVITY_NEW_TASK. The class is named by a string, so a renamed activity fails only
        // when this runs.
        val context = TapTapKit.context
        context.startActivity(
            Intent().setClassName(context, "com.taptap.sdk.relation.internal.ui.$screen")
                .putExtra("KEY_TARGET_PAGE", page)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun registerRealtimeMessageCallback(callback: RealtimeMessageCallback) {
        // Adding the same callback twice makes it run twice per event, and remove drops only one
        // copy.
        realtimeMessageCallbacks.add(callback)
    }

    fun unregisterRealtimeMessageCallback(callback: RealtimeMessageCallback) {
        realtimeMessageCallbacks.remove(callback)
    }

    fun registerMessageStateCallback(callback: MessageSendStateCallback) {
        messageStateCallbacks.add(callback)
    }

    fun unregisterMessageStateCallback(callback: MessageSendStateCallback) {
        messageStateCallbacks.remove(callback)
    }

    /**
     * Passes the send result to every registered listener on the caller's thread.
     */
    fun notifyMessageSendResult(isSuccess: Boolean, message: MessageItem, sendState: Int) {
        messageStateCallbacks.forEach { it.onSendMessageResult(isSuccess, message, sendState) }
    }

    fun registerKeyboardChangeCallback(callback: KeyboardChangeCallback) {
        keyboardChangeCallbacks.add(callback)
    }

    fun unregisterKeyboardChangeCallback(callback: KeyboardChangeCallback) {
        keyboardChangeCallbacks.remove(callback)
    }

    fun notifyKeyboardHeightChange(visibleHeight: Int, keyboardHeight: Int) {
        keyboardChangeCallbacks.forEach { it.onKeyboardHeightChanged(visibleHeight, keyboardHeight) }
    }

    fun notifyKeyboardShow() {
        keyboardChangeCallbacks.forEach { it.onKeyboardShow() }
    }

    fun notifyKeyboardHidden() {
        keyboardChangeCallbacks.forEach { it.onKeyboardHidden() }
    }
}

/** The scope of the module's repeated jobs, such as the friends' activity poller. */
internal fun getMessengerLoopScope(): CoroutineScope = TapRelationInternal.realtimeMessageScope
