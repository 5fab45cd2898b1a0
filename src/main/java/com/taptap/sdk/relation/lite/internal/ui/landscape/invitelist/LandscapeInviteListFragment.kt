/*
 * Shows a landscape screen where the user picks friends from a paged friend list and sends each of
 * them an invite message. Friend pages come from flows on RelationLiteDataStore and go into
 * LandscapeInviteListAdapter, and a search box filters the already loaded friends by name or alias
 * on the device. Selecting or unselecting in the main list mirrors the friend into
 * LandscapeSendFriendAdapter, and removing from that strip unselects it in the main list. The send
 * button posts one sharing request per selected friend through RelationLiteRepository and records
 * tracking events. onViewCreated does all the binding once per view, and onDestroyView clears the
 * shared store and resets the paging cursor and the guard.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.lite.internal.RelationLiteRepository
import com.taptap.sdk.relation.lite.internal.RelationLiteTracker
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.extensions.dispatchMain
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.extensions.trackMessageType
import com.taptap.sdk.relation.lite.internal.model.Extra
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import com.taptap.sdk.relation.lite.internal.model.MessageParams
import com.taptap.sdk.relation.lite.internal.model.MessageShareRequest
import com.taptap.sdk.relation.lite.internal.model.MessageSharingReq
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnClickEvent
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendFailEvent
import com.taptap.sdk.relation.lite.internal.track.InvitePlaySendBtnSendSuccessEvent
import com.taptap.sdk.relation.lite.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.lite.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.lite.internal.ui.widgets.RefreshLoadRecyclerView
import com.taptap.sdk.relation.lite.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.relation.lite.internal.ui.widgets.SearchWidget
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * Takes an optional team id through its arguments: a non-empty id sends "team_invite" messages,
 * and an empty one sends "game_invite" messages.
 */
internal class LandscapeInviteListFragment : BaseMessengerFragment() {

