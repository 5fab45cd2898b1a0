package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.SdkDefaultParser2
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.extensions.runAsync
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.ChatMessageList
import com.taptap.sdk.relation.internal.model.EmojiGroup
import com.taptap.sdk.relation.internal.model.FriendsApplyList
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.internal.model.FriendsList
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList
import com.taptap.sdk.relation.internal.model.MessengerToken
import com.taptap.sdk.relation.internal.model.QuickMessageList
import com.taptap.sdk.relation.internal.model.SendMessageResult
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.internal.model.UnreadTotalResponse
import com.taptap.sdk.relation.internal.model.UserProfile
import com.taptap.sdk.relation.internal.model.UserSettingResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.json.JSONObject

/**
 * Each public call runs its suspending request inside runAsync and returns that Job, so the caller
 * can cancel it. Outcomes reach the TapTapCallback rather than a return value.
 */
internal object RelationApi {

    fun sendMessage(
        receiverUserId: String,
        sendId: String,
        messageContent: String,
        callback: TapTapCallback<SendMessageResult>
    ): Job {
        return runAsync {
            val sendFreeMessage =
                sendMessageRequest(receiverUserId, messageContent, sendId)

            if (sendFreeMessage.isSuccess) {
                // Only the parsed first element of the pair is passed on; the raw second element
                // is dropped here.
                callback.onSuccess(sendFreeMessage.getOrNull()?.first)
            } else {
                // When isSuccess is false, exceptionOrNull holds the cause, which is routed
                // through broadcastError before it reaches the caller.
                callback.onFailure(sendFreeMessage.exceptionOrNull()?.broadcastError())
            }
        }
    }

    fun sendSharingMessage(
        receiverUserId: String,
        sendId: String,
        messageContent: String,
        sharingReq: String,
        callback: TapTapCallback<SendSharingMessageResult>
    ): Job {
        return runAsync {
            val sendSharingMessage =
                sendSharingMessageRequest(receiverUserId, messageContent, sharingReq, sendId)

            if (sendSharingMessage.isSuccess) {
                sendSharingMessage.getOrNull()?.let {
                    // Holds the raw response text (the pair's second element) so it can be
                    // attached to the exception if the server reports failure.
                    val sendSharingMessageRaw = AtomicReference<String>()
                    sendSharingMessage.onSuccess {
                        sendSharingMessageRaw.set(it.second)
                    }
                    // A transport-level success can still carry success = false. That case goes to
                    // onFailure as a TapRelationException built from the server's code, reason and
                    // raw text.
                    if (!it.first.success) {
                        callback.onFailure(
                            TapRelationException(
                                TapError(
                                    it.first.code,
                                    it.first.reason
                                ),
                                sendSharingMessageRaw.get()
                            ).broadcastError()
                        )
                    } else {
                        callback.onSuccess(it.first)
                    }
                }
            } else {
                callback.onFailure(sendSharingMessage.exceptionOrNull()?.broadcastError())
            }
        }
    }

    /**
     * Fire-and-forget: the request's result is discarded and no callback is notified.
     */
    fun markAsRead(): Job {
        return runAsync {
            markAsReadRequest()
        }
    }

    /**
     * Fire-and-forget like markAsRead; failures are not reported to the caller.
     */
    fun clearUnread(receiverUserId: String): Job {
        return runAsync {
            clearUnreadRequest(receiverUserId)
        }
    }

