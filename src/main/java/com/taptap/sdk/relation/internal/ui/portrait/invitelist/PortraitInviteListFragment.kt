/*
 * Lets the user pick friends from a vertical invite list and send each of them a team or game
 * invitation, with an optional text message. Choosing a friend in the invite adapter adds them to
 * a horizontal send adapter, and removing a friend there unselects them in the invite adapter, so
 * the two lists stay in step. The friend list comes from MessengerDataStore, either from its
 * current cache or from the friendsList flow collected in registerObservers. A search widget
 * filters that cached list locally, and while a search is active, flow updates are ignored. Each
 * step (search input, send click, per-message success or failure) is reported through tracking
 * events tagged with trackPage.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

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
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.databinding.FragmentPortraitInviteBinding
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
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
import com.taptap.sdk.relation.internal.track.SearchInputClickEvent
import com.taptap.sdk.relation.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.UUID

internal class PortraitInviteListFragment : BaseMessengerFragment() {

    // Inflates the binding by reflection on its class
    private val binding: FragmentPortraitInviteBinding by LifecycleAwareViewBinding { _: Fragment ->
        inflateByReflect(FragmentPortraitInviteBinding::class.java)
    }

    /**
     * Vertical list of all friends, or of search matches; its selected list decides who receives
     * invitations.
     */
    private val inviteListAdapter = PortraitInviteListAdapter()

    /**
     * Horizontal strip of the friends chosen so far; removing one here is sent back to
     * inviteListAdapter.
     */
    private val sendListAdapter = PortraitSendFriendAdapter()

    /**
     * Read from the "KEY_TEAM_ID" argument in onCreate; an empty value makes the send button use
     * the "game_invite" message instead of "team_invite".
     */
    private var teamId = ""

    /**
     * Last keyword typed in the search widget, kept only so the keyboard-hidden event can report
     * it.
     */
    private var searchKeyword = ""

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; when the keyboard closes
     * during a search, it logs the keyword and the number of rows the invite adapter currently
     * shows.
     */
    private val keyboardChangeCallback: KeyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHidden() {
            if (binding.portraitInviteSearchWidget.isSearching()) {
                SearchInputEndEvent.Builder().action("searchInputEnd").page(trackPage)
                    .objectType("search_user")
                    .putExtras("search_keyword", searchKeyword)
                    .putExtras(
                        "search_result_cnt",
                        if (binding.portraitInviteSearchWidget.isSearching()) inviteListAdapter.itemCount.toString() else "0"
                    )
                    .build().submit()
            }
        }
    }

    override val trackPage = "invite_play_friend_list"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves teamId empty, which selects the game-invite path.
        arguments?.let { bundle ->
            teamId = bundle.getString("KEY_TEAM_ID", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the lazily inflated binding, so the inflater and container
        // parameters go unused.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a recreated view does not leave an
        // extra callback attached.
        TapRelationInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the empty-state view so it can refresh itself while the page is
        // visible.
        binding.portraitInviteListEmptyContainer.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.portraitInviteListRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.portraitInviteListRv.adapter = inviteListAdapter
        // Selection changes in the main list are mirrored into sendListAdapter; the flags supplied
        // by the adapter decide whether the send bar stays visible and whether an active search is
        // cleared.
        inviteListAdapter.setOnSelectedChangeListener(object : OnSelectedListener {
            override fun onSelected(friend: FriendsListItem, sendHidden: Boolean, resetSearch: Boolean) {
                sendListAdapter.addData(friend)
                binding.portraitInviteSendContainer.visible()
                // After a pick made from search results, the search is reset and the full cached
                // friend list is shown again.
                if (resetSearch) {
                    binding.portraitInviteSearchWidget.reset()
                    inviteListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
                }
            }

            override fun onUnselected(friend: FriendsListItem, sendHidden: Boolean, resetSearch: Boolean) {
                sendListAdapter.removeData(friend)
                // sendHidden is true when the adapter reports that no selection is left to show in
                // the send bar.
                if (sendHidden) {
                    binding.portraitInviteSendContainer.gone()
                } else {
                    binding.portraitInviteSendContainer.visible()
                }
                if (resetSearch) {
                    binding.portraitInviteSearchWidget.reset()
                    inviteListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
                }
            }
        })

        binding.portraitInviteSendRv.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.portraitInviteSendRv.adapter = sendListAdapter
        // Removing a friend from the send strip unselects the same friend in the main list, which
        // keeps getSelectedList in step with what the strip shows.
        sendListAdapter.setSelectedListener(object : OnSelectedListener {
            override fun onUnselected(friend: FriendsListItem, sendHidden: Boolean, resetSearch: Boolean) {
                inviteListAdapter.unselectFriend(friend)
                if (sendHidden) {
                    binding.portraitInviteSendContainer.gone()
                } else {
                    binding.portraitInviteSendContainer.visible()
                }
            }
        })

        initClickListeners()

        TapRelationInternal.registerKeyboardChangeCallback(keyboardChangeCallback)

        initSearch()

        // An empty cache triggers a fetch; a non-empty cache is drawn at once without waiting for
        // the flow.
        if (MessengerDataStore.getCurrentFriendsList().isEmpty()) {
            MessengerDataStore.fetchFriendsList()
        } else {
            updateFriendsList(MessengerDataStore.getCurrentFriendsList())
        }
    }

    private fun initClickListeners() {
        binding.portraitFriendsListCloseIcon.setOnClickListener {
            activity?.finish()
        }

        binding.portraitInviteSendButton.setOnClickListener {
            // The recipients come from the main list's selection, so an empty selection only shows
            // a toast and nothing is sent.
            if (inviteListAdapter.getSelectedList().isEmpty()) {
                showToast("请至少选择一位好友")
            } else {
                // The text is read once per click, and the same value goes into every request and
                // every tracking event of this batch.
                val inviteText = binding.portraitInviteSendEdit.text.toString()
                val inviteUserIds =
                    inviteListAdapter.getSelectedList().map {
                        it.user.sdkUserId
                    }
                // The ids are joined with commas for tracking, so selecting users 101 and 102
                // records "101,102".
                InvitePlaySendBtnClickEvent.Builder().action("click").page(trackPage)
                    .objectType("invite_play_send_btn")
                    .putExtras("invite_friends_list", inviteUserIds.joinToString(","))
                    .putExtras("invite_text", inviteText)
                    .putExtras("block", "invite_play_friend_list")
                    .build().submit()
                // Each recipient gets its own request and a fresh UUID sendId, so a failure can be
                // traced to one user's message through send_message_id.
                for (userId in inviteUserIds) {
                    val sendId = UUID.randomUUID().toString()
                    // With a teamId, the request carries a "team_invite" message that includes the
                    // team; otherwise it carries a "game_invite" message for the app alone.
                    if (teamId.isNotEmpty()) {
                        activityViewModel.sendSharingMessage(
                            listOf(userId),
                            inviteText,
                            sendId,
                            MessageSharingReq(
                                messageParams = MessageParams(
                                    "team_invite",
                                    TapRelationInternal.tapAppId,
                                    Extra(teamId)
                                )
                            ),
                            object : TapTapCallback<SendSharingMessageResult> {
                                override fun onFail(exception: TapTapException) {

                                    // The failure event names its message type from the text: an
                                    // empty text gives "message_invite_join_game_team", and any
                                    // text gives "message_words".
                                    InvitePlaySendBtnSendFailEvent.Builder()
                                        .action("messageSendFail")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putArgs("failed_reason", exception.message ?: "")
                                        .putExtras("invite_sdk_user_id", userId)
                                        .putExtras("invite_text", inviteText)
                                        .putExtras("block", "invite_play_friend_list")
                                        .putExtras(
                                            "message_type",
                                            if (inviteText.isEmpty()) "message_invite_join_game_team" else "message_words"
                                        )
                                        .putExtras("send_message_id", sendId)
                                        .putExtras("game_id", TapRelationInternal.tapAppId)
                                        .build().submit()
                                }

                                override fun onSuccess(result: SendSharingMessageResult) {
                                    // One success event is logged per entry in result.list, each
                                    // with that message's own id and a type derived from the
                                    // message.
                                    result.list.forEach {
                                        InvitePlaySendBtnSendSuccessEvent.Builder()
                                            .action("messageSendSuccess")
                                            .page(trackPage)
                                            .objectType("invite_play_send_btn")
                                            .putExtras("invite_sdk_user_id", userId)
                                            .putExtras("invite_text", inviteText)
                                            .putExtras("block", "invite_play_friend_list")
                                            .putExtras("message_type", it.getTrackMessageType())
                                            .putExtras("message_id", it.messageId)
                                            .putExtras("game_id", TapRelationInternal.tapAppId)
                                            .build().submit()
                                    }
                                    // Every successful request shows the toast and schedules
                                    // finish 500 ms later. With several recipients, the first
                                    // success closes the activity even if other requests have not
                                    // answered yet.
                                    showToast("邀请成功")
                                    runOnMainWithDelay(500) {
                                        activity?.finish()
                                    }
                                }
                            }
                        )
                    } else {
                        activityViewModel.sendSharingMessage(
                            listOf(userId),
                            inviteText,
                            sendId,
                            MessageSharingReq(
                                messageParams = MessageParams(
                                    "game_invite",
                                    TapRelationInternal.tapAppId
                                )
                            ),
                            object : TapTapCallback<SendSharingMessageResult> {
                                override fun onFail(exception: TapTapException) {
                                    // Same failure tracking as the team path, except that an empty
                                    // text is recorded as "message_invite_game_online".
                                    InvitePlaySendBtnSendFailEvent.Builder()
                                        .action("messageSendFail")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putArgs("failed_reason", exception.message ?: "")
                                        .putExtras("invite_sdk_user_id", userId)
                                        .putExtras("invite_text", inviteText)
                                        .putExtras("block", "invite_play_friend_list")
                                        .putExtras(
                                            "message_type",
                                            if (inviteText.isEmpty()) "message_invite_game_online" else "message_words"
                                        )
                                        .putExtras("game_id", TapRelationInternal.tapAppId)
                                        .putExtras("send_message_id", sendId)
                                        .build().submit()
                                }

                                // Unlike the failure callback, the success callback records the
                                // server's message_id rather than the local sendId.
                                override fun onSuccess(result: SendSharingMessageResult) {
                                    result.list.forEach {
                                        InvitePlaySendBtnSendSuccessEvent.Builder()
                                            .action("messageSendSuccess")
                                            .page(trackPage)
                                            .objectType("invite_play_send_btn")
                                            .putExtras("invite_sdk_user_id", userId)
                                            .putExtras("invite_text", inviteText)
                                            .putExtras("block", "invite_play_friend_list")
                                            .putExtras("message_type", it.getTrackMessageType())
                                            .putExtras("game_id", TapRelationInternal.tapAppId)
                                            .putExtras("message_id", it.messageId)
                                            .build().submit()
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

    private fun initSearch() {
        // Enables the cancel action, whose callback, onCancelSearch, restores the full list.
        binding.portraitInviteSearchWidget.setEnableCancel(true)
        binding.portraitInviteSearchWidget.setActionCallback(object : SearchActionCallback {
            override fun onStartSearching() {
                SearchInputClickEvent.Builder().action("click").page(trackPage)
                    .objectType("search_user_input").build().submit()
                // Starting a search clears the list, so nothing is shown until a keyword arrives.
                inviteListAdapter.setData(listOf())
            }

            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword returns to the blank search state: the list is visible but
                // empty, and no "no data" tip is shown.
                if (keyword.isEmpty()) {
                    // reset 状态
                    inviteListAdapter.setData(listOf())
                    binding.portraitInviteListRv.visible()
                    binding.portraitInviteListEmptyContainer.gone()
                    return
                }

                // do search
                val currentList = MessengerDataStore.getCurrentFriendsList()
                // The filter is done locally against the cached list, with no network call; a
                // friend matches when either the name or the alias contains the keyword, ignoring
                // case. For example, "an" matches both "Dan" and "ANNA".
                val mutator = mutableListOf<FriendsListItem>()
                for (item in currentList) {
                    if (item.user.name.contains(keyword, true) ||
                        item.user.alias.contains(keyword, true)
                    ) {
                        mutator.add(item)
                    }
                }
                // Zero matches hide the list and show the no-data tip; any match brings the list
                // back.
                if (mutator.isEmpty()) {
                    binding.portraitInviteListRv.gone()
                    binding.portraitInviteListEmptyContainer.visible()
                    // empty type search
                    binding.portraitInviteListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_DATA)
                } else {
                    binding.portraitInviteListRv.visible()
                    binding.portraitInviteListEmptyContainer.gone()
                }

                // The keyword is passed along with the matches, so the adapter receives it
                // together with the filtered rows.
                inviteListAdapter.setSearchResult(mutator, keyword)
            }

            override fun onCancelSearch(edit: EditText) {
                // imeService is inherited from the base fragment; hiding the keyboard here
                // precedes restoring the full cached list.
                imeService.hideSoftInputFromWindow(edit.windowToken, 0)
                updateFriendsList(MessengerDataStore.getCurrentFriendsList())
            }

        })
    }

    /**
     * 更新好友列表
     */
    private fun updateFriendsList(list: List<FriendsListItem>) {
        // An empty list shows the no-friends tip and hides both the list and the search widget,
        // since there is nothing to search.
        if (list.isEmpty()) {
            binding.portraitInviteListEmptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_FRIENDS)
            binding.portraitInviteListEmptyContainer.show()
            binding.portraitInviteListRv.gone()
            binding.portraitInviteSearchWidget.gone()
        } else {
            binding.portraitInviteListEmptyContainer.hide()
            binding.portraitInviteListRv.visible()
            binding.portraitInviteSearchWidget.visible()
        }
        // The adapter is updated in both branches, so an empty list also clears any rows shown
        // earlier.
        inviteListAdapter.setData(list)
    }

    override fun registerObservers() {
        // The collector runs in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            MessengerDataStore.friendsList.collect {
                // Emissions that arrive during a search are dropped, so they cannot overwrite the
                // filtered results; return@collect skips only the current value, and collection
                // goes on.
                if (binding.portraitInviteSearchWidget.isSearching()) {
                    return@collect
                }
                updateFriendsList(it)
            }
        }
    }

    companion object {
        /**
         * Stores teamId under the same key that onCreate reads back; passing an empty string gives
         * a plain game invitation.
         */
        fun newInstance(teamId: String): PortraitInviteListFragment {
            val fragment = PortraitInviteListFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TEAM_ID", teamId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
