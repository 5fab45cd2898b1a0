/*
 * Keeps an in-memory friends list and a set of shared flows that relation UI code collects.
 * fetchFriendsList asks RelationLiteRepository for one page. On success it moves to
 * dataStoreScope, updates the backing list, then emits the page. The first page, marked by an
 * empty nextPage, replaces the list and goes to initFriendsList; later pages are appended and go
 * to appendFriendsList. The follow, unfollow and profile-tip flows are only declared here, for
 * other code to emit to and collect from.
 */
package com.taptap.sdk.relation.lite.internal.datastore

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.lite.internal.RelationLiteRepository
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.lite.internal.model.FriendsList
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The SupervisorJob keeps one failing launch from cancelling the scope, so later page callbacks
 * can still launch.
 */
internal val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

internal object RelationLiteDataStore {

    // With no replay or buffer, a page emitted while nothing collects is dropped; with collectors,
    // emit suspends until each has received it.
    val initFriendsList = MutableSharedFlow<FriendsList>()
    val appendFriendsList = MutableSharedFlow<FriendsList>()

    fun clear() {
        _friendsList.clear()
    }

    private val _friendsList = mutableListOf<FriendsListItem>()

    // Returns the live backing list rather than a copy, so readers see later replacements and
    // appends.
    val friendsList: List<FriendsListItem> get() = _friendsList

    @Synchronized
    fun setFriendsList(list: List<FriendsListItem>) {
        // An empty page is ignored, so an empty first page leaves the previous items in place.
        if (list.isEmpty()) {
            return
        }
        with(_friendsList) {
            clear()
            addAll(list)
        }
    }

    @Synchronized
    fun appendFriendsList(list: List<FriendsListItem>) {
        if (list.isEmpty()) {
            return
        }
        with(_friendsList) {
            addAll(list)
        }
    }

    // A default nextPage of "" fetches the first page; passing a token, for example
    // fetchFriendsList("p2"), appends to the list instead.
    fun fetchFriendsList(nextPage: String = "", isReset: Boolean = false) {
        if (isReset) {
            _friendsList.clear()
        }
        RelationLiteRepository.getFriendsListInternal(nextPage, object : TapTapCallback<FriendsList> {
            override fun onSuccess(result: FriendsList) {
                // The list is updated before the emit, so collectors reacting to the flow already
                // find the new page in friendsList.
                dataStoreScope.launch {
                    if (nextPage.isEmpty()) {
                        setFriendsList(result.list)
                        initFriendsList.emit(result)
                    } else {
                        appendFriendsList(result.list)
                        appendFriendsList.emit(result)
                    }
                }
            }

            override fun onFail(exception: TapTapException) {

            }
        })
    }

    val followResult = MutableSharedFlow<FriendsFollowItem>()
    val unfollowResult = MutableSharedFlow<FriendsFollowItem>()
    val showUserProfileTips = MutableSharedFlow<Boolean>()

}
