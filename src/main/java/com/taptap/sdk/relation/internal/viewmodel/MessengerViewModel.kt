/*
 * Connects the messenger screens to RelationApi. Each public method starts one request, or one per
 * receiver when sharing, and passes an anonymous TapTapCallback. That callback sends the outcome
 * to the screens through a MutableSharedFlow or the quickMessageList LiveData. Paged fetches
 * choose their stream by the page token: an empty token replaces the shown list, and a non-empty
 * one adds to it. Sending a message also updates MessengerDataStore and reports the outcome
 * through TapRelationInternal.notifyMessageSendResult. Most emissions run in viewModelScope, so
 * they stop once the ViewModel is cleared.
 */
package com.taptap.sdk.relation.internal.viewmodel

import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.FriendsListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.ChatMessageList
import com.taptap.sdk.relation.internal.model.FriendsApplyList
import com.taptap.sdk.relation.internal.model.FriendsApplyListItem
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.internal.model.MessageContents
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageSendParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.QuickMessage
import com.taptap.sdk.relation.internal.model.QuickMessageList
import com.taptap.sdk.relation.internal.model.SendMessageResult
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.UserProfile
import com.taptap.sdk.relation.internal.track.FollowEvent
import com.taptap.sdk.relation.internal.track.UnfollowEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.util.UUID

internal class MessengerViewModel : ViewModel() {
        /**
         * These flows are created with default arguments, so they have no replay and no buffer.
         * emit suspends until every current collector has taken the value, and a value emitted
         * while nothing is collecting is lost. A screen must therefore start collecting before it
         * triggers a fetch.
         */
        val currentChattingFriend = MutableSharedFlow<FriendsListItem>()
        val applyListIntent = MutableSharedFlow<Any>()
        val friendsApplyList = MutableSharedFlow<FriendsApplyList>()
        val appendFriendsApplyList = MutableSharedFlow<List<FriendsApplyListItem>>()
        /**
         * This is a LiveData rather than a flow, so it keeps the last list for observers that
         * attach later. fetchQuickMessage sets it inside runOnMain, because LiveData.value must be
         * set on the main thread.
         */
        val quickMessageList = MutableLiveData<List<QuickMessage>>()
        val selectEmoji = MutableSharedFlow<Emoji>()
        val followResult = MutableSharedFlow<FriendsFollowItem>()
        val unfollowResult = MutableSharedFlow<FriendsFollowItem>()
        val userProfile = MutableSharedFlow<UserProfile>()
        val chatMessageList = MutableSharedFlow<ChatMessageList>()
        val appendMessage = MutableSharedFlow<MessageItem>()
        val appendMessageList = MutableSharedFlow<List<MessageItem>>()
        val appendHistoryMessageList = MutableSharedFlow<ChatMessageList>()
        val showUserProfileTips = MutableSharedFlow<Boolean>()
        val realtimeReceivedMessage = MutableSharedFlow<RealtimeChatMessage>()
        val realtimeMuteMessage = MutableSharedFlow<RealtimeMuteMessage>()


        /**
         * An empty nextPage requests the first page, and the whole result is sent to
         * friendsApplyList. Any other token sends only result.list to appendFriendsApplyList. On
         * failure an empty FriendsApplyList goes to friendsApplyList, whatever the page.
         */
        fun fetchApplyList(
            nextPage: String = "",
            callback: TapTapCallback<FriendsApplyList>? = null,
        ) {
            RelationApi.fetchApplyList(nextPage, object : TapTapCallback<FriendsApplyList> {
                override fun onFail(exception: TapTapException) {
                    // The caller's callback runs first, on the thread RelationApi uses for the
                    // callback. The flow emission is launched after it.
                    if (callback != null) callback.onFail(exception)
                    viewModelScope.launch {
                        friendsApplyList.emit(FriendsApplyList())
                    }

                }

                override fun onSuccess(result: FriendsApplyList) {
                    if (callback != null) callback.onSuccess(result)
                    viewModelScope.launch {
                        if (nextPage.isEmpty()) {
                            friendsApplyList.emit(result)
                        } else {
                            appendFriendsApplyList.emit(result.list)
                        }
                    }
                }
            })
        }

