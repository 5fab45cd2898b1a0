/*
 * Shows the portrait-mode friends list: a header with close, apply-list and settings buttons, a
 * search box and a list that falls back to an empty-state view. The list is filled from the data
 * store's cached friends, or a fetch is started when the cache is empty, and later updates arrive
 * through the collectors started in registerObservers. A search replaces the adapter's contents
 * with local filter results, and data-store updates are ignored until the search is cancelled.
 * Chat and invite taps go to the shared activity view model, and most taps and views are also
 * reported through the tracking helpers.
 */
package com.taptap.sdk.relation.internal.ui.portrait.friendslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow
import com.taptap.sdk.components.androidx.popupwindow.ListItemDelegate
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.invisible
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.databinding.FragmentPortraitFriendsListBinding
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.formatUnreadCount
import com.taptap.sdk.relation.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PortraitFriendsListFragment : BaseMessengerFragment() {

    private val binding: FragmentPortraitFriendsListBinding by LifecycleAwareViewBinding {
        inflateByReflect(FragmentPortraitFriendsListBinding::class.java)
    }
    /**
     * The adapter is created with the fragment, so it outlives any single view; each new view
     * hierarchy attaches it again in initFriendsList.
     */
    private val friendsListAdapter = PortraitFriendsListAdapter(this)
    /**
     * Holds the latest text passed to onKeywordChange and is reset to empty on cancel. It is
     * reported by the keyboard-hidden tracking event and passed to the adapter when an invite
     * fails.
     */
    private var searchKeyword = ""
    /**
     * Keeps the most recently built settings popup so the add-friends item can dismiss the popup
     * it sits in.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only touches binding
     * while a view exists.
     */
    private val keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHidden() {
            // 搜索埋点增加埋点
            if (binding.portraitFriendsListSearchWidget.isSearching()) {
                // Sent only while a search is active. The result count is the adapter's item count
                // at the moment the keyboard closes, so three filtered matches report "3".
                SearchInputEndEvent.Builder()
                    .action("searchInputEnd")
                    .page("friend_and_message_list")
                    .objectType("search_user")
                    .putExtras("search_keyword", searchKeyword)
                    .putExtras("search_result_cnt", if (binding.portraitFriendsListSearchWidget.isSearching()) friendsListAdapter.itemCount.toString() else "0")
                    .build()
                    .submit()
            }
        }
    }

    override fun initElementTrackers() {
        // The red-dot count is read once, here at registration, rather than each time the tracker
        // fires.
        registerElementTracker(
            binding.top.portraitFriendsApplyListIcon,
            trackPage,
            "new_fans",
            ctxMap = mapOf("reddotCnt" to MessengerDataStore.followCount.value.toLong().toString())
        )
    }

    override val trackPage: String = "friend_and_message_list"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated so a destroyed view's callback is not left
        // registered.
        TapRelationInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A hidden fragment shows no rows, so exposure is checked again once it becomes
            // visible.
            friendsListAdapter.checkVisibleItemsExposure()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.portraitFriendsListEmptyContainer.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFriendsList()
        initClickListeners()
        initSearch()
        TapRelationInternal.registerKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun registerObservers() {
        // Each collector here runs only while the fragment is at least resumed and is suspended
        // otherwise. collectLatest drops work for a value that is replaced before it finishes.
        lifecycleScope.launchWhenResumed {
            MessengerDataStore.friendsList.collectLatest { friendsList ->
                if (binding.portraitFriendsListSearchWidget.isSearching()) {
                    // While a search is active, list updates are dropped so they don't replace the
                    // filtered results. The full list comes back from the data store's current
                    // list when the search is cancelled.
                    return@collectLatest
                }
                friendsListAdapter.checkVisibleItemsExposure()
                // An empty list also hides the search box, because there is nothing to search; the
                // no-friends tip is shown instead.
                if (friendsList.isEmpty()) {
                    binding.portraitFriendsListRv.gone()
                    binding.portraitFriendsListSearchWidget.gone()
                    binding.portraitFriendsListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_FRIENDS)
                    binding.portraitFriendsListEmptyContainer.show()
                } else {
                    binding.portraitFriendsListSearchWidget.visible()
                    binding.portraitFriendsListEmptyContainer.hide()
                    binding.portraitFriendsListRv.visible()
                    friendsListAdapter.setData(friendsList)
                    // Open the chat with the requested anchor friend once, then clear the request
                    if (TapRelationInternal.anchorFriendId.isNotEmpty()) {
                        friendsList.find {
                            it.user.sdkUserId == TapRelationInternal.anchorFriendId
                        }?.also {
                            TapRelationInternal.currentChattingFriend = it
                            // Emits inside the collector's coroutine; the chat view reacts to this
                            // flow, while currentChattingFriend keeps the same friend for code
                            // that reads it directly.
                            activityViewModel.currentChattingFriend.emit(it)
                        }
                        TapRelationInternal.anchorFriendId = ""
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            activityViewModel.realtimeReceivedMessage.collectLatest {
                friendsListAdapter.onRealtimeMessageReceived(it)
            }
        }
        lifecycleScope.launchWhenResumed {
            activityViewModel.realtimeMuteMessage.collectLatest {
                friendsListAdapter.onRealtimeMuteMessageReceived(it)
            }
        }
        lifecycleScope.launchWhenResumed {
            // Drives the apply-list badge. Any value above zero shows the formatted count and zero
            // hides the badge; invisible keeps the header layout from shifting.
            MessengerDataStore.followCount.collectLatest {
                if (it > 0) {
                    binding.top.portraitFriendsItemUnreadCount.visible()
                    binding.top.portraitFriendsItemUnreadCount.text = it.formatUnreadCount()
                } else {
                    binding.top.portraitFriendsItemUnreadCount.invisible()
                }
            }
        }
    }

    private fun initFriendsList() {
        // With a cached list the view is filled right away; otherwise the fetch result reaches the
        // screen through the friendsList collector in registerObservers.
        if (MessengerDataStore.getCurrentFriendsList().isNotEmpty()) {
            binding.portraitFriendsListSearchWidget.visible()
            binding.portraitFriendsListEmptyContainer.hide()
            binding.portraitFriendsListRv.visible()
            friendsListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
        } else {
            MessengerDataStore.fetchFriendsList()
        }
        binding.portraitFriendsListRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.portraitFriendsListRv.adapter = friendsListAdapter
        // The adapter reports row actions back through this callback, so chat navigation and
        // invite sending stay in the fragment.
        friendsListAdapter.setInteractCallback(object : OnFriendsInteractCallback {
            override fun onChatting(friend: FriendsListItem) {
                TapRelationInternal.currentChattingFriend = friend
                // The flow emit suspends, so it runs in a coroutine tied to the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    activityViewModel.currentChattingFriend.emit(friend)
                }
            }

            override fun onInvite(friend: FriendsListItem, position: Int, inviteContainer: ViewGroup) {
                val userId = friend.user.sdkUserId
                // A fresh id for each invite attempt; on failure the same id is handed to the
                // adapter so it can match the failed send.
                val sendId = UUID.randomUUID().toString()
                // Sends a single-recipient game invite with a null second argument. The result
                // comes back through the callback, whose methods switch to the main thread before
                // touching the adapter or views.
                activityViewModel.sendSharingMessage(
                    listOf(userId),
                    null,
                    sendId,
                    MessageSharingReq(
                        messageParams = MessageParams("game_invite")
                    ),
                    object : TapTapCallback<SendSharingMessageResult> {
                        override fun onFail(exception: TapTapException) {
                            runOnMain {
                                friendsListAdapter.onInviteFail(
                                    exception.message,
                                    searchKeyword,
                                    listOf(userId),
                                    sendId
                                )
                                // The invite container is made enabled and clickable again only on
                                // failure, so the user can retry; on success it is left as it is.
                                inviteContainer.isEnabled = true
                                inviteContainer.isClickable = true
                                showToast("邀请失败，请稍后重试")
                            }
                        }

                        override fun onSuccess(result: SendSharingMessageResult) {
                            runOnMain {
                                showToast("邀请成功")
                                // The adapter gets the row position and the returned result list
                                // to update that row.
                                friendsListAdapter.onInvited(friend, position, result.list)
                            }
                        }
                    }
                )
            }
        })
    }

    private fun initClickListeners() {
        binding.top.portraitFriendsListCloseIcon.setOnClickListener {
            activity?.finish()
        }
        binding.top.portraitFriendsApplyListIcon.setOnClickListener {
            RelationTracker.click(
                page = trackPage,
                objectType = "new_fans",
                ctxMap = mapOf("reddotCnt" to MessengerDataStore.followCount.value.toLong().toString())
            )
            // Asks the activity to open the apply list through the shared view model.
            lifecycleScope.launch {
                activityViewModel.applyListIntent.emit(true)
            }
            // Hiding the badge now gives immediate feedback; setting followCount to 0 below also
            // drives the badge collector to hide it and keeps the tracked red-dot count at zero.
            binding.top.portraitFriendsItemUnreadCount.invisible()
            RelationApi.markAsRead()
            MessengerDataStore.followCount.value = 0L
        }
        binding.top.portraitFriendsMenuIcon.setOnClickListener {
            RelationTracker.click("friend_and_message_list", "more_settings_icon")
            // A new popup is built on every tap and replaces the stored reference. Its items are a
            // notification toggle and an add-friends entry that leaves for the TapTap app.
            popupWindow = CommonPopupWindow.Builder(requireContext())
                .setDelegate(
                    ListItemDelegate.Builder()
                        .use {
                            it.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
                            it.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
                        }
                        .setItems(
                            listOf(
                                ToggleItemDelegate.Toggle(
                                    title = "新消息横幅提示",
                                    isChecked = TapRelationInternal.isNotificationEnable(),
                                    onCheckChanged = {
                                        RelationTracker.click(
                                            page = "friend_and_message_list",
                                            objectType = "settings_new_message_bar_switch",
                                            ctxMap = mapOf(
                                                "item_status"
                                                        to (if (TapRelationInternal.isNotificationEnable()) "on" else "off")
                                            )
                                        )
                                        activityViewModel.setNotificationSetting(it)
                                    }
                                ),
                                HintItemDelegate.Hint(
                                    title = "添加好友",
                                    hint = "需前往TapTap",
                                    onClick = {
                                        popupWindow?.dismiss()
                                        val sessionId = generateSessionId()
                                        RelationTracker.click(
                                            page = "friend_and_message_list",
                                            objectType = "settings_add_friends_item",
                                            ctxMap = mapOf("session_id" to sessionId)
                                        )
                                        goTapTap(targetUri = TapRelationInternal.goTapAddFriendUri, sessionId = sessionId)
                                    }
                                )
                            )
                        )
                        .build()
                )
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            popupWindow?.showAsDropDown(binding.top.portraitFriendsMenuIcon)
            // View events for both items are sent only if the popup actually reached the showing
            // state.
            if (popupWindow?.isShowing == true) {
                RelationTracker.view(
                    page = "friend_and_message_list",
                    objectType = "settings_new_message_bar_switch",
                    ctxMap = mapOf(
                        "item_status"
                                to (if (TapRelationInternal.isNotificationEnable()) "on" else "off")
                    )
                )
                RelationTracker.view(
                    page = "friend_and_message_list",
                    objectType = "settings_add_friends_item"
                )
            }
        }
    }

    private fun initSearch() {
        // Cancel support is turned on so onCancelSearch can restore the full list.
        binding.portraitFriendsListSearchWidget.setEnableCancel(true)
        binding.portraitFriendsListSearchWidget.setActionCallback(object : SearchActionCallback {
            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword clears the adapter instead of restoring the full list, which
                // comes back only on cancel. The empty tip is hidden so a blank list is shown.
                if (keyword.isEmpty()) {
                    friendsListAdapter.setData(emptyList())
                    binding.portraitFriendsListEmptyContainer.hide()
                    binding.portraitFriendsListRv.visible()
                    return
                }
                // Matching is a case-insensitive substring test on name or alias, so "ab" matches
                // both "Abby" and an alias "CRAB".
                val filterList = MessengerDataStore.getCurrentFriendsList().filter {
                    it.user.name.contains(
                        keyword,
                        true
                    ) || it.user.alias.contains(keyword, true)
                }
                // No matches shows the no-data tip, not the no-friends tip used when the friend
                // list itself is empty.
                if (filterList.isEmpty()) {
                    binding.portraitFriendsListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_DATA)
                    binding.portraitFriendsListEmptyContainer.show()
                    binding.portraitFriendsListRv.gone()
                } else {
                    binding.portraitFriendsListEmptyContainer.hide()
                    binding.portraitFriendsListRv.visible()
                }
                // The keyword is passed along with the results so the adapter can use it when
                // showing rows.
                friendsListAdapter.setSearchData(filterList, keyword)
            }

            override fun onCancelSearch(edit: EditText) {
                searchKeyword = ""
                // The keyboard is closed through the input method service before the full list
                // from the data store is restored.
                imeService.hideSoftInputFromWindow(edit.windowToken, 0)
                binding.portraitFriendsListEmptyContainer.hide()
                binding.portraitFriendsListRv.visible()
                // Restores whatever the data store holds now, which covers updates the friendsList
                // collector skipped while searching.
                friendsListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
            }

            override fun onStartSearching() {
                RelationTracker.click("friend_and_message_list", "search_user_input")
                // Entering search mode starts from an empty list until a keyword produces matches.
                friendsListAdapter.setData(emptyList())
            }

        })
    }
}