    fun fetchFriendsList(callback: TapTapCallback<FriendsList>, nextPage: String = ""): Job {
        return runAsync {
            fetchFriendsListRequest(nextPage).fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })
        }
    }

    fun fetchMessageList(
        receiverUserId: String,
        callback: TapTapCallback<ChatMessageList>,
        prevPage: String = ""
    ): Job {
        return runAsync {
            fetchMessageListRequest(prevPage, receiverUserId).fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })
        }
    }

    fun deleteMessage(receiverUserId: String, ids: List<String>, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val deleteMessageResult = deleteMessageRequest(receiverUserId, ids)

            if (deleteMessageResult.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFailure(deleteMessageResult.exceptionOrNull()?.broadcastError())
            }

        }
    }

    fun multiGetFriends(sdkUserIds: List<String>, callback: TapTapCallback<FriendsList>): Job {
        return runAsync {
            val multiGetFriendsRequest = multiGetFriendsRequest(sdkUserIds)
            if (multiGetFriendsRequest.isSuccess) {
                callback.onSuccess(multiGetFriendsRequest.getOrNull())
            } else {
                callback.onFailure(multiGetFriendsRequest.exceptionOrNull()?.broadcastError())
            }
        }
    }

    fun multiGetMessage(
        receiverUserId: String,
        messageIds: List<String>,
        callback: TapTapCallback<ChatMessageList>
    ): Job {
        return runAsync {
            val multiGetMessageRequest = multiGetMessageRequest(receiverUserId, messageIds)
            if (multiGetMessageRequest.isSuccess) {
                callback.onSuccess(multiGetMessageRequest.getOrNull())
            } else {
                callback.onFailure(multiGetMessageRequest.exceptionOrNull()?.broadcastError())
            }
        }
    }

    /**
     * nextPage has a default but comes before callback, so omitting nextPage requires passing
     * callback by name.
     */
    fun multiGetActivityStatus(
        nextPage: String = "",
        callback: TapTapCallback<LoopFriendsActivityStatusList>
    ): Job {
        return runAsync {
            fetchLoopFriendsActivityStatusRequest(nextPage).fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })

        }
    }

    fun fetchUnreadCount(callback: TapTapCallback<UnreadTotalResponse>): Job {
        return runAsync {
            fetchUnReadCountRequest().fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })

        }
    }

    /**
     * To omit openId and unionId, callback must be passed as a named argument, since it is not a
     * function type and cannot be a trailing lambda.
     */
    fun fetchUserProfile(
        openId: String = "",
        unionId: String = "",
        callback: TapTapCallback<UserProfile>
    ): Job {
        return runAsync {
            fetchUserProfileRequest(openId, unionId).fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })
        }
    }

    fun getNotificationSetting(callback: TapTapCallback<UserSettingResponse>): Job {
        return runAsync {
            val getNotificationSettingResult = getNotificationSettingRequest()

            if (getNotificationSettingResult.isSuccess) {
                callback.onSuccess(getNotificationSettingResult.getOrNull())
            } else {
                callback.onFailure(getNotificationSettingResult.exceptionOrNull()?.broadcastError())
            }

        }
    }

    fun setNotificationSetting(settingValue: Boolean, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setNotificationSettingResult = setNotificationSettingRequest(settingValue)

            if (setNotificationSettingResult.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFailure(setNotificationSettingResult.exceptionOrNull()?.broadcastError())
            }
        }
    }

    /**
     * The result of getSdkUTokenRequest is not used or reported here.
     */
    fun getSdkUser(): Job {
        return runAsync {
            getSdkUTokenRequest()
        }
    }

    fun fetchEmojiList(callback: TapTapCallback<EmojiGroup>): Job {
        return runAsync {
            val fetchEmojiListRequest = fetchEmojiListRequest()

            fetchEmojiListRequest.fold({
                callback.onSuccess(it)
            }, {
                callback.onFailure(it.broadcastError())
            })

        }
    }

    fun setMute(sdkUserId: String, muteValue: Boolean, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setMuteRequest = setMuteRequest(sdkUserId, muteValue)

            if (setMuteRequest.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFailure(setMuteRequest.exceptionOrNull()?.broadcastError())
            }

        }
    }

    fun setAlias(sdkUserId: String, alias: String, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setAliasRequest = setAliasRequest(sdkUserId, alias)

            if (setAliasRequest.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFailure(setAliasRequest.exceptionOrNull()?.broadcastError())
            }

        }
    }

    fun followUser(sdkUserId: String, callback: TapTapCallback<FriendsFollowItem>): Job {
        return runAsync {
            val followUserRequest = followUserRequest(sdkUserId)

            if (followUserRequest.isSuccess) {
                callback.onSuccess(followUserRequest.getOrNull())
            } else {
                callback.onFailure(followUserRequest.exceptionOrNull()?.broadcastError())
            }
        }
    }

    fun unfollowUser(sdkUserId: String, callback: TapTapCallback<FriendsFollowItem>): Job {
        return runAsync {
            val unfollowUserRequest = unfollowUserRequest(sdkUserId)

            if (unfollowUserRequest.isSuccess) {
                callback.onSuccess(unfollowUserRequest.getOrNull())
            } else {
                callback.onFailure(unfollowUserRequest.exceptionOrNull()?.broadcastError())
            }
        }
    }

    /**
     * Generic GET that decodes the response body into T, with retry governed by this request's
     * backoff handler.
     */
    private suspend inline fun <reified T> get(
        url: String,
        query: Map<String, String> = mutableMapOf(),
        headers: Map<String, String> = mutableMapOf(),
    ): Result<T> {
        val param = netApi.get(url).apply {
            query.forEach {
                addQuery(it.key, it.value)
            }
            headers.forEach {
                addHeader(it.key, it.value)
            }
        }
        // Decodes the response JSON into T; decoding errors are logged and yield null
        val call = TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                var result: T? = null
                // A missing JSON body skips decoding, so the parser returns null.
                if (jsonObject != null) {
                    try {
                        val json = TapJson.json
                        // A nullable serializer is requested because the parser's result type is
                        // T?.
                        result = json.decodeFromJsonElement(json.serializersModule.serializer<T?>(), jsonObject)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                    }
                }
                result
            },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        )
        // Suspends until the call finishes, wrapping success or failure in a Result. Retries
        // follow TapHttpRetry.SdkDefault with this request's own backoff handler.
        return call.enqueueResult()
    }

    /**
     * Generic JSON POST: query entries go on the URL, and jsonElement is the request body.
     */
    private suspend inline fun <reified T> post(
        url: String,
        query: Map<String, String> = mutableMapOf(),
        jsonElement: String? = null,
    ): Result<T> {
        val param = netApi.postJson(url).apply {
            query.forEach {
                addQuery(it.key, it.value)
            }
            // A body is always sent; a null jsonElement becomes an empty object {}.
            if (jsonElement != null) {
                // JSONObject(String) throws JSONException on malformed text, before any request is
                // made.
                addBody(JSONObject(jsonElement))
            } else {
                addBody(JSONObject())
            }
        }
        // Decodes the response JSON into T; decoding errors are logged and yield null
        val call = TapHttpCall(
            param,
            TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                var result: T? = null
                if (jsonObject != null) {
                    try {
                        val json = TapJson.json
                        result = json.decodeFromJsonElement(json.serializersModule.serializer<T?>(), jsonObject)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                    }
                }
                result
            },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        )
        return call.enqueueResult()
    }

    /**
     * Its arguments are forwarded to uploadFileRequest in a different order: ext, fileMd5,
     * mineType, then localPath.
     */
    fun uploadFile(localPath: String, ext: String, fileMd5: String, callback: TapTapCallback<String>, mineType: String): Job {
        return runAsync {
            uploadFileRequest(ext, fileMd5, mineType, localPath).fold({
                // On success the callback receives two onSuccess calls, objectKey first and then
                // publicUrl.
                callback.onSuccess(it.objectKey)
                callback.onSuccess(it.publicUrl)
            },{
                callback.onFailure(it.broadcastError())
            })

        }
    }

    fun fetchApplyList(nextPage: String = "", callback: TapTapCallback<FriendsApplyList>): Job {
        return runAsync {
            fetchApplyListRequest(nextPage).fold({
                callback.onSuccess(it)
            },{
                callback.onFailure(it.broadcastError())
            })
        }
    }

    fun fetchQuickMessageList(callback: TapTapCallback<QuickMessageList>): Job {
        return runAsync {
            fetchQuickMessageListRequest().fold({
                callback.onSuccess(it)
            },{
                callback.onFailure(it.broadcastError())
            })
        }
    }
    fun fetchMessengerToken(callback: TapTapCallback<MessengerToken>): Job {
        return runAsync {
            fetchMessengerTokenRequest().fold({
                callback.onSuccess(it)
            },{
                callback.onFailure(it.broadcastError())
            })
        }
    }

    /**
     * PUTs a local file through putFileApi. The response is parsed by SdkDefaultParser2 rather
     * than the inline JSON decoding used by get and post.
     */
    private suspend inline fun <reified T> putFile(
        url: String,
        headers: Map<String, String>,
        filePath: String
    ): Result<T> {
        val param = putFileApi.put(url, filePath).apply {
            headers.forEach {
                val key = it.key
                val value = it.value
                addHeader(key, value)
                // Logs each header name and value as it is added.
                logInfo("putFile: key=$key, value=$value")
            }
        }
        logInfo("putFile: request=$param")
        // Uses the same default retry policy as get and post, driven by this request's backoff
        // handler.
        val call = TapHttpCall(param, SdkDefaultParser2<T>(), TapHttpRetry.SdkDefault(param.backoffHandler))
        return call.enqueueResult()
    }
}