        /**
         * A null or empty chatId returns before any request is made, so the caller's callback is
         * never invoked in that case. The prevPage token decides the stream the same way nextPage
         * does in fetchApplyList. The difference is that the full ChatMessageList goes to
         * appendHistoryMessageList, not just its items.
         */
        fun fetchChatMessageList(
            chatId: String?,
            prevPage: String = "",
            callback: TapTapCallback<ChatMessageList>? = null,
        ) {
            if (chatId.isNullOrEmpty()) {
                return
            }
            RelationApi.fetchMessageList(chatId, object : TapTapCallback<ChatMessageList> {
                override fun onFail(exception: TapTapException) {
                    if (callback != null) callback.onFail(exception)
                    // The emissions are launched on Dispatchers.Main explicitly.
                    viewModelScope.launch(Dispatchers.Main) {
                        chatMessageList.emit(ChatMessageList())
                    }

                }

                override fun onSuccess(result: ChatMessageList) {
                    if (callback != null) callback.onSuccess(result)
                    viewModelScope.launch(Dispatchers.Main) {
                        if (prevPage.isEmpty()) {
                            chatMessageList.emit(result)
                        } else {
                            appendHistoryMessageList.emit(result)
                        }
                    }
                }

            }, prevPage)
        }


        /**
         * Failure publishes an empty list rather than leaving the old value. Observers therefore
         * always get a value after each call.
         */
        fun fetchQuickMessage() {
            RelationApi.fetchQuickMessageList(object : TapTapCallback<QuickMessageList> {
                override fun onFail(exception: TapTapException) {
                    runOnMain {
                        quickMessageList.value = listOf<QuickMessage>()
                    }

                }

                override fun onSuccess(result: QuickMessageList) {
                    runOnMain {
                        quickMessageList.value = result.list
                    }
                }
            })
        }

        /**
         * A failure only shows a toast, with fallback text when the exception has no message.
         * Nothing is emitted, so collectors of userProfile see no event for a failed load.
         */
        fun fetchUserProfile(openId: String, unionId: String) {
            RelationApi.fetchUserProfile(openId, unionId, object : TapTapCallback<UserProfile> {
                override fun onFail(exception: TapTapException) {
                    showToast(exception.message ?: "发送失败")
                }

                override fun onSuccess(result: UserProfile) {
                    viewModelScope.launch {
                        userProfile.emit(result)
                    }
                }

            })
        }


        /**
         * On success the FollowEvent is submitted before followResult is emitted, inside the same
         * coroutine. The page argument is passed through only to that tracking event.
         */
        fun followUser(sdkUserId: String, page: String) {
            RelationApi.followUser(sdkUserId, object : TapTapCallback<FriendsFollowItem> {
                override fun onSuccess(result: FriendsFollowItem) {
                    viewModelScope.launch {
                        FollowEvent.Builder()
                            .action("follow")
                            .page(page)
                            .objectType("user")
                            .putExtras("follow_sdk_user_id",sdkUserId)
                            .build()
                            .submit()
                        followResult.emit(result)
                    }
                }

                override fun onFail(exception: TapTapException) {
                    showToast(exception.message)
                    viewModelScope.launch {
                        // A failure still emits on followResult. The item is built locally from
                        // sdkUserId, so collectors can tell which user the failed request was for.
                        followResult.emit(FriendsFollowItem(false, false, sdkUserId))
                    }
                }

            })
        }

        /**
         * A null or empty content returns without sending or emitting anything. A caller that
         * passes an existing sendId reuses it as the message id; otherwise a new random UUID is
         * used.
         */
        fun sendMessage(receiverUserId: String, sendId: String = "", content: String?) {
            if (content.isNullOrEmpty()) {
                return
            }
            val uuid = if (sendId.isEmpty()) UUID.randomUUID().toString() else sendId
            viewModelScope.launch {
                // TapTime gives milliseconds, and the message time is stored in whole seconds. For
                // example, 12_345_678 ms becomes 12_345.
                val now = TapTime.currentTimeInMillis / 1000
                // This local item is emitted to appendMessage without waiting for the server
                // reply. messageId and sendMessageId are both set to uuid.
                val appendMessage = MessageItem(
                    messageId = uuid,
                    isSender = true,
                    sendMessageId = uuid,
                    time = now,
                    typeName = "user",
                    contents = MessageContents(content),
                    sendParams = MessageSendParams(1, receiverUserId, content)
                )
                this@MessengerViewModel.appendMessage.emit(appendMessage)
            }
            // The request starts right after the coroutine is launched and does not wait for the
            // emission. The same uuid is sent as the send id.
            RelationApi.sendMessage(receiverUserId, uuid, content,
                object : TapTapCallback<SendMessageResult> {
                    override fun onFail(exception: TapTapException) {
                        showToast(exception.message ?: "发送失败")
                        // The failure report carries a MessageItem holding only messageId = uuid,
                        // which is the id of the item emitted locally above.
                        TapRelationInternal.notifyMessageSendResult(
                            false,
                            MessageItem(messageId = uuid), 3
                        )
                    }

                    override fun onSuccess(result: SendMessageResult) {
                        // On success the friends list in MessengerDataStore is updated with the
                        // message returned by the server. The success report then uses that server
                        // message instead of the local item.
                        MessengerDataStore.updateFriendsListBySendMessage(receiverUserId, result.message)
                        TapRelationInternal.notifyMessageSendResult(
                            true,
                            result.message,
                            2
                        )
                    }

                })
        }

