/*
 * Hosts the landscape friends panel: a search box, a vertical friends list, an apply-list icon
 * with a follow-count badge, and a menu icon that opens a settings popup. The layout is inflated
 * in init, and every view is looked up lazily so each lookup happens only after that inflation.
 * Callers push data in through updateFriendsList, updateFollowCount and the realtime methods,
 * which mostly forward to the shared adapter. User actions flow out through the
 * FriendsListActionCallback and tracking events. Search filters the data store's current friends
 * list locally, and the view listens for keyboard changes only while attached so it can report
 * when search input ends.
 */
package com.taptap.sdk.relation.internal.ui.landscape.friendslist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow
import com.taptap.sdk.components.androidx.popupwindow.ListItemDelegate
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.invisible
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.FriendsListActionCallback
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.formatUnreadCount
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.track.SearchInputEndEvent
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.relation.internal.ui.widgets.SearchActionCallback
import com.taptap.sdk.relation.internal.ui.widgets.SearchWidget
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate
import com.taptap.sdk.relation.internal.extensions.goTapTap

import kotlin.text.contains

internal class LandscapeFriendsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KeyboardChangeCallback {
    /**
     * Each view reference is lazy because property initializers run before init inflates the
     * layout, so an eager findViewById here would run against the still-empty frame.
     */
    private val searchWidget by lazy {
        findViewById<SearchWidget>(R.id.landscape_friends_search_widget)
    }
    private val friendsListRv by lazy {
        findViewById<RecyclerView>(R.id.landscape_friends_list_content_rv)
    }
    private val friendsApplyListIcon by lazy {
        findViewById<ImageView>(R.id.landscape_friends_apply_list_icon)
    }
    private val friendsMenuIcon by lazy {
        findViewById<ImageView>(R.id.landscape_friends_menu_icon)
    }

    /**
     * Delegates to the search widget; onKeyboardHidden uses the same check to decide whether a
     * search-end event is due.
     */
    fun isSearching() = searchWidget.isSearching()
    private val friendsUnreadCount by lazy {
        findViewById<TextView>(R.id.landscape_friends_item_unread_count)
    }
    private val emptyContainer by lazy {
        findViewById<EmptyTipsView>(R.id.landscape_friends_list_empty_container)
    }

    /**
     * Created eagerly, unlike the views, since it needs no inflated layout and must exist before
     * init attaches it to the RecyclerView.
     */
    private val friendsListAdapter = LandscapeFriendsListAdapter()
    private var actionCallback: FriendsListActionCallback? = null
    /**
     * Kept as a field and rebuilt on every menu click, so the add-friend item's click handler can
     * dismiss the popup it sits in.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Holds the latest text from onKeywordChange and is reported as the search keyword when the
     * keyboard hides; starts empty.
     */
    private var searchKeyword = ""

    /**
     * Registration is paired with onDetachedFromWindow, so the global keyboard registry holds this
     * view only while it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        TapRelationInternal.registerKeyboardChangeCallback(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TapRelationInternal.unregisterKeyboardChangeCallback(this)
    }

    /**
     * Reports the end of a search input session with the last keyword and the adapter's current
     * item count as the result count. Nothing is sent when no search is active.
     */
    override fun onKeyboardHidden() {
        if (searchWidget.isSearching()) {
            SearchInputEndEvent.Builder().action("searchInputEnd")
                .page("friend_and_message_list")
                .objectType("search_user")
                .putExtras("search_keyword", searchKeyword).putExtras(
                    "search_result_cnt",
                    if (searchWidget.isSearching()) friendsListAdapter.itemCount.toString() else "0"
                ).build().submit()
        }
    }

