/*
 * Shows a landscape screen where the user picks friends from a searchable vertical list, sees the
 * picks in a horizontal strip, and sends each of them an invitation message. The two adapters keep
 * each other in step through OnSelectedListener callbacks: picking in the invite list adds to the
 * send strip, removing from the strip unselects in the invite list, and the send container is
 * shown or hidden as the selection fills or empties. Friend data comes from MessengerDataStore,
 * either from its cached list when the view is created or from the friendsList flow collected in
 * registerObservers, which is skipped while a search is active. Pressing send issues one
 * sendSharingMessage per selected friend, as a team invite when newInstance received a team id and
 * as a game invite otherwise, with tracking events for the click, each failure and each success.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isVisible
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentLandscapeInviteListBinding
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.runOnMainWithDelay
import com.taptap.sdk.relation.internal.model.Extra
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.track.InvitePlaySendBtnClickEvent
import com.taptap.sdk.relation.internal.track.InvitePlaySendBtnSendFailEvent
import com.taptap.sdk.relation.internal.track.InvitePlaySendBtnSendSuccessEvent
import com.taptap.sdk.relation.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 横屏可水平滚动的selectedList数据
 */
class LandscapeInviteListFragment : BaseMessengerFragment() {

    /**
     * The binding is created through inflateByReflect on first access, and onCreateView returns
     * its root, so the layout comes from this delegate and not from the inflater passed to
     * onCreateView.
     */
    private val binding: FragmentLandscapeInviteListBinding by LifecycleAwareViewBinding { _: Fragment ->
        inflateByReflect(FragmentLandscapeInviteListBinding::class.java)
    }
    /**
     * Both adapters are plain fields created once per fragment instance, so their data and
     * selection are not tied to any one view hierarchy the way the binding is.
     */
    private val inviteListAdapter = LandscapeInviteListAdapter()
    private val sendListAdapter = LandscapeSendFriendAdapter()
    /**
     * Empty means no team. It is filled from the arguments in onCreate, and the send handler
     * checks it to choose between a team_invite and a game_invite message.
     */
    private var teamId = ""

    override val trackPage: String = "invite_play_friend_list"

