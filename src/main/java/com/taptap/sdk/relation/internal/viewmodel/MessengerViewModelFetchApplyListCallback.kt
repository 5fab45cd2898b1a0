/*
 * Bridges a friend-apply-list fetch to MessengerViewModel: each outcome goes first to the optional
 * caller callback, then is emitted from a coroutine in the model's viewModelScope. Success is
 * routed by nextPage, and failure emits a default FriendsApplyList to friendsApplyList.
 */
package com.taptap.sdk.relation.internal.viewmodel

import androidx.lifecycle.viewModelScope

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.model.FriendsApplyList

import kotlinx.coroutines.launch

internal class MessengerViewModelFetchApplyListCallback(
    private val callback: TapTapCallback<FriendsApplyList>?,
    private val model: MessengerViewModel,
    private val nextPage: String
) : TapTapCallback<FriendsApplyList> {
    override fun onSuccess(result: FriendsApplyList) {
        callback?.onSuccess(result)
        model.viewModelScope.launch {
            // An empty nextPage marks the first page, so the whole result goes to
            // friendsApplyList; any other value emits just result.list to appendFriendsApplyList.
            if (nextPage.isEmpty()) {
                model.friendsApplyList.emit(result)
            } else {
                model.appendFriendsApplyList.emit(result.list)
            }
        }
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onFail(exception: TapTapException) {
        callback?.onFail(exception)
        model.viewModelScope.launch {
            // Reset the list to an empty default on failure
            model.friendsApplyList.emit(FriendsApplyList())
        }
    }
}
