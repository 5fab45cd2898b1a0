/*
 * Drives the landscape messenger screen, with a friends list beside a chat view for the friend
 * being talked to. Picking a friend sets TapRelationInternal.currentChattingFriend and emits it to
 * activityViewModel.currentChattingFriend. The collector in registerObservers then clears the chat
 * and loads that friend's first page of messages through messageRequestCallback, which stores
 * prevPage for later pull-to-refresh loads of older history. friendChattingTimestamp marks when
 * the current chat began; the time since then is reported through RelationTracker.pageTime on
 * pause, on view destruction and on switching friends. Quick messages register a send-state
 * callback, keyed by a random id, before the message goes out.
 */
package com.taptap.sdk.relation.internal.ui.landscape

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentLandscapeMessengerBinding
import com.taptap.sdk.relation.internal.ChatActionCallback
import com.taptap.sdk.relation.internal.FriendsListActionCallback
import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.ChatMessageList
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.QuickMessage
import com.taptap.sdk.relation.internal.ui.landscape.friendslist.FriendsItemSelectedListener
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class LandscapeMessengerFragment : BaseMessengerFragment() {
    /**
     * The binding is inflated by reflection and tied to the fragment lifecycle through
     * LifecycleAwareViewBinding, so onCreateView only has to return its root.
     */
    private val binding: FragmentLandscapeMessengerBinding by LifecycleAwareViewBinding { _: Fragment ->
        inflateByReflect(FragmentLandscapeMessengerBinding::class.java)
    }
    /**
     * Cursor for the page of older messages; written by messageRequestCallback.onSuccess and
     * passed back by the refresh handler, so each pull asks for the page before the last one
     * loaded.
     */
    private var prevPage: String = ""
    /**
     * Start time of the current chat, or 0 when no chat time is running. For example, if a friend
     * is picked at 10000 ms and the fragment pauses at 25000 ms, 15000 ms is reported.
     */
    private var friendChattingTimestamp: Long = 0
    /**
     * One callback instance serves both the first fetch after a friend switch and every
     * pull-to-refresh, so both update prevPage the same way.
     */
    private val messageRequestCallback = object : TapTapCallback<ChatMessageList> {
        override fun onCancel() {
            super.onCancel()
            // not impl
        }

        override fun onSuccess(result: ChatMessageList) {
            // Skips touching the view binding once the fragment is detached or its view is gone,
            // since a result can arrive after that.
            if (isDetached || view == null) {
                return
            }
            // view is checked again inside runOnMain because it can be destroyed between posting
            // the block and running it.
            runOnMain {
                if (view == null) return@runOnMain
                prevPage = result.prevPage
                binding.landscapeChatView.refreshLayout.finishRefresh()
                // An empty prevPage means no older page exists, so the pull action is turned off
                // rather than left to send requests that return nothing.
                binding.landscapeChatView.refreshLayout.setActionEnable(
                    result.prevPage.isNotEmpty()
                )
            }
        }

        // A failure only stops the spinner and shows the message; prevPage is left as it was, so
        // the next pull retries the same page.
        override fun onFail(exception: TapTapException) {
            if (isDetached || view == null) {
                return
            }
            runOnMain {
                if (view == null) return@runOnMain
                binding.landscapeChatView.refreshLayout.finishRefresh()
                exception.message?.let { showToast(it) }
            }
        }
    }

    override val trackPage: String = "friend_and_message_list"

    /**
     * The red dot count is read once, when the tracker is registered, so later changes to
     * followCount are not in this map.
     */
    override fun initElementTrackers() {
        registerElementTracker(
            binding.landscapeFriendsListView.findViewById(R.id.landscape_friends_apply_list_icon),
            trackPage,
            "new_fans",
            ctxMap = mapOf(
                "reddotCnt" to MessengerDataStore.followCount.value.toString()
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Reports the chat time still running before the view goes away, in the same form as
        // onPause.
        if (friendChattingTimestamp > 0) {
            val chattingTime = TapTime.currentTimeInMillis - friendChattingTimestamp
            RelationTracker.pageTime(
                "message_detail", chattingTime, mapOf(
                    "is_resume" to if (isFirstShown) "0" else "1",
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            )
        }
        friendChattingTimestamp = 0
        // Keeps the id of the friend open when the view is destroyed, read from
        // currentChattingFriend before super runs.
        TapRelationInternal.lastChatFriendId = TapRelationInternal.currentChattingFriend.user.sdkUserId

        super.onDestroyView()
    }

    override fun onPause() {
        if (friendChattingTimestamp > 0) {
            val chattingTime = TapTime.currentTimeInMillis - friendChattingTimestamp
            RelationTracker.pageTime(
                "message_detail", chattingTime, mapOf(
                    "is_resume" to if (isFirstShown) "0" else "1",
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            )
        }
        // Resetting to 0 keeps onDestroyView, or a later friend switch, from reporting the same
        // span again after a pause.
        friendChattingTimestamp = 0
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.landscapeChatEmptyTipsView.onResume()

        // Only resumes after the first showing log a page view here, with is_resume "1"; other
        // page views are logged when a friend is picked.
        if (!isFirstShown) {
            RelationTracker.pageView(
                "message_detail", mapOf(
                    "is_resume" to "1",
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.landscapeFriendsListView.setFriendItemSelectedListener(object :
            FriendsItemSelectedListener {
            // Order matters: currentChattingFriend still holds the previous friend until the
            // assignment below, so the time report and the unread clearing for the old friend must
            // come first.
            override fun onFriendsSelected(item: FriendsListItem) {
                RelationTracker.pageView(
                    "message_detail", mapOf(
                        "is_resume" to if (isFirstShown) "0" else "1",
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to item.user.sdkUserId
                    )
                )

                if (friendChattingTimestamp > 0) {
                    val chattingTime = TapTime.currentTimeInMillis - friendChattingTimestamp
                    RelationTracker.pageTime(
                        "message_detail", chattingTime, mapOf(
                            "is_resume" to if (isFirstShown) "0" else "1",
                            "message_obj_type" to "userMsg",
                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                        )
                    )
                }

                // Unread counts are cleared on the server and in the local items for both the
                // friend being left and the friend being opened.
                RelationApi.clearUnread(TapRelationInternal.currentChattingFriend.user.sdkUserId)
                TapRelationInternal.currentChattingFriend.messageInboxInfo.unreadCount = 0
                RelationApi.clearUnread(item.user.sdkUserId)
                item.messageInboxInfo.unreadCount = 0
                // Restarts the timer for the new friend; the old span was already reported just
                // above.
                friendChattingTimestamp = TapTime.currentTimeInMillis

                TapRelationInternal.currentChattingFriend = item
                // emit suspends, so it runs in a coroutine; the collector in registerObservers
                // does the chat reload.
                lifecycleScope.launch {
                    activityViewModel.currentChattingFriend.emit(item)
                }
            }
        })

        // A cached list is shown at once; otherwise a fetch starts and its result reaches the view
        // through the friendsList collector in registerObservers.
        if (MessengerDataStore.getCurrentFriendsList().isNotEmpty()) {
            binding.landscapeFriendsListView.updateFriendsList(MessengerDataStore.getCurrentFriendsList())
        } else {
            MessengerDataStore.fetchFriendsList()
        }

        binding.landscapeFriendsListView.setActionCallback(object : FriendsListActionCallback {
            override fun onApplyListClick() {
                // The count is zeroed before opening the list, so the collector in
                // registerObservers clears the badge.
                MessengerDataStore.followCount.value = 0L
                TapRelationInternal.openApplyList()
            }

            override fun onNotificationCheckChanged(checked: Boolean) {
                activityViewModel.setNotificationSetting(checked)
            }
        })

        binding.landscapeChatView.setChatActionCallback(object : ChatActionCallback {
            override fun onUnfollowClick() {
                activityViewModel.unfollowUser(TapRelationInternal.currentChattingFriend.user.sdkUserId, "message_detail")
            }

            override fun onNoticeCheckChanged(checked: Boolean) {
                activityViewModel.setMute(
                    TapRelationInternal.currentChattingFriend.user.sdkUserId, checked
                )
            }

            // A fresh UUID tags this send so the shared callback list can tell its result apart
            // from other sends.
            override fun onClickQuickMessage(quickMessage: QuickMessage, position: Int) {
                val quickMsgSendId = UUID.randomUUID().toString()
                val sendCallback = object : MessageSendStateCallback {
                    override fun onSendMessageResult(
                        result: Boolean,
                        message: MessageItem,
                        errorCode: Int
                    ) {
                        // Only the result whose sendMessageId matches this send is tracked, and it
                        // unregisters the callback.
                        if (quickMsgSendId == message.sendMessageId) {
                            // The callback removes itself on its own result, so it fires at most
                            // once for this send.
                            TapRelationInternal.unregisterMessageStateCallback(this)
                            if (result) {
                                RelationTracker.track(
                                    "messageSendSuccess",
                                    "message_detail",
                                    "fast_msg",
                                    mapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                    ),
                                    extras = mapOf(
                                        "message_id" to message.messageId,
                                        "msg_text" to quickMessage.text,
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "fast_msg_index" to position.toString(),
                                        "quick_msg_type" to quickMessage.extraLog.quickMessageType,
                                        "quick_msg_id" to quickMessage.extraLog.quickMessageId,
                                    )
                                )
                            } else {
                                RelationTracker.track(
                                    "messageSendFailed",
                                    "message_detail",
                                    "fast_msg",
                                    mapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                    ),
                                    args = mapOf(
                                        "failed_reason" to "send quick message failed"
                                    ),
                                    extras = mapOf(
                                        "send_message_id" to quickMsgSendId,
                                        "msg_text" to quickMessage.text,
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "fast_msg_index" to position.toString(),
                                        "quick_msg_type" to quickMessage.extraLog.quickMessageType,
                                        "quick_msg_id" to quickMessage.extraLog.quickMessageId,
                                    )
                                )
                            }
                        }
                    }
                }

                // Registered before the send starts, so it is already in place when the result is
                // reported.
                TapRelationInternal.registerMessageStateCallback(
                    sendCallback
                )
                // An empty objType means a plain message built from the quick message's contents;
                // otherwise it goes as a sharing message to a one-item list holding the current
                // friend.
                if (quickMessage.sharing.messageParams.objType.isEmpty()) {
                    activityViewModel.sendMessage(
                        TapRelationInternal.currentChattingFriend.user.sdkUserId, quickMsgSendId, quickMessage.contents
                    )
                } else {
                    activityViewModel.sendSharingMessage(
                        listOf(TapRelationInternal.currentChattingFriend.user.sdkUserId),
                        sendId = quickMsgSendId, sharing = quickMessage.sharing
                    )
                }
            }
        })

        // The close panel is looked up with a null-safe call, so a layout without it simply has no
        // close action.
        view.findViewById<View>(R.id.landscape_messenger_close_panel)?.let {
            it.setOnClickListener {
                this.activity?.finish()
            }
        }

        // Each pull loads history older than prevPage for the current friend, with results handled
        // by messageRequestCallback.
        binding.landscapeChatView.refreshLayout.onRefresh = {
            activityViewModel.fetchChatMessageList(
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
                prevPage,
                messageRequestCallback
            )
        }
    }

    /**
     * Every collector runs in lifecycleScope, and collectLatest cancels work for a value still
     * being handled when a newer one arrives.
     */
    override fun registerObservers() {
        activityViewModel.quickMessageList.observe(this) {
            binding.landscapeChatView.setQuickMessageList(it)
        }

        lifecycleScope.launch {
            activityViewModel.chatMessageList.collectLatest {
                binding.landscapeChatView.setMessageList(it.list, it.prevPage.isNotEmpty())
            }
        }
        lifecycleScope.launch {
            // Clears the chat, fetches the first page with no prevPage argument, then updates the
            // header for the new friend.
            activityViewModel.currentChattingFriend.collectLatest { friend ->
                binding.landscapeChatView.clearMessage()
                activityViewModel.fetchChatMessageList(
                    friend.user.sdkUserId,
                    callback = messageRequestCallback
                )
                binding.landscapeChatView.updateFriendInfo(friend)
            }
        }
        lifecycleScope.launch {
            activityViewModel.appendMessage.collectLatest { message ->
                binding.landscapeChatView.appendMessage(message)
            }
        }
        lifecycleScope.launch {
            activityViewModel.appendMessageList.collectLatest { messageList ->
                binding.landscapeChatView.appendMessageList(messageList)
            }
        }
        lifecycleScope.launch {
            activityViewModel.appendHistoryMessageList.collectLatest { messageList ->
                binding.landscapeChatView.appendHistoryMessageList(
                    messageList.list,
                    messageList.prevPage.isNotEmpty()
                )
            }
        }
        lifecycleScope.launch {
            // While a search is active, list updates are skipped so they do not overwrite the
            // search results.
            MessengerDataStore.friendsList.collectLatest { friendsList ->
                if (binding.landscapeFriendsListView.isSearching()) {
                    return@collectLatest
                }
                // An empty list shows the no-friends tip and hides the chat view; a non-empty one
                // does the reverse. Both branches update the list view.
                if (friendsList.isEmpty()) {
                    binding.landscapeChatEmptyTipsView.setTipsType(EmptyTipsView.TIPS_TYPE_NO_FRIENDS)
                    binding.landscapeChatEmptyTipsView.show()
                    binding.landscapeChatView.gone()
                    binding.landscapeFriendsListView.updateFriendsList(friendsList)
                } else {
                    binding.landscapeChatEmptyTipsView.hide()
                    binding.landscapeChatView.visible()
                    binding.landscapeFriendsListView.updateFriendsList(friendsList)
                }
            }
        }
        lifecycleScope.launch {
            // 在当前聊天消息列表加入收到的新消息
            // 或列表中更新消息未读
            activityViewModel.realtimeReceivedMessage.collectLatest { message ->
                if (message.thread.threadId == TapRelationInternal.currentChattingFriend.user.sdkUserId) {
                    binding.landscapeChatView.appendMessage(message.message)
                } else {
                    binding.landscapeFriendsListView.onRealtimeMessageReceived(message.thread.threadId)
                }
            }
        }
        lifecycleScope.launch {
            // Mute changes are passed to both the chat view and the list, since each shows the
            // state.
            activityViewModel.realtimeMuteMessage.collectLatest { message ->
                binding.landscapeChatView.onRealtimeMuteMessageReceived(message)
                binding.landscapeFriendsListView.onRealtimeMuteMessageReceived(message)
            }
        }
        lifecycleScope.launch {
            MessengerDataStore.setAlias.collectLatest {
                // Only the second value of the setAlias pair is passed to the chat view.
                binding.landscapeChatView.updateFriendAlias(it.second)
            }
        }
        lifecycleScope.launch {
            activityViewModel.unfollowResult.collectLatest {
                // Results still marked following are ignored. When the unfollowed user is the one
                // selected in the list, the selection is reset.
                if (!it.following) {
                    showToast("取消关注成功")
                    if (it.sdkUserId == binding.landscapeFriendsListView.selectedFriend?.user?.sdkUserId) {
                        binding.landscapeFriendsListView.resetSelect()
                    }
                }
            }
        }

        // 更新申请列表数目
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed holds this collector back while the fragment is not resumed, so
            // the badge count is applied only when it is in the foreground.
            MessengerDataStore.followCount.collectLatest {
                binding.landscapeFriendsListView.updateFollowCount(it)
            }
        }
    }
}
