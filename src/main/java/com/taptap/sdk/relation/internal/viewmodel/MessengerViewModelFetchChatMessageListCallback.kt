/*
 * Bridges a chat-message fetch to MessengerViewModel: each outcome goes first to the optional
 * caller callback, then is emitted from a viewModelScope coroutine pinned to Dispatchers.Main.
 * Failure emits a default ChatMessageList to chatMessageList.
 */
package com.taptap.sdk.relation.internal.viewmodel

import androidx.lifecycle.viewModelScope

import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.model.ChatMessageList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MessengerViewModelFetchChatMessageListCallback(
    private val callback: TapTapCallback<ChatMessageList>?,
    private val model: MessengerViewModel,
    private val prevPage: String
) :
    TapTapCallback<ChatMessageList> {
    override fun onSuccess(result: ChatMessageList) {
        callback?.onSuccess(result)
        model.viewModelScope.launch(context = Dispatchers.Main) {
            // An empty prevPage marks the first load, which goes to chatMessageList; a non-empty
            // one sends the whole ChatMessageList, not just its list, to appendHistoryMessageList.
            if (prevPage.isEmpty()) {
                model.chatMessageList.emit(result)
            } else {
                model.appendHistoryMessageList.emit(result)
            }
        }
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onFail(exception: TapTapException) {
        callback?.onFail(exception)
        model.viewModelScope.launch(Dispatchers.Main) {
            // Reset the messages to an empty default on failure
            model.chatMessageList.emit(ChatMessageList())
        }
    }
}