    init {
        // Inflating first fills this frame, so the lazy view lookups below resolve against the
        // inflated layout.
        View.inflate(context, R.layout.view_landscape_friends_list, this)
        searchWidget.setEnableCancel(false)
        searchWidget.setActionCallback(object : SearchActionCallback {
            override fun onClearInput() {
                friendsListRv.visible()
                // Clearing the input restores the full current friends list from the data store
                // and hides any no-result tip.
                emptyContainer.hide()
                friendsListAdapter.setData(MessengerDataStore.getCurrentFriendsList())
            }

            override fun onKeywordChange(keyword: String) {
                searchKeyword = keyword
                // An empty keyword matches every name through contains, so the filter below still
                // runs and passes the whole friends list to setSearchData.
                if (keyword.isEmpty()) {
                    friendsListAdapter.setData(emptyList())
                    emptyContainer.hide()
                    friendsListRv.visible()
                }
                // Match friends by name or alias, ignoring case
                val list = MessengerDataStore.getCurrentFriendsList().filter {
                    it.user.name.contains(keyword, true) || it.user.alias.contains(keyword, true)
                }
                // Example: if the keyword "ab" matches no name or alias, the list is hidden and
                // the no-data tip is shown; a single match shows the list instead.
                if (list.isEmpty()) {
                    friendsListRv.gone()
                    emptyContainer.setTipsType(EmptyTipsView.TIPS_TYPE_NO_DATA)
                    emptyContainer.show()
                } else {
                    friendsListRv.visible()
                    emptyContainer.hide()
                }
                friendsListAdapter.setSearchData(list, keyword)
            }

            override fun onStartSearching() {
                RelationTracker.click(
                    page = "friend_and_message_list",
                    objectType = "search_user_input",
                )
            }
        })
        friendsApplyListIcon.setOnClickListener {
            // The badge count is read from the data store's follow count at click time, before the
            // badge is hidden.
            RelationTracker.click(
                page = "friend_and_message_list",
                objectType = "new_fans",
                ctxMap = mapOf(
                    "reddotCnt" to MessengerDataStore.followCount.value.toLong().toString()
                )
            )
            // Hides the badge as soon as the apply list is opened; updateFollowCount shows it
            // again when a positive count arrives.
            friendsUnreadCount.invisible()
            actionCallback?.onApplyListClick()
        }
        friendsMenuIcon.setOnClickListener {
            RelationTracker.click(
                page = "friend_and_message_list",
                objectType = "more_settings_icon",
            )
            // A new popup is built on each menu click. It holds a toggle for new-message banners
            // and a hint item that leads to TapTap to add friends.
            popupWindow = CommonPopupWindow.Builder(context).setDelegate(
                ListItemDelegate.Builder().use {
                    it.register(
                        ToggleItemDelegate.Toggle::class.java,
                        ToggleItemDelegate()
                    )
                    it.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
                }.setItems(
                    listOf(
                        ToggleItemDelegate.Toggle(
                            title = "新消息横幅提示",
                            isChecked = TapRelationInternal.isNotificationEnable()
                        ) { checked ->
                            RelationTracker.click(
                                page = "friend_and_message_list",
                                objectType = "settings_new_message_bar_switch",
                                ctxMap = mapOf("item_status" to if (TapRelationInternal.isNotificationEnable()) "on" else "off")
                            )
                            // Passes the new checked state to the action callback; this view does
                            // not change the setting itself.
                            actionCallback?.onNotificationCheckChanged(checked)
                        },
                        HintItemDelegate.Hint("添加好友", hint = "需前往TapTap") {
                            popupWindow?.dismiss()
                            // One session id is shared by the click event and the TapTap launch,
                            // so the two can be tied together.
                            val sessionId = generateSessionId()
                            RelationTracker.click(
                                page = "friend_and_message_list",
                                objectType = "settings_add_friends_item",
                                ctxMap = mapOf("session_id" to sessionId)
                            )
                            goTapTap(
                                targetUri = TapRelationInternal.goTapAddFriendUri,
                                sessionId = sessionId,
                            )
                        },
                    )
                ).build()
            ).setWidth(ListPopupWindow.WRAP_CONTENT).setHeight(ListPopupWindow.WRAP_CONTENT).build()
            popupWindow?.showAsDropDown(friendsMenuIcon)
            // View events for both menu items are logged only when the popup actually ends up
            // showing.
            popupWindow?.takeIf { it.isShowing }?.apply {
                RelationTracker.view(
                    page = "friend_and_message_list",
                    objectType = "settings_new_message_bar_switch",
                    ctxMap = mapOf("item_status" to if (TapRelationInternal.isNotificationEnable()) "on" else "off")
                )
                RelationTracker.view(
                    page = "friend_and_message_list",
                    objectType = "settings_add_friends_item",
                )
            }
        }
        friendsListRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        friendsListRv.adapter = friendsListAdapter
    }

    /**
     * Forwarded to the adapter, keyed by the sender's sdkUserId.
     */
    fun onRealtimeMessageReceived(sdkUserId: String) {
        friendsListAdapter.onRealtimeMessageReceived(sdkUserId = sdkUserId)
    }

    fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) {
        friendsListAdapter.onRealtimeMuteMessageReceived(message)
    }

    /**
     * Reads the adapter's selection directly; no copy is kept here.
     */
    val selectedFriend get() = friendsListAdapter.selectedFriend

    fun resetSelect() {
        friendsListAdapter.resetSelectFriend()
    }

    fun selectFriend(selectFriendId: String) {
        friendsListAdapter.selectFriend(selectFriendId)
    }

    fun setActionCallback(callback: FriendsListActionCallback) {
        this.actionCallback = callback
    }

    fun setFriendItemSelectedListener(listener: FriendsItemSelectedListener?) {
        friendsListAdapter.setItemSelectedListener(listener)
    }

    fun updateFriendsList(list: List<FriendsListItem>) {
        // A pending anchor friend id is applied once. The matching item is flagged as selected
        // before the adapter receives the list, and then the id is cleared so later updates do not
        // reselect it; when nothing matches, the id is still cleared.
        if (TapRelationInternal.anchorFriendId.isNotEmpty()) {
            list.firstOrNull { it.user.sdkUserId == TapRelationInternal.anchorFriendId }?.isSelected =
                true
            TapRelationInternal.anchorFriendId = ""
        }
        friendsListAdapter.setData(list)
        // The search box is hidden when there are no friends to search.
        if (list.isEmpty()) searchWidget.gone() else searchWidget.visible()
        // Exposure is checked after setData so that it sees the new items.
        friendsListAdapter.checkVisibleItemsExposure()
    }

    fun updateFollowCount(count: Long) {
        // Example: a count of 0 or below makes the badge invisible, while a count of 5 shows the
        // text produced by formatUnreadCount.
        if (count > 0) {
            friendsUnreadCount.text = count.formatUnreadCount()
            friendsUnreadCount.visible()
        } else {
            friendsUnreadCount.invisible()
        }
    }


}
