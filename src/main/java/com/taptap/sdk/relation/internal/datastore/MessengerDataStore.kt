/*
 * Keeps the messenger's shared data in one object for the whole process. The friends list lives in
 * _friendsList and is guarded by synchronizing on the list itself. Readers take a snapshot copy,
 * and each change ends with notifyFriendsListUpdated, which emits that snapshot on friendsList for
 * the screens. Updates move the friend they touch to the top, so the list's order follows the
 * latest activity. The two counters are state flows that TapRelationInternal also changes when
 * pushes arrive.
 */
package com.taptap.sdk.relation.internal.datastore

import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.ActivityLabel
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.EmojiGroup
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageInboxInfo
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.SdkFriendsInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The messenger's data: the friends list, loaded page by page and kept in the order of the latest
 * message, each friend's unread count and draft; the counts of new followers and unread messages;
 * the emoji and the ones used lately.
 */
internal object MessengerDataStore {
    /**
     * It is not private, but every access in this object goes through synchronized(_friendsList);
     * code elsewhere that touches it directly must lock the same way.
     */
    val _friendsList = mutableListOf<FriendsListItem>()

    /** The whole list, each time it has changed. */
    val friendsList = MutableSharedFlow<List<FriendsListItem>>()
    val followCount = MutableStateFlow(0L)
    val unreadMessageCount = MutableStateFlow(0L)
    val chattingFriendActivityStatus = MutableSharedFlow<ActivityLabel>()
    val setAlias = MutableSharedFlow<Pair<String, String>>()

    var emojiGroup = EmojiGroup()
    val recentUsedEmoji = mutableListOf<Emoji>()

    /**
     * Returns a copy, so callers can iterate it while the list changes. The items themselves are
     * shared, so editing one changes the stored list.
     */
    fun getCurrentFriendsList(): List<FriendsListItem> = synchronized(_friendsList) { _friendsList.toList() }

    /** Loads the list from its first page (or from [nextPage]) to its last, then tells it. */
    fun fetchFriendsList(nextPage: String = "") {
        // Only a fetch from the first page clears the list; later pages add onto it.
        if (nextPage.isEmpty()) synchronized(_friendsList) { _friendsList.clear() }
        RelationApi.fetchFriendsList(FetchFriendsListCallback(), nextPage)
    }

    /** Adds the friends, each in place of the one with its id where there is. */
    fun appendFriendsList(list: List<FriendsListItem>, notify: Boolean = false) {
        synchronized(_friendsList) {
            list.forEach { item ->
                _friendsList.removeAll { it.user.sdkUserId == item.user.sdkUserId }
                _friendsList.add(item)
            }
        }
        // Without notify the change is kept but not emitted until a later
        // notifyFriendsListUpdated.
        if (notify) notifyFriendsListUpdated()
    }

    fun notifyFriendsListUpdated() {
        val list = getCurrentFriendsList()
        // The snapshot is taken on the calling thread before the emit, so the emitted list is the
        // state at this call. friendsList has no replay, so a collector that subscribes later gets
        // only later lists.
        runOnMain { friendsList.emit(list) }
    }

    /** The user's own message to [threadId] becomes that friend's latest, at the top. */
    fun updateFriendsListBySendMessage(threadId: String, message: MessageItem) {
        updateFriend(threadId) {
            it.messageInboxInfo.summary = message.summary
            it.messageInboxInfo.time = message.time
        }
    }

    /**
     * A message pushed from a friend becomes the friend's latest, at the top, and counts as unread
     * unless its chat is open; one from a user not in the list adds them.
     */
    fun updateFriendsListByRealtimeMessage(message: RealtimeChatMessage) {
        val thread = message.thread
        // A sender missing from the list is first appended from the thread's own fields, without a
        // notify, so the updateFriend below finds it and emits once.
        if (getCurrentFriendsList().none { it.user.sdkUserId == thread.threadId }) {
            appendFriendsList(listOf(FriendsListItem(
                user = SdkFriendsInfo(thread.threadId, thread.name, avatar = thread.avatar),
                activityStatus = thread.activityStatus,
                messageInboxInfo = MessageInboxInfo(thread.threadId, thread.threadType, isMute = thread.isMute)
            )))
        }
        updateFriend(thread.threadId) {
            it.messageInboxInfo.summary = message.message.summary
            it.messageInboxInfo.time = message.message.time
            // The unread count grows only when this friend's chat is not the open one. Example: in
            // a closed chat, a count of 2 becomes 3 and the friend moves to index 0.
            if (TapRelationInternal.currentChattingFriend.user.sdkUserId != thread.threadId) {
                it.messageInboxInfo.unreadCount++
            }
        }
    }

    private fun updateFriend(sdkUserId: String, update: (FriendsListItem) -> Unit) {
        synchronized(_friendsList) {
            // An unknown id returns from updateFriend here, so nothing moves and nothing is
            // emitted.
            val friend = _friendsList.find { it.user.sdkUserId == sdkUserId } ?: return
            // The item is edited in place while the lock is held, then moved to index 0.
            update(friend)
            _friendsList.remove(friend)
            _friendsList.add(0, friend)
        }
        notifyFriendsListUpdated()
    }

    fun removeFriend(sdkUserId: String) {
        synchronized(_friendsList) { _friendsList.removeAll { it.user.sdkUserId == sdkUserId } }
        notifyFriendsListUpdated()
    }

    fun updateAlias(sdkUserId: String, alias: String) {
        // The stored item is edited through the snapshot, since both hold the same object. An
        // unknown id still emits on both flows.
        getCurrentFriendsList().find { it.user.sdkUserId == sdkUserId }?.user?.alias = alias
        runOnMain { setAlias.emit(sdkUserId to alias) }
        notifyFriendsListUpdated()
    }

    /** After the latest message of a chat was deleted, the one before it is the friend's summary. */
    fun notifyLatestMessageDeleted(summary: String, sdkUserId: String) {
        getCurrentFriendsList().find { it.user.sdkUserId == sdkUserId }?.messageInboxInfo?.summary = summary
        notifyFriendsListUpdated()
    }

    fun setDraft(sdkUserId: String, text: String) {
        getCurrentFriendsList().find { it.user.sdkUserId == sdkUserId }?.let {
            // Empty text clears the draft flag but still stores the empty string as the draft.
            it.hasDraft = text.isNotEmpty()
            it.messageInboxInfo.draftSummary = text
        }
        notifyFriendsListUpdated()
    }

    /**
     * An unknown friend gives an empty draft.
     */
    fun getDraft(sdkUserId: String): String =
        getCurrentFriendsList().find { it.user.sdkUserId == sdkUserId }?.messageInboxInfo?.draftSummary ?: ""

    /** The emoji goes first among the recent ones, of which [max] are kept. */
    fun addUsedEmoji(emoji: Emoji, max: Int) {
        // Removing by id first keeps each emoji only once. Example: with max 3, using b on [a,b,c]
        // gives [b,a,c], then using d gives [d,b,a]. A max of 0 empties the list.
        recentUsedEmoji.removeAll { it.id == emoji.id }
        recentUsedEmoji.add(0, emoji)
        while (recentUsedEmoji.size > max) recentUsedEmoji.removeAt(recentUsedEmoji.size - 1)
    }
}
