/*
 * Shows the user's friends a page at a time, lets them pick several, searches the friends already
 * loaded, and sends each picked friend an invitation message. onCreate reads the team id.
 * onViewCreated binds the views, links the two adapters, installs click, keyboard and search
 * handlers, and calls initInviteList last. That method starts collectors on RelationLiteDataStore
 * and then asks for the first page. Selection lives in inviteListAdapter.selectedList and is
 * mirrored in the horizontal sendListAdapter strip, and each side's listener keeps the other in
 * step. onDestroyView clears the shared data store and removes the keyboard callback registered in
 * onViewCreated.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.taptap.sdk.relation.lite.internal.track.SearchInputClickEvent
import com.taptap.sdk.relation.lite.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.lite.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.lite.internal.ui.widgets.RefreshLoadRecyclerView
import com.taptap.sdk.relation.lite.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.relation.lite.internal.ui.widgets.SearchWidget
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.util.UUID

internal class PortraitInviteListFragment : BaseMessengerFragment() {
    /**
     * Every tracking event in this class sends this value as its page, and the invite events also
     * send it as the "block" extra.
     */
    override val trackPage: String = "invite_play_friend_list"
    override val layoutRes: Int = R.layout.relation_lite_fragment_portrait_invite
    private val inviteListAdapter = PortraitInviteListAdapter()
    private val sendListAdapter = PortraitSendFriendAdapter()
    private var inviteListRv : RefreshLoadRecyclerView? = null
    private var sendRv : RecyclerView? = null
    private var sendContainer : ViewGroup? = null
    private var sendEdit : EditText? = null
    private var searchWidget: SearchWidget? = null
    private var emptyContainer : EmptyTipsView? = null
    /**
     * An empty value means no team. The send button then sends "game_invite" messages; any other
     * value sends "team_invite".
     */
    private var teamId = ""
    /**
     * Holds the last keyword passed to onKeywordChange, so the keyboard callback can report it
     * when the search ends.
     */
    private var searchKeyword = ""
    /**
     * The paging cursor: empty before the first fetch and whenever the server reports no further
     * page. Load-more passes it back to fetchFriendsList.
     */
    private var nextPage = ""
    /**
     * Logs the end of a search only while the widget is still in search mode. At that point the
     * adapter holds the filtered rows, so its item count is the number of results.
     */
    private val keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHidden() {
            if (searchWidget?.isSearching() == true) {
                SearchInputEndEvent.Builder()
                    .action("searchInputEnd")
                    .page(trackPage)
                    .objectType("search_user")
                    .putExtras("search_keyword", searchKeyword)
                    .putExtras("search_result_cnt",
                        if (searchWidget?.isSearching() == true) inviteListAdapter.itemCount.toString() else "0")
                    .build()
                    .submit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty team id when the fragment was built without the argument that
        // newInstance stores.
        teamId = arguments?.getString("KEY_TEAM_ID", "") ?: ""
    }

    override fun onDestroyView() {
        // Clearing the store here means a recreated view starts from nothing, and initInviteList
        // fetches the list again from the first page. Unregistering matches the register call in
        // onViewCreated, so the callback no longer reaches this fragment's views once they are
        // gone.
        super.onDestroyView()
        // 清除内存
        RelationLiteDataStore.clear()
        // 取消监听
        TapRelationLiteInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume on to the empty-tips view.
        emptyContainer?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchWidget = view.findViewById(R.id.portrait_invite_search_widget)
        sendRv = view.findViewById(R.id.portrait_invite_send_rv)
        inviteListRv = view.findViewById(R.id.portrait_invite_list_rv)
        sendContainer = view.findViewById(R.id.portrait_invite_send_container)
        sendEdit = view.findViewById(R.id.portrait_invite_send_edit)
        emptyContainer = view.findViewById(R.id.portrait_invite_list_empty_container)

        // 待发送头像列表
        sendRv?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The horizontal strip shows the avatars of the friends picked so far.
        sendRv?.adapter = sendListAdapter
        // Removing a friend from the strip also clears the mark in the main list, so both adapters
        // agree on the selection. The input container is hidden when fromSearch is true and shown
        // otherwise.
        sendListAdapter.setSelectedListener(object : OnSelectedListener {
            override fun onUnselected(friend: FriendsListItem, fromSearch: Boolean, refreshList: Boolean) {
                inviteListAdapter.unselectFriend(friend);
                // 取消选中
                if(fromSearch) {
                    sendContainer?.gone()
                } else {
                    sendContainer?.visible()
                }
            }
        })

        // All view fields are assigned above before the handlers that read them are installed.
        // initInviteList runs last, so the first fetch starts only after the search and selection
        // listeners exist.
        initClickListeners()

        TapRelationLiteInternal.registerKeyboardChangeCallback(keyboardChangeCallback)
        initSearch()
        initInviteList()
    }

    private fun initClickListeners() {
        // The method exits early without a view. It is only called from onViewCreated, where the
        // view exists.
        val view = this.view ?: return
        view.findViewById<View>(R.id.portrait_friends_list_close_icon)?.setDebounceClickListener {
            activity?.finish()
        }
        view.findViewById<View>(R.id.portrait_invite_send_button)?.setDebounceClickListener {
            // With nothing selected, the click shows a toast and sends no request or tracking
            // event.
            if (inviteListAdapter.selectedList.isEmpty()) {
                showToast("请至少选择一位好友")
                return@setDebounceClickListener
            }
            val list = inviteListAdapter.selectedList
            // The ids keep the selection order. The same list feeds the comma-joined tracking
            // extra and the send loops.
            val uidList = list.map { it.user.sdkUserId }
            // trackEvent
            InvitePlaySendBtnClickEvent.Builder()
                .action("click")
                .page(trackPage)
                .objectType("invite_play_send_btn")
                .putExtras("invite_friends_list", uidList.joinToString(","))
                .putExtras("invite_text", sendEdit?.text.toString())
                .putExtras("block", trackPage)
                .build()
                .submit()

            // One id is shared by every message sent in this click, and each failure event carries
            // it, so all messages from one press can be linked.
            val sendId = UUID.randomUUID().toString()
            // 组队
            if (teamId.isNotEmpty()) {
                // 发送组队
                for (uid in uidList) {
                    // The note text is read from the input at the moment of the click. An empty
                    // box sends an empty content string.
                    val content = sendEdit?.text.toString()
                    val sharingReq = MessageSharingReq(messageParams = MessageParams(
                        "team_invite", TapRelationLiteInternal.tapAppId, Extra(teamId)
                    ))
                    // If encoding fails, the error is logged and a fixed placeholder string goes
                    // out as the sharing payload, so the request is still sent.
                    val sharingJson = try {
                        TapJson.json.encodeToString(sharingReq)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    } ?: "json convert error"
                    RelationLiteRepository.sendSharingMessage(
                        MessageShareRequest(uid, "user", content, sharingJson, sendId),
                        object : TapTapCallback<SendSharingMessageResult> {
                            override fun onSuccess(result: SendSharingMessageResult) {
                                // One success event is logged per entry in result.list, each with
                                // that entry's message id and tracked type.
                                result.list.forEach {
                                    InvitePlaySendBtnSendSuccessEvent.Builder()
                                        .action("messageSendSuccess")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putExtras("invite_sdk_user_id", uid)
                                        .putExtras("invite_text", sendEdit?.text.toString())
                                        .putExtras("block", trackPage)
                                        .putExtras("message_type", it.trackMessageType)
                                        .putExtras("message_id", it.messageId)
                                        .putExtras("game_id", TapRelationLiteInternal.tapAppId)
                                        .build()
                                        .submit()
                                }
                                showToast("邀请成功")
                                // The half-second delay lets the toast show before the activity
                                // closes. If the view is already gone, nothing is scheduled.
                                view?.postDelayed({
                                    activity?.finish()
                                }, 500)
                            }

                            override fun onFail(exception: TapTapException) {
                                // The toast shows the exception's own message, with the given text
                                // as the fallback.
                                showToast(exception.getErrorMessage("邀请失败"))
                                InvitePlaySendBtnSendFailEvent.Builder()
                                    .action("messageSendFail")
                                    .page(trackPage)
                                    .objectType("invite_play_send_btn")
                                    .putArgs("failed_reason", exception.message ?: "")
                                    .putExtras("invite_sdk_user_id", uid)
                                    .putExtras("invite_text", sendEdit?.text.toString())
                                    .putExtras("block", trackPage)
                                    .putExtras("message_type", if (sendEdit?.text.isNullOrEmpty()) "message_invite_join_game_team" else "message_words")
                                    .putExtras("send_message_id", sendId)
                                    .build()
                                    .submit()
                            }
                        })
                }
            } else {
                // 发送游戏邀请
                for (uid in uidList) {
                    val content = sendEdit?.text.toString()
                    // Uses the same payload shape as the team branch, with the message type set to
                    // "game_invite".
                    val sharingReq = MessageSharingReq(messageParams = MessageParams(
                        "game_invite", TapRelationLiteInternal.tapAppId, Extra(teamId)
                    ))
                    val sharingJson = try {
                        TapJson.json.encodeToString(sharingReq)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    } ?: "json convert error"
                    RelationLiteRepository.sendSharingMessage(
                        MessageShareRequest(uid, "user", content, sharingJson, sendId),
                        object : TapTapCallback<SendSharingMessageResult> {
                            override fun onSuccess(result: SendSharingMessageResult) {
                                // Here the toast is shown before the success events are logged,
                                // which is the reverse of the team branch.
                                showToast("邀请成功")
                                result.list.forEach {
                                    InvitePlaySendBtnSendSuccessEvent.Builder()
                                        .action("messageSendSuccess")
                                        .page(trackPage)
                                        .objectType("invite_play_send_btn")
                                        .putExtras("invite_sdk_user_id", uid)
                                        .putExtras("invite_text", sendEdit?.text.toString())
                                        .putExtras("block", trackPage)
                                        .putExtras("message_type", it.trackMessageType)
                                        .putExtras("game_id", TapRelationLiteInternal.tapAppId)
                                        .putExtras("message_id", it.messageId)
                                        .build()
                                        .submit()
                                }
                                view?.postDelayed({
                                    activity?.finish()
                                }, 500)
                            }

                            override fun onFail(exception: TapTapException) {
                                // The failure toast and event mirror the team branch. Only the
                                // empty-note message_type differs.
                                showToast(exception.getErrorMessage("邀请失败"))
                                InvitePlaySendBtnSendFailEvent.Builder()
                                    .action("messageSendFail")
                                    .page(trackPage)
                                    .objectType("invite_play_send_btn")
                                    .putArgs("failed_reason", exception.message ?: "")
                                    .putExtras("invite_sdk_user_id", uid)
                                    .putExtras("invite_text", sendEdit?.text.toString())
                                    .putExtras("block", trackPage)
                                    .putExtras("message_type", if (sendEdit?.text.isNullOrEmpty()) "message_invite_game_online" else "message_words")
                                    .putExtras("send_message_id", sendId)
                                    .build()
                                    .submit()
                            }
                        })
                }
            }
        }
    }

    private fun initInviteList() {
        inviteListRv?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        inviteListRv?.adapter = inviteListAdapter
        // Turns load-more on for the normal list. Searching turns it off and cancelling a search
        // turns it back on.
        inviteListRv?.setActionEnable(true)
        // Each load-more asks for the page named by the current cursor. The result arrives through
        // the appendFriendsList collector below.
        inviteListRv?.onLoadMore = {
            RelationLiteDataStore.fetchFriendsList(nextPage)
        }
        // Both callbacks receive a refreshList flag. When it is true, the search widget is reset
        // and the full loaded list comes back in place of the search results.
        inviteListAdapter.setOnSelectedChangeListener(object: OnSelectedListener {
            override fun onSelected(friend: FriendsListItem, fromSearch: Boolean, refreshList: Boolean) {
                // Every selection adds the friend to the strip and shows the input container.
                sendListAdapter.addData(friend)
                // 展示输入框
                sendContainer?.visible()
                if (refreshList) {
                    searchWidget?.reset()
                    // This goes through updateFriendsList, so the empty tips and the search widget
                    // are also updated. The unselect path below calls setData directly.
                    updateFriendsList(RelationLiteDataStore.friendsList)
                }
            }

            override fun onUnselected(
                friend: FriendsListItem,
                fromSearch: Boolean,
                refreshList: Boolean
            ) {
                // Removing the friend from the strip keeps it in line with the adapter's
                // selection. The container is hidden only when the change came from search
                // results.
                sendListAdapter.removeData(friend)
                if (fromSearch) {
                    sendContainer?.gone()
                } else {
                    sendContainer?.visible()
                }
                if (refreshList) {
                    searchWidget?.reset()
                    inviteListAdapter.setData(RelationLiteDataStore.friendsList)
                }
            }
        })

        // 更新分页好友列表
        lifecycleScope.launch {
            RelationLiteDataStore.appendFriendsList.collectLatest {
                // finishLoadMore gets true only while a further page exists. For example, a page
                // with nextPage "" ends paging. The cursor is stored before the rows are added.
                inviteListRv?.finishLoadMore(it.nextPage.isNotEmpty())
                nextPage = it.nextPage
                // Adapter changes are posted to the main thread.
                dispatchMain {
                    // Later pages are appended to the rows already shown and do not replace them.
                    inviteListAdapter.addData(it.list)
                }
            }
        }
        // 更新首次好友列表
        lifecycleScope.launch {
            RelationLiteDataStore.initFriendsList.collectLatest {
                // The first page goes through updateFriendsList. If it is empty, the list is
                // replaced by the no-friends tips (type 1) and the search widget is hidden.
                inviteListRv?.finishLoadMore(it.nextPage.isNotEmpty())
                nextPage = it.nextPage
                dispatchMain {
                    updateFriendsList(it.list)
                }
            }
        }
        // The first fetch is flagged as initial; its result is handled by the init collector
        // above, not the append one.
        RelationLiteDataStore.fetchFriendsList(nextPage, isReset = true)
    }

    private fun initSearch() {
        // Gives the search widget a cancel action, which leads to onCancelSearch below.
        searchWidget?.setEnableCancel(true)
        searchWidget?.setActionCallback(object : SearchActionCallback {
            // Cancelling turns load-more back on, hides the keyboard, and shows every friend
            // loaded so far.
            override fun onCancelSearch(edit: EditText) {
                // 退出搜索
                inviteListRv?.setActionEnable(true)
                imeService.hideSoftInputFromWindow(edit.windowToken, 0)
                updateFriendsList(RelationLiteDataStore.friendsList)
            }

            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword clears the rows and hides the tips but leaves the list visible
                // and empty. Load-more keeps whatever state it had.
                if (keyword.isEmpty()) {
                    inviteListAdapter.setData(emptyList())
                    inviteListRv?.visible()
                    emptyContainer?.hide()
                    return
                } else {
                    emptyContainer?.hide()
                    // Load-more is off while filtering, so scrolling to the end of the results
                    // cannot fetch and append unfiltered friends.
                    inviteListRv?.setActionEnable(false)
                }
                val friendsList = RelationLiteDataStore.friendsList
                val searchList = arrayListOf<FriendsListItem>()
                friendsList.forEach {
                    // Matching is a case-insensitive substring test on name or alias: "tap"
                    // matches "TAP" and "taptap". Only friends already loaded into
                    // RelationLiteDataStore are searched.
                    if (it.user.name.contains(keyword, true) || it.user.alias.contains(keyword, true)) {
                        searchList.add(it)
                    }
                }
                // No match shows tips type 2 in place of the list. This is separate from type 1,
                // which is used when the friend list itself is empty.
                if (searchList.isEmpty()) {
                    inviteListRv?.gone()
                    emptyContainer?.setTipsType(2)
                    emptyContainer?.show()
                } else {
                    inviteListRv?.visible()
                    emptyContainer?.hide()
                }
                // The adapter receives the keyword along with the matches.
                inviteListAdapter.setSearchResult(searchList, keyword)
            }

            override fun onStartSearching() {
                SearchInputClickEvent.Builder()
                    .action("click")
                    .page(trackPage)
                    .objectType("search_user_input")
                    .build()
                    .submit()
                // 清空原来的内容
                inviteListAdapter.setData(emptyList())
            }
        })
    }

    /**
     * An empty list shows tips type 1 and also hides the search widget, since there is nothing to
     * search. A non-empty list restores both views. Either way the adapter's rows are replaced.
     */
    private fun updateFriendsList(list: List<FriendsListItem>) {
        if (list.isEmpty()) {
            emptyContainer?.setTipsType(1)
            emptyContainer?.show()
            inviteListRv?.gone()
            searchWidget?.gone()
        } else {
            emptyContainer?.hide()
            inviteListRv?.visible()
            searchWidget?.visible()
        }
        inviteListAdapter.setData(list)
    }

    companion object {
        /**
         * Stores the team id in the arguments so that onCreate can read it again if the fragment
         * is recreated. Passing an empty id sets up game invites.
         */
        fun newInstance(
            teamId: String
        ): PortraitInviteListFragment {
            return PortraitInviteListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_TEAM_ID", teamId)
                }
            }
        }
    }
}