    /**
     * Holds the last keyword passed to onKeywordChange so the search-end event can report it when
     * the keyboard closes.
     */
    private var searchKeyword = ""

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only reads the binding
     * while a view exists. It reports a search-end event only when the keyboard hides during an
     * active search.
     */
    private var keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHidden() {
            if (binding.landscapeInviteListSearch.isSearching()) {
                SearchInputEndEvent.Builder().action("searchInputEnd")
                    .page(trackPage)
                    .objectType("search_user")
                    .putExtras("search_keyword", searchKeyword)
                    .putExtras(
                        "search_result_cnt",
                        if (binding.landscapeInviteListSearch.isSearching()) {
                            // The result count is the invite adapter's item count at the moment
                            // the keyboard hides, sent as a string.
                            inviteListAdapter.itemCount.toString()
                        } else {
                            "0"
                        }
                    )
                    .build()
                    .submit()
            }
        }
    }

    companion object {
        /**
         * The team id is stored under KEY_TEAM_ID. Keeping the default empty string makes every
         * send a game_invite rather than a team_invite.
         */
        fun newInstance(teamId: String = ""): LandscapeInviteListFragment =
            LandscapeInviteListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_TEAM_ID", teamId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or missing key both give an empty string, so teamId is never null.
        teamId = arguments?.getString("KEY_TEAM_ID", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated. Without it, the callback would keep
        // reading a binding whose view is gone.
        TapRelationInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the fragment's resume to the empty-tips view so it can refresh whatever state
        // it shows.
        binding.landscapeInviteListEmptyContainer.onResume()
    }

    /**
     * Order matters here: listeners and adapters are wired before any data is set, and initSearch
     * runs before the initial list is shown, so the first setData already goes to a fully
     * configured list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        TapRelationInternal.registerKeyboardChangeCallback(keyboardChangeCallback)
        binding.landscapeInviteListSearch.setEditBackground(R.drawable.bg_input_edit_gray_landscape)
        binding.landscapeInviteListRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.landscapeInviteListRv.adapter = inviteListAdapter
        // The invite list reports each pick or removal here, and the send strip mirrors it by
        // adding or removing the same FriendsListItem.
        inviteListAdapter.setOnSelectedChangeListener(object : OnSelectedListener {
            override fun onSelected(
                friend: FriendsListItem,
                isEmpty: Boolean,
                resetSearch: Boolean
            ) {
                // On select, the send container is always made visible, because the selection now
                // has at least one entry. The isEmpty flag is not consulted here.
                sendListAdapter.addData(friend)
                if (!binding.landscapeInviteSendContainer.isVisible()) {
                    binding.landscapeInviteSendContainer.visible()
                }
                // When the pick came from a search result and resetSearch is set, the search box
                // is cleared and the full cached friend list is put back in the adapter.
                if (resetSearch) {
                    binding.landscapeInviteListSearch.reset()
                    inviteListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
                }
            }

            override fun onUnselected(
                friend: FriendsListItem,
                isEmpty: Boolean,
                resetSearch: Boolean
            ) {
                // The container is hidden only when the adapter reports the selection is now
                // empty. For example, removing the last of two picks hides it, while removing one
                // of three keeps it shown.
                sendListAdapter.removeData(friend)
                if (isEmpty) {
                    binding.landscapeInviteSendContainer.gone()
                } else {
                    binding.landscapeInviteSendContainer.visible()
                }
                if (resetSearch) {
                    binding.landscapeInviteListSearch.reset()
                    inviteListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
                }
            }
        })
        binding.landscapeInviteSendRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.landscapeInviteSendRv.adapter = sendListAdapter

        // Removing a friend from the horizontal strip calls unselectFriend so the vertical list
        // drops the same friend's selection. resetSearch is not used on this path.
        sendListAdapter.setSelectedListener(object : OnSelectedListener {
            override fun onUnselected(
                friend: FriendsListItem,
                isEmpty: Boolean,
                resetSearch: Boolean
            ) {
                inviteListAdapter.unselectFriend(friend)
                if (isEmpty) {
                    binding.landscapeInviteSendContainer.gone()
                } else {
                    binding.landscapeInviteSendContainer.visible()
                }
            }
        })
        initSearch()
        // A non-empty cache is shown at once. An empty cache starts fetchFriendsList, and the list
        // stays as laid out until updateFriendsList runs, for example from the friendsList
        // collector in registerObservers.
        MessengerDataStore.run {
            if (getCurrentFriendsList().isEmpty()) {
                fetchFriendsList()
            } else {
                binding.landscapeInviteListSearch.visible()
                binding.landscapeInviteListRv.visible()
                updateFriendsList(getCurrentFriendsList())
            }
        }
    }

    /**
     * Sets up the close button, which finishes the host activity, and the send button, which
     * validates the selection and sends one invitation per friend.
     */
    private fun initClickListeners() {
        binding.landscapeInviteListClose.setOnClickListener {
            activity?.finish()
        }
        binding.landscapeInviteSendButton.setOnClickListener {
            // With nothing selected, a toast is shown and no request or tracking event is made.
            if (inviteListAdapter.selectedList.isEmpty()) {
                showToast("请至少选择一位好友")
            } else {
                // The selection is mapped to sdkUserIds, and the typed text is read once, so every
                // message in this batch shares the same content.
                val inviteList = inviteListAdapter.selectedList
                val friends = inviteList.map { it.user.sdkUserId }
                val text = binding.landscapeInviteSendEdit.text.toString()
                // 点击邀请
                InvitePlaySendBtnClickEvent.Builder()
                    .action("click")
                    .page(trackPage)
                    .objectType("invite_play_send_btn")
                    .putExtras(
                        "invite_friends_list",
                        friends.joinToString(",")
                    )
                    .putExtras("invite_text", text)
                    .putExtras("block", trackPage)
                    .build()
                    .submit()

                // 开始发送
                friends.forEach { sdkUserId ->
                    val sendMessageId = UUID.randomUUID().toString()
                    // Each friend gets a separate request with a fresh random UUID as its sendId.
                    // Three selected friends therefore produce three requests, each failure
                    // reported with its own send_message_id. A non-empty teamId sends a
                    // team_invite that carries the team id in Extra, and an empty one falls
                    // through to the game_invite branch.
                    if (teamId.isNotEmpty()) {
                        activityViewModel.sendSharingMessage(
                            receiverUserIdList = listOf(sdkUserId),
                            content = text,
                            sendId = sendMessageId,
                            sharing = MessageSharingReq(
                                messageParams = MessageParams(
                                    objType = "team_invite",
                                    objId = TapRelationInternal.tapAppId,
                                    extra = Extra(teamId = teamId)
                                )
                            ),
                            object : TapTapCallback<SendSharingMessageResult> {
                                // Reports a failure for this one friend. The message_type is
                                // message_invite_join_game_team when no text was typed, otherwise
                                // message_words, and the exception message becomes failed_reason,
                                // or an empty string when it has none.
                                override fun onFail(exception: TapTapException) {
                                    // When the fragment is already detached, the failure is
                                    // dropped without a tracking event.
                                    if (isDetached) return
                                    // 邀请发送失败
                                    InvitePlaySendBtnSendFailEvent.Builder()
                                        .action("messageSendFail")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putArgs(
                                            "failed_reason",
                                            exception.message ?: ""
                                        )
                                        .putExtras(
                                            "invite_sdk_user_id",
                                            sdkUserId
                                        )
                                        .putExtras("invite_text", text)
                                        .putExtras("block", trackPage)
                                        .putExtras(
                                            "message_type",
                                            if (text.isEmpty()) "message_invite_join_game_team" else "message_words"
                                        )
                                        .putExtras("send_message_id", sendMessageId)
                                        .putExtras("game_id", TapRelationInternal.tapAppId)
                                        .build()
                                        .submit()
                                }

                                // One success event is sent for each entry in result.list, using
                                // that entry's messageId and tracked message type. The toast and
                                // delayed finish follow, once per successful friend.
                                override fun onSuccess(result: SendSharingMessageResult) {
                                    // 邀请发送成功
                                    result.list.forEach {
                                        InvitePlaySendBtnSendSuccessEvent.Builder()
                                            .action("messageSendSuccess")
                                            .page(trackPage)
                                            .objectType("invite_play_send_btn")
                                            .putExtras(
                                                "invite_sdk_user_id",
                                                sdkUserId
                                            )
                                            .putExtras("invite_text", text)
                                            .putExtras("block", trackPage)
                                            .putExtras(
                                                "message_type",
                                                it.getTrackMessageType()
                                            )
                                            .putExtras("message_id", it.messageId)
                                            .putExtras("game_id", TapRelationInternal.tapAppId)
                                            .build()
                                            .submit()
                                    }
                                    showToast("邀请成功")
                                    // The activity is finished 500 ms later on the main thread.
                                    // Each friend's success schedules its own finish, and activity
                                    // is null-checked when the delay ends.
                                    runOnMainWithDelay(500) {
                                        activity?.finish()
                                    }
                                }
                            }
                        )
                    } else {
                        // Without a team id, the message is a game_invite whose objId is the app
                        // id and which carries no Extra.
                        activityViewModel.sendSharingMessage(
                            receiverUserIdList = listOf(sdkUserId),
                            content = text,
                            sendId = sendMessageId,
                            sharing = MessageSharingReq(
                                messageParams = MessageParams(
                                    objType = "game_invite",
                                    objId = TapRelationInternal.tapAppId
                                )
                            ),
                            object : TapTapCallback<SendSharingMessageResult> {
                                // Failure tracking for game invites uses
                                // message_invite_game_online as the message_type when the text is
                                // empty, otherwise message_words.
                                override fun onFail(exception: TapTapException) {
                                    // 邀请发送失败
                                    InvitePlaySendBtnSendFailEvent.Builder()
                                        .action("messageSendFail")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putArgs(
                                            "failed_reason",
                                            exception.message ?: ""
                                        )
                                        .putExtras(
                                            "invite_sdk_user_id",
                                            sdkUserId
                                        )
                                        .putExtras("invite_text", text)
                                        .putExtras("block", trackPage)
                                        .putExtras(
                                            "message_type",
                                            if (text.isEmpty()) "message_invite_game_online" else "message_words"
                                        )
                                        .putExtras("game_id", TapRelationInternal.tapAppId)
                                        .putExtras("send_message_id", sendMessageId)
                                        .build()
                                        .submit()
                                }

                                // Handles success the same way as the team branch: one success
                                // event per returned message, then a toast and a delayed finish of
                                // the activity.
                                override fun onSuccess(result: SendSharingMessageResult) {
                                    // 邀请发送成功
                                    result.list.forEach {
                                        InvitePlaySendBtnSendSuccessEvent.Builder()
                                            .action("messageSendSuccess")
                                            .page(trackPage)
                                            .objectType("invite_play_send_btn")
                                            .putExtras(
                                                "invite_sdk_user_id",
                                                sdkUserId
                                            )
                                            .putExtras("invite_text", text)
                                            .putExtras("block", trackPage)
                                            .putExtras(
                                                "message_type",
                                                it.getTrackMessageType()
                                            )
                                            .putExtras("game_id", TapRelationInternal.tapAppId)
                                            .putExtras("message_id", it.messageId)
                                            .build()
                                            .submit()
                                    }
                                    showToast("邀请成功")
                                    runOnMainWithDelay(500) {
                                        activity?.finish()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Connects the search widget so that typing filters the cached friend list locally, with no
     * network request. Cancel restores the full list.
     */
    private fun initSearch() {
        binding.landscapeInviteListSearch.setEnableCancel(true)
        binding.landscapeInviteListSearch.setActionCallback(object : SearchActionCallback {
            override fun onCancelSearch(edit: EditText) {
                // Cancel hides the soft keyboard and goes back through updateFriendsList, which
                // also chooses between the list and the no-friends tip.
                imeService.hideSoftInputFromWindow(edit.windowToken, 0)
                updateFriendsList(MessengerDataStore.getCurrentFriendsList())
            }

            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword clears the adapter but keeps the list visible with no tip, so a
                // blank search shows an empty area rather than the no-data message.
                if (keyword.isEmpty()) {
                    inviteListAdapter.setData(emptyList())
                    binding.landscapeInviteListRv.visible()
                    binding.landscapeInviteListEmptyContainer.gone()
                } else {
                    val friendsList = MessengerDataStore.getCurrentFriendsList()
                    val searchResult = mutableListOf<FriendsListItem>()
                    friendsList.forEach {
                        // Matching is a case-insensitive substring test on name or alias. For
                        // example, "bob" matches friends named "Bob" and "Bobby".
                        if (it.user.name.contains(keyword, ignoreCase = true) || it.user.alias.contains(
                                keyword,
                                ignoreCase = true
                            )
                        ) {
                            searchResult.add(it)
                        }
                    }
                    // When nothing matches, the list is hidden and the NO_DATA tip is shown.
                    // setSearchData below still runs, with the empty result and the keyword.
                    if (searchResult.isEmpty()) {
                        binding.landscapeInviteListRv.gone()
                        binding.landscapeInviteListEmptyContainer.visible()
                        binding.landscapeInviteListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_DATA)
                    } else {
                        binding.landscapeInviteListRv.visible()
                        binding.landscapeInviteListEmptyContainer.gone()
                    }
                    // The keyword is passed along with the matches, so the adapter receives the
                    // search term together with the filtered list.
                    inviteListAdapter.setSearchData(
                        searchResult,
                        keyword
                    )
                }
            }

            // Entering search mode records a tracking click tagged as horizontal-screen style,
            // then empties the list so nothing shows until a keyword is typed.
            override fun onStartSearching() {
                RelationTracker.click(
                    trackPage,
                    "search_user_input",
                    mapOf("ui_style_type" to "horizontal_screen")
                )
                inviteListAdapter.setData(emptyList())
            }
        })
    }

    /**
     * Switches between the friend list and the NO_FRIENDS tip. An empty list also hides the search
     * box, because there is nothing to search. The adapter receives the list in both cases.
     */
    private fun updateFriendsList(list: List<FriendsListItem>) {
        if (list.isEmpty()) {
            binding.landscapeInviteListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_FRIENDS)
            binding.landscapeInviteListEmptyContainer.show()
            binding.landscapeInviteListRv.gone()
            binding.landscapeInviteListSearch.gone()
        } else {
            binding.landscapeInviteListEmptyContainer.hide()
            binding.landscapeInviteListRv.visible()
            binding.landscapeInviteListSearch.visible()
        }
        inviteListAdapter.setData(list)
    }

    /**
     * Collects the store's friendsList on the fragment's lifecycleScope. collectLatest drops work
     * for an older value when a newer one arrives.
     */
    override fun registerObservers() {
        lifecycleScope.launch {
            MessengerDataStore.friendsList.collectLatest {
                // While a search is active, incoming lists are ignored so they do not overwrite
                // the filtered results. The full list is applied again when the search is
                // cancelled.
                if (!binding.landscapeInviteListSearch.isSearching()) {
                    updateFriendsList(it)
                }
            }
        }
    }
}