        fun sendSharingMessage(
            receiverUserIdList: List<String>,
            content: String? = "",
            sendId: String = "",
            sharing: MessageSharingReq,
            callback: TapTapCallback<SendSharingMessageResult>? = null
        ) {
            // One uuid is shared by every receiver in the list. One sendSharingMessage request is
            // made per receiver, so the caller's callback can fire once for each. With 3 receivers
            // it may get up to 3 onSuccess or onFail calls.
            val uuid = if (sendId.isEmpty()) UUID.randomUUID().toString() else sendId
            receiverUserIdList.forEach { receiverUserId ->
                val sharingJson = try {
                    TapJson.json.encodeToString(sharing)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                } ?: "json convert error"
                RelationApi.sendSharingMessage(
                    receiverUserId, uuid, content ?: "", sharingJson,
                    object : TapTapCallback<SendSharingMessageResult> {
                        override fun onSuccess(result: SendSharingMessageResult) {
                            // Each returned message updates the store for this receiver and is
                            // reported as a success, one at a time, before the coroutine below
                            // runs.
                            result.list.forEach {
                                MessengerDataStore.updateFriendsListBySendMessage(receiverUserId, it)
                                TapRelationInternal.notifyMessageSendResult(
                                    true,
                                    it,
                                    2
                                )
                            }
                            // The caller's onSuccess here runs inside the launched coroutine, not
                            // directly in the callback as in the fetch methods. isSender is set on
                            // each item only after notifyMessageSendResult has already received
                            // those same objects.
                            viewModelScope.launch {
                                if (callback != null) callback.onSuccess(result)
                                result.list.forEach { it.isSender = true }
                                appendMessageList.emit(result.list)
                            }
                        }

                        override fun onFail(exception: TapTapException) {
                            if (callback != null) callback.onFail(exception)
                            TapRelationInternal.notifyMessageSendResult(
                                false,
                                MessageItem(messageId = uuid), 3
                            )
                            showToast(exception.message ?: "发送失败")
                        }

                    })
            }


        }

        /**
         * A null or empty chatId returns without a request. Both outcomes are shown only as a
         * toast; no flow is emitted.
         */
        fun setMute(chatId: String?, mute: Boolean) {
            if (chatId.isNullOrEmpty()) {
                return
            }
            RelationApi.setMute(chatId, mute, object : TapTapCallback<Unit> {
                override fun onFail(exception: TapTapException) {
                    showToast("设置免打扰失败")
                }

                override fun onSuccess(result: Unit) {
                    showToast("设置免打扰成功")
                }

            })
        }

        /**
         * The local notification flag is changed only after the server accepts the new setting. On
         * failure nothing happens, so the local flag keeps its previous value.
         */
        fun setNotificationSetting(enable: Boolean) {
            RelationApi.setNotificationSetting(enable, object : TapTapCallback<Unit> {
                override fun onFail(exception: TapTapException) {
                }

                override fun onSuccess(result: Unit) {
                    TapRelationInternal.setNotificationEnable(enable)
                }

            })
        }

        fun unfollowUser(sdkUserId: String, page: String) {
            RelationApi.unfollowUser(sdkUserId, object : TapTapCallback<FriendsFollowItem> {
                override fun onSuccess(result: FriendsFollowItem) {
                    viewModelScope.launch {
                        UnfollowEvent.Builder()
                            .action("not_follow")
                            .page(page)
                            .objectType("user")
                            .putExtras("follow_sdk_user_id",sdkUserId)
                            .build()
                            .submit()
                        // The friend is removed using the sdkUserId from the server result, not
                        // the argument. The removal happens after the UnfollowEvent is submitted
                        // and before unfollowResult is emitted.
                        MessengerDataStore.removeFriend(result.sdkUserId)
                        unfollowResult.emit(result)
                    }
                }

                override fun onFail(exception: TapTapException) {
                    showToast(exception.message)
                    viewModelScope.launch {
                        // A failure emits a locally built item carrying sdkUserId. Its second
                        // argument is true here, while the follow failure uses false.
                        unfollowResult.emit(FriendsFollowItem(false, true, sdkUserId))
                    }
                }

            })
        }


}