    companion object {
        /**
         * The default empty teamId makes the send button use the "game_invite" branch. The value
         * is stored under "KEY_TEAM_ID" and read back in onCreate.
         */
        fun newInstance(teamId: String = "") =
            LandscapeInviteListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_TEAM_ID", teamId)
                }
            }
    }

    /**
     * Bound in onViewCreated. It stays null until then, so every call on it uses a safe call.
     */
    var inviteListRv: RefreshLoadRecyclerView? = null
    val inviteListAdapter = LandscapeInviteListAdapter()
    /**
     * Cursor for the next friend page. It is sent with each fetch and replaced by the cursor in
     * each response. An empty value after a response means no more pages. It is reset to empty in
     * onDestroyView.
     */
    var nextPage = ""
    /**
     * Optional message text. It is read again at send time and inside each callback, so edits made
     * while requests are pending show up in the tracking data.
     */
    var sendEdit: EditText? = null

    /**
     * Set only in onCreate from the arguments. It is empty when none was given.
     */
    private var teamId = ""
    private var searchWidget: SearchWidget? = null
    private var sendRv: RecyclerView? = null
    private var sendContainer: ViewGroup? = null
    private var emptyContainer: EmptyTipsView? = null
    private val sendListAdapter = LandscapeSendFriendAdapter()

    override val layoutRes: Int = R.layout.relation_lite_fragment_landscape_invite_list

    override val trackPage: String = "invite_play_friend_list"

    /**
     * Guard that makes onViewCreated bind views and listeners only while false. onDestroyView sets
     * it back to false.
     */
    private var isInitialized = false
    /**
     * Latest search text. It is kept only so the keyboard-hidden event can report what was
     * searched.
     */
    private var searchKeyword = ""
    /**
     * Registered in onViewCreated and unregistered in onDestroyView. When the keyboard hides
     * during a search, it submits a search-end event with the keyword and the result count.
     */
    private var keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHidden() {
            searchWidget?.let {
                if (it.isSearching()) {
                    SearchInputEndEvent.Builder()
                        .action("searchInputEnd")
                        .page(trackPage)
                        .objectType("search_user")
                        .putExtras("search_keyword", searchKeyword)
                        .putExtras(
                            "search_result_cnt",
                            if (searchWidget?.isSearching() == true) {
                                // The count is whatever the adapter holds right now. For example,
                                // if keyword "ab" left 2 matching friends in the list, the event
                                // carries "2".
                                inviteListAdapter.itemCount.toString()
                            } else "0"
                        )
                        .build().submit()
                }
            }
        }
    }

    /**
     * Sets up the friend list, paging, the two page flows, the first fetch and the selection
     * listener. It relies on inviteListRv and the other views being bound already, so it must run
     * after the findViewById calls in onViewCreated.
     */
    private fun initInviteList() {
        inviteListRv?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        inviteListRv?.setAdapter(inviteListAdapter)
        inviteListRv?.setActionEnable(true)
        // Load-more asks for the page after the current cursor. The reply comes back through
        // appendFriendsList, not as a return value.
        inviteListRv?.onLoadMore = {
            RelationLiteDataStore.fetchFriendsList(nextPage)
        }
        // The first page arrives through initFriendsList and replaces the list; later pages arrive
        // through appendFriendsList and are appended. An empty nextPage means no more pages, so
        // load-more is closed. The first page is fetched once both are collected.
        lifecycleScope.launch {
            RelationLiteDataStore.appendFriendsList.collectLatest {
                // Load-more stays open only while the response carries a further cursor. It is
                // closed as soon as a page arrives with an empty nextPage.
                inviteListRv?.finishLoadMore(it.nextPage.isNotEmpty())
                nextPage = it.nextPage
                // Adapter changes are posted through dispatchMain, while the cursor and the
                // load-more state are updated directly in the collector.
                dispatchMain {
                    inviteListAdapter.addData(it.list)
                }
            }
        }
        lifecycleScope.launch {
            RelationLiteDataStore.initFriendsList.collectLatest {
                inviteListRv?.finishLoadMore(it.nextPage.isNotEmpty())
                nextPage = it.nextPage
                dispatchMain {
                    updateFriendsList(it.list)
                }
            }
        }
        // The true flag, together with an empty cursor, asks for the first page. The flows are
        // launched before this call so that the reply has a collector.
        RelationLiteDataStore.fetchFriendsList(nextPage, true)
        // Keeps the bottom send strip in sync with selections made in the main list.
        inviteListAdapter.setOnSelectedChangeListener(object : OnSelectedListener {
            override fun onSelected(
                friend: FriendsListItem,
                selectedEmpty: Boolean,
                resetSearch: Boolean
            ) {
                sendListAdapter.addData(friend)
                if (sendContainer?.isVisible != true) sendContainer?.visible()
                // When a selection should end the search, the search box is reset and the full
                // stored list is shown again through updateFriendsList, which also fixes the
                // empty-view and search-box visibility.
                if (resetSearch) {
                    searchWidget?.reset()
                    updateFriendsList(RelationLiteDataStore.friendsList)
                }
            }

            override fun onUnselected(
                friend: FriendsListItem,
                selectedEmpty: Boolean,
                resetSearch: Boolean
            ) {
                sendListAdapter.removeData(friend)
                // The strip hides only when the adapter reports that no friend is left selected.
                if (selectedEmpty) sendContainer?.gone() else sendContainer?.visible()
                if (resetSearch) {
                    searchWidget?.reset()
                    // Unlike onSelected, this restores the full list with setData directly, so the
                    // empty-view and search-box visibility stay as they were.
                    inviteListAdapter.setData(RelationLiteDataStore.friendsList)
                }
            }

        })

    }

    /**
     * Filtering runs on the device over RelationLiteDataStore.friendsList, and no request is made
     * while searching. Load-more is switched off during a search and back on only when the search
     * is cancelled.
     */
    private fun initSearch() {
        searchWidget?.setEnableCancel(true)
        searchWidget?.setActionCallback(object : SearchActionCallback {
            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword empties the list but keeps the list view visible and the empty
                // tips hidden. The full list returns only on cancel or on a selection with
                // resetSearch.
                if (keyword.isEmpty()) { // clear
                    inviteListAdapter.setData(listOf())
                    inviteListRv?.visible()
                    emptyContainer?.hide()
                } else {
                    // Paging is disabled so that a page arriving during filtering cannot extend
                    // the filtered view.
                    inviteListRv?.setActionEnable(false)
                    val source = RelationLiteDataStore.friendsList
                    val displaySource = ArrayList<FriendsListItem>()
                    source.forEach {
                        // The match is case-insensitive on either name or alias. For example, "li"
                        // matches a friend named "Lily" or one aliased "ALI".
                        if (it.user.name.contains(
                                keyword,
                                true
                            ) || it.user.alias.contains(
                                keyword,
                                true
                            )
                        ) {
                            displaySource.add(it)
                        }
                    }
                    // No match hides the list and shows the empty tips with type 2. Type 1 is used
                    // by updateFriendsList when the source list itself is empty.
                    if (displaySource.isEmpty()) {
                        inviteListRv?.gone()
                        emptyContainer?.setTipsType(2)
                        emptyContainer?.show()
                    } else {
                        inviteListRv?.visible()
                        emptyContainer?.hide()
                    }
                    // The keyword goes along with the matches so the adapter has it together with
                    // the filtered items.
                    inviteListAdapter.setSearchData(displaySource, keyword)
                }
            }

            // Records a click on the search input with the horizontal-screen style. It then clears
            // the list until the first keyword arrives.
            override fun onStartSearching() {
                RelationLiteTracker.click(
                    trackPage,
                    "search_user_input",
                    mutableMapOf("ui_style_type" to "horizontal_screen")
                )
                inviteListAdapter.setData(listOf())
            }

            // Cancelling turns paging back on, hides the soft keyboard for the search field, and
            // shows the full stored list again with matching visibility.
            override fun onCancelSearch(edit: EditText) {
                inviteListRv?.setActionEnable(true)
                imeService.hideSoftInputFromWindow(edit.windowToken, 0)
                updateFriendsList(RelationLiteDataStore.friendsList)
            }

        })
    }

    /**
     * Binds the close and send buttons with debounced clicks. The close button just finishes the
     * host activity.
     */
    private fun initClickListeners() {
        view?.findViewById<View>(R.id.landscape_lite_invite_list_close)?.setDebounceClickListener {
            activity?.finish()
        }
        view?.findViewById<View>(R.id.landscape_lite_invite_send_button)?.setDebounceClickListener {
            // The selection comes from the main list adapter, not the send strip. Nothing is sent
            // or tracked when it is empty.
            if (inviteListAdapter.getSelectedList().isEmpty()) {
                showToast("请至少选择一位好友")
                return@setDebounceClickListener
            }
            // Recipients are the sdkUserId of each selected friend. They are also joined with
            // commas for the click event, for example "u1,u2".
            val ids = inviteListAdapter.getSelectedList().map { it.user.sdkUserId }
            InvitePlaySendBtnClickEvent.Builder()
                .action("click")
                .page(trackPage)
                .objectType("invite_play_send_btn")
                .putExtras("invite_friends_list", ids.joinToString(","))
                .putExtras("invite_text", sendEdit?.text.toString())
                .putExtras("block", trackPage)
                .build()
                .submit()
            // One UUID is created per click and shared by every request in it. Selecting three
            // friends sends three requests that all carry the same messageId.
            val messageId = UUID.randomUUID().toString()
            // A non-empty teamId picks "team_invite" with the team id in Extra. Otherwise the else
            // branch sends "game_invite". Both branches send one request per recipient.
            if (teamId.isNotEmpty()) {
                ids.forEach { id ->
                    val sendText = sendEdit?.text.toString()
                    val sharingReq = MessageSharingReq(
                        messageParams = MessageParams(
                            "team_invite",
                            TapRelationLiteInternal.tapAppId,
                            Extra(teamId),
                        )
                    )
                    // Serialize the request; fall back to a fixed text when encoding fails
                    val contents = try {
                        TapJson.json.encodeToString(sharingReq)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    } ?: "json convert error"
                    // Each recipient gets its own request with type "user", the typed text, the
                    // serialized parameters and the shared message id. Callbacks arrive separately
                    // for each recipient.
                    RelationLiteRepository.sendSharingMessage(
                        MessageShareRequest(
                            id,
                            "user",
                            sendText,
                            contents,
                            messageId
                        ),
                        object : TapTapCallback<SendSharingMessageResult> {
                            // One success event is submitted per entry in the result list, using
                            // that entry's tracked message type and message id.
                            override fun onSuccess(result: SendSharingMessageResult) {
                                result.list.forEach {
                                    InvitePlaySendBtnSendSuccessEvent.Builder()
                                        .action("messageSendSuccess")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putExtras("invite_sdk_user_id", id)
                                        .putExtras("invite_text", sendEdit?.text.toString())
                                        .putExtras("block", trackPage)
                                        .putExtras("message_type", it.trackMessageType)
                                        .putExtras("message_id", it.messageId)
                                        .putExtras("game_id", TapRelationLiteInternal.tapAppId)
                                        .build()
                                        .submit()
                                }
                                // Every successful request shows the toast and schedules the
                                // activity to finish 500 ms later. With several recipients, the
                                // first success closes the screen.
                                showToast("邀请成功")
                                view?.postDelayed({
                                    activity?.finish()
                                }, 500)
                            }

                            // Shows the error message (with a default text) and submits a fail
                            // event. When no text was typed, the message type falls back to the
                            // team-join invite label, and otherwise it is reported as words.
                            override fun onFail(exception: TapTapException) {
                                showToast(exception.getErrorMessage("邀请失败"))
                                InvitePlaySendBtnSendFailEvent.Builder()
                                    .action("messageSendFail")
                                    .page(trackPage)
                                    .objectType("invite_play_send_btn")
                                    .putArgs("failed_reason", exception.message ?: "")
                                    .putExtras("invite_sdk_user_id", id)
                                    .putExtras("invite_text", sendEdit?.text.toString())
                                    .putExtras("block", trackPage)
                                    .putExtras(
                                        "message_type",
                                        if (sendEdit?.text.isNullOrEmpty()) {
                                            "message_invite_join_game_team"
                                        } else {
                                            "message_words"
                                        }
                                    )
                                    .putExtras("send_message_id", messageId)
                                    .build()
                                    .submit()
                            }
                        })
                }
            } else {
                // Same flow as the team branch, but with "game_invite" as the message kind.
                ids.forEach { id ->
                    val sendText = sendEdit?.text.toString()
                    val sharingReq = MessageSharingReq(
                        messageParams = MessageParams(
                            "game_invite",
                            TapRelationLiteInternal.tapAppId,
                            Extra(teamId),
                        )
                    )
                    // Serialize the request; fall back to a fixed text when encoding fails
                    val contents = try {
                        TapJson.json.encodeToString(sharingReq)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    } ?: "json convert error"
                    RelationLiteRepository.sendSharingMessage(
                        MessageShareRequest(
                            id,
                            "user",
                            sendText,
                            contents,
                            messageId
                        ),
                        object : TapTapCallback<SendSharingMessageResult> {
                            override fun onSuccess(result: SendSharingMessageResult) {
                                result.list.forEach {
                                    InvitePlaySendBtnSendSuccessEvent.Builder()
                                        .action("messageSendSuccess")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putExtras("invite_sdk_user_id", id)
                                        .putExtras("invite_text", sendEdit?.text.toString())
                                        .putExtras("block", trackPage)
                                        .putExtras("message_type", it.trackMessageType)
                                        .putExtras("game_id", TapRelationLiteInternal.tapAppId)
                                        .putExtras("message_id", it.messageId)
                                        .build()
                                        .submit()
                                }
                                showToast("邀请成功")
                                view?.postDelayed({
                                    activity?.finish()
                                }, 500)
                            }

                            // Same failure handling as the team branch, except that the no-text
                            // fallback message type is the game-online invite label.
                            override fun onFail(exception: TapTapException) {
                                showToast(exception.getErrorMessage("邀请失败"))
                                InvitePlaySendBtnSendFailEvent.Builder()
                                    .action("messageSendFail")
                                    .page(trackPage)
                                    .objectType("invite_play_send_btn")
                                    .putArgs("failed_reason", exception.message ?: "")
                                    .putExtras("invite_sdk_user_id", id)
                                    .putExtras("invite_text", sendEdit?.text.toString())
                                    .putExtras("block", trackPage)
                                    .putExtras(
                                        "message_type",
                                        if (sendEdit?.text.isNullOrEmpty()) {
                                            "message_invite_game_online"
                                        } else {
                                            "message_words"
                                        }
                                    )
                                    .putExtras("send_message_id", messageId)
                                    .build()
                                    .submit()
                            }
                        })
                }
            }
        }
    }

    /**
     * teamId must be read here, before the send button can be clicked, because the click handler
     * picks the invite kind from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamId = arguments?.getString("KEY_TEAM_ID", "") ?: ""
    }

    /**
     * Clears the shared RelationLiteDataStore so that the next view starts from a first-page
     * fetch. Resetting the cursor and the guard lets the next onViewCreated bind the new views
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RelationLiteDataStore.clear()
        TapRelationLiteInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
        nextPage = ""
        isInitialized = false
    }

    /**
     * Forwards resume to the empty tips view.
     */
    override fun onResume() {
        super.onResume()
        emptyContainer?.onResume()
    }

    /**
     * Saves the keyword, the paging cursor and the guard, so that onViewStateRestored can put them
     * back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("searchKeyword", searchKeyword)
        outState.putString("nextPage", nextPage)
        outState.putBoolean("isInitialized", isInitialized)
    }

    /**
     * Order matters here: views are looked up before initInviteList and initSearch use them, and
     * the guard is set only after all binding has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard makes the setup below run once per view; onDestroyView resets it so a
        // recreated view is bound again. The keyboard callback
        // registered here is released in onDestroyView.
        if (!isInitialized) {
            initClickListeners()
            searchWidget = view.findViewById(R.id.landscape_lite_invite_list_search)
            sendRv = view.findViewById(R.id.landscape_lite_invite_send_rv)
            inviteListRv = view.findViewById(R.id.landscape_lite_invite_list_rv)
            sendContainer = view.findViewById(R.id.landscape_lite_invite_send_container)
            sendEdit = view.findViewById(R.id.landscape_lite_invite_send_edit)
            emptyContainer = view.findViewById(R.id.landscape_lite_invite_list_empty_container)
            // Registered after searchWidget is bound, because the callback reads it when the
            // keyboard hides.
            TapRelationLiteInternal.registerKeyboardChangeCallback(keyboardChangeCallback)
            searchWidget?.setEditBackground(R.drawable.bg_input_edit_gray_landscape)
            initInviteList()
            sendRv?.setLayoutManager(
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            sendRv?.setAdapter(sendListAdapter)
            // Removing a friend from the send strip unselects it in the main list too, and hides
            // the strip once nothing is left selected.
            sendListAdapter.setSelectedListener(object : OnSelectedListener {
                override fun onUnselected(
                    friend: FriendsListItem,
                    selectedEmpty: Boolean,
                    resetSearch: Boolean
                ) {
                    inviteListAdapter.unselectFriend(friend)
                    if (selectedEmpty) sendContainer?.gone() else sendContainer?.visible()
                }

            })
            initSearch()
            isInitialized = true
        }
    }

    /**
     * The framework calls this after onViewCreated, so the values read here overwrite the ones
     * present during that setup.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            searchKeyword = savedInstanceState.getString("searchKeyword", "")
            nextPage = savedInstanceState.getString("nextPage", "")
            isInitialized = savedInstanceState.getBoolean("isInitialized", false)
        }
    }

    /**
     * Shows the list and the search box for a non-empty source, or the type-1 empty tips with both
     * hidden for an empty one. Either way, the adapter receives the full source.
     */
    private fun updateFriendsList(source: List<FriendsListItem>) {
        if (source.isEmpty()) {
            emptyContainer?.setTipsType(1)
            emptyContainer?.show()
            inviteListRv?.gone()
            searchWidget?.gone()
        } else {
            emptyContainer?.hide()
            inviteListRv?.visible()
            searchWidget?.visible()
        }
        inviteListAdapter.setData(source)
    }
}
