/*
 * Wraps the relation service's HTTP endpoints for friends, follows, chat messages, settings,
 * emoji, quick messages and image upload, and hands each result to a callback. Each public method
 * starts a coroutine with runAsync and returns its Job. Inside it, a private suspend `*Request`
 * function builds the call through the `get`, `post`, `getPage` or `putFile` helper. The resulting
 * `Result` is then routed to `onSuccess`, or its exception goes through `broadcastError()` to
 * `onFail`. `markAsRead`, `clearUnread` and `getSdkUser` take no callback and drop their result,
 * so only the Job shows when they finish.
 */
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
import android.net.Uri
import com.taptap.sdk.relation.internal.extensions.getQueryMap
import com.taptap.sdk.relation.internal.model.AliasRequest
import com.taptap.sdk.relation.internal.model.MessageDeleteRequest
import com.taptap.sdk.relation.internal.model.MessageSendRequest
import com.taptap.sdk.relation.internal.model.MessageShareRequest
import com.taptap.sdk.relation.internal.model.MuteRequest
import com.taptap.sdk.relation.internal.model.NotificationRequest
import com.taptap.sdk.relation.internal.model.UploadFileTokenResponse
import com.taptap.sdk.relation.internal.model.UserFollowRequest
import com.taptap.sdk.relation.internal.model.UserUnfollowRequest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.json.JSONObject

/**
 * Holds no fields of its own. Every request goes through the `netApi` or `putFileApi` objects that
 * the helpers below use.
 */
internal object RelationApi {

    fun sendMessage(
        receiverUserId: String,
        sendId: String,
        messageContent: String,
        callback: TapTapCallback<SendMessageResult>
    ): Job {
        return runAsync {
            // The success value is a Pair of the decoded SendMessageResult and the raw response
            // JSON text.
            val sendFreeMessage =
                sendMessageRequest(receiverUserId, messageContent, sendId)

            // Unlike sendSharingMessage, no `success` flag in the body is checked here. Any
            // decoded response counts as success.
            if (sendFreeMessage.isSuccess) {
                // Only the decoded object is passed on. The raw JSON half of the pair is
                // discarded.
                callback.onSuccess(sendFreeMessage.getOrThrow().first)
            } else {
                // A Result that is not a success always holds an exception, so the `!!` cannot
                // fail here. The same pattern recurs in the methods below.
                callback.onFail(sendFreeMessage.exceptionOrNull()!!.broadcastError())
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

            // Success here only means the HTTP call and decoding worked. The server can still
            // refuse the share through the body's own `success` flag.
            if (sendSharingMessage.isSuccess) {
                sendSharingMessage.getOrNull()?.let {
                    // Carries the raw response text from the `onSuccess` lambda so it can be
                    // attached to the error built below.
                    val sendSharingMessageRaw = AtomicReference<String>()
                    sendSharingMessage.onSuccess {
                        sendSharingMessageRaw.set(it.second)
                    }
                    // A body such as {"success":false,"code":…,"reason":…} becomes a
                    // TapRelationException. It carries TapError(code, reason) and the raw JSON, so
                    // a request that succeeded over HTTP still ends in onFail.
                    if (!it.first.success) {
                        callback.onFail(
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
                callback.onFail(sendSharingMessage.exceptionOrNull()!!.broadcastError())
            }
        }
    }

    /**
     * Fire-and-forget: the request's outcome is discarded, and no caller is told of failure.
     */
    fun markAsRead(): Job {
        return runAsync {
            markAsReadRequest()
        }
    }

    /**
     * Posts {"thread_id": receiverUserId} to clear that thread's unread state. Errors are not
     * reported to anyone.
     */
    fun clearUnread(receiverUserId: String): Job {
        return runAsync {
            clearUnreadRequest(receiverUserId)
        }
    }

    /**
     * An empty `nextPage` asks for the first page. Otherwise `nextPage` must be the next-page link
     * from an earlier FriendsList answer, which getPage splits into path and query.
     */
    fun fetchFriendsList(callback: TapTapCallback<FriendsList>, nextPage: String = ""): Job {
        return runAsync {
            fetchFriendsListRequest(nextPage).fold({
                callback.onSuccess(it)
            }, {
                callback.onFail(it.broadcastError())
            })
        }
    }

    /**
     * Paging runs backwards through `prevPage`: empty loads the newest page, and otherwise the
     * link from the previous answer is followed.
     */
    fun fetchMessageList(
        receiverUserId: String,
        callback: TapTapCallback<ChatMessageList>,
        prevPage: String = ""
    ): Job {
        return runAsync {
            fetchMessageListRequest(prevPage, receiverUserId).fold({
                callback.onSuccess(it)
            }, {
                callback.onFail(it.broadcastError())
            })
        }
    }

    /**
     * All ids travel in one comma-joined string field. For example, ["a","b"] is sent as "a,b".
     */
    fun deleteMessage(receiverUserId: String, ids: List<String>, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val deleteMessageResult = deleteMessageRequest(receiverUserId, ids)

            if (deleteMessageResult.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFail(deleteMessageResult.exceptionOrNull()!!.broadcastError())
            }

        }
    }

    /**
     * The ids are sent as a single `sdk_user_ids` query value joined by commas. An empty list
     * sends an empty string.
     */
    fun multiGetFriends(sdkUserIds: List<String>, callback: TapTapCallback<FriendsList>): Job {
        return runAsync {
            val multiGetFriendsRequest = multiGetFriendsRequest(sdkUserIds)
            if (multiGetFriendsRequest.isSuccess) {
                callback.onSuccess(multiGetFriendsRequest.getOrThrow())
            } else {
                callback.onFail(multiGetFriendsRequest.exceptionOrNull()!!.broadcastError())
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
                callback.onSuccess(multiGetMessageRequest.getOrThrow())
            } else {
                callback.onFail(multiGetMessageRequest.exceptionOrNull()!!.broadcastError())
            }
        }
    }

    /**
     * `nextPage` comes first and has a default, so a caller giving only the callback must pass it
     * by name.
     */
    fun multiGetActivityStatus(
        nextPage: String = "",
        callback: TapTapCallback<LoopFriendsActivityStatusList>
    ): Job {
        return runAsync {
            fetchLoopFriendsActivityStatusRequest(nextPage).fold({
                callback.onSuccess(it)
            }, {
                callback.onFail(it.broadcastError())
            })

        }
    }

    fun fetchUnreadCount(callback: TapTapCallback<UnreadTotalResponse>): Job {
        return runAsync {
            fetchUnReadCountRequest().fold({
                callback.onSuccess(it)
            }, {
                callback.onFail(it.broadcastError())
            })

        }
    }

    /**
     * Both ids are always sent as query parameters, even when left at their empty defaults.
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
                callback.onFail(it.broadcastError())
            })
        }
    }

    fun getNotificationSetting(callback: TapTapCallback<UserSettingResponse>): Job {
        return runAsync {
            val getNotificationSettingResult = getNotificationSettingRequest()

            if (getNotificationSettingResult.isSuccess) {
                callback.onSuccess(getNotificationSettingResult.getOrThrow())
            } else {
                callback.onFail(getNotificationSettingResult.exceptionOrNull()!!.broadcastError())
            }

        }
    }

    fun setNotificationSetting(settingValue: Boolean, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setNotificationSettingResult = setNotificationSettingRequest(settingValue)

            if (setNotificationSettingResult.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFail(setNotificationSettingResult.exceptionOrNull()!!.broadcastError())
            }
        }
    }

    /**
     * Returns no data. Callers that need the loaded user must wait on the Job.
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
                callback.onFail(it.broadcastError())
            })

        }
    }

    /**
     * Posts the user id and mute flag to `message/v1/set-notice`. The callback receives Unit on
     * success.
     */
    fun setMute(sdkUserId: String, muteValue: Boolean, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setMuteRequest = setMuteRequest(sdkUserId, muteValue)

            if (setMuteRequest.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFail(setMuteRequest.exceptionOrNull()!!.broadcastError())
            }

        }
    }

    fun setAlias(sdkUserId: String, alias: String, callback: TapTapCallback<Unit>): Job {
        return runAsync {
            val setAliasRequest = setAliasRequest(sdkUserId, alias)

            if (setAliasRequest.isSuccess) {
                callback.onSuccess(Unit)
            } else {
                callback.onFail(setAliasRequest.exceptionOrNull()!!.broadcastError())
            }

        }
    }

    /**
     * The callback receives the FriendsFollowItem decoded from the `friendship/v1/create`
     * response.
     */
    fun followUser(sdkUserId: String, callback: TapTapCallback<FriendsFollowItem>): Job {
        return runAsync {
            val followUserRequest = followUserRequest(sdkUserId)

            if (followUserRequest.isSuccess) {
                callback.onSuccess(followUserRequest.getOrThrow())
            } else {
                callback.onFail(followUserRequest.exceptionOrNull()!!.broadcastError())
            }
        }
    }

    fun unfollowUser(sdkUserId: String, callback: TapTapCallback<FriendsFollowItem>): Job {
        return runAsync {
            val unfollowUserRequest = unfollowUserRequest(sdkUserId)

            if (unfollowUserRequest.isSuccess) {
                callback.onSuccess(unfollowUserRequest.getOrThrow())
            } else {
                callback.onFail(unfollowUserRequest.exceptionOrNull()!!.broadcastError())
            }
        }
    }

    /**
     * Being inline and reified, each call site resolves `serializer<T?>()` for its own T. Query
     * entries and then headers are added in map iteration order.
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
                if (jsonObject != null) {
                    try {
                        val json = TapJson.json
                        // Decodes with the shared TapJson.json configuration. A field the model
                        // does not match lands in the catch below rather than failing the call
                        // here.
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
     * Always sends a JSON object body. A null `jsonElement` becomes `{}`, and the text must parse
     * as a JSON object.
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
            if (jsonElement != null) {
                // org.json's JSONObject constructor throws JSONException on text that is not a
                // JSON object. That happens before any request is made.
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
     * The callback gets the `publicUrl` from the upload-params answer, not anything from the PUT
     * response. An empty `mineType` is still sent as `mime_type`.
     */
    fun uploadFile(localPath: String, ext: String, fileMd5: String, callback: TapTapCallback<String>, mineType: String = ""): Job {
        return runAsync {
            // The parameters are passed in a different order than this method declares them.
            uploadFileRequest(ext, fileMd5, mineType, localPath).fold({
                callback.onSuccess(it.publicUrl)
            },{
                callback.onFail(it.broadcastError())
            })

        }
    }

    /**
     * Follows the same paging rule as fetchFriendsList, against `friendship/v1/fans-by-me`.
     */
    fun fetchApplyList(nextPage: String = "", callback: TapTapCallback<FriendsApplyList>): Job {
        return runAsync {
            fetchApplyListRequest(nextPage).fold({
                callback.onSuccess(it)
            },{
                callback.onFail(it.broadcastError())
            })
        }
    }

    fun fetchQuickMessageList(callback: TapTapCallback<QuickMessageList>): Job {
        return runAsync {
            fetchQuickMessageListRequest().fold({
                callback.onSuccess(it)
            },{
                callback.onFail(it.broadcastError())
            })
        }
    }
    /**
     * Passes through the MessengerToken decoded from `messenger/v1/token` unchanged.
     */
    fun fetchMessengerToken(callback: TapTapCallback<MessengerToken>): Job {
        return runAsync {
            fetchMessengerTokenRequest().fold({
                callback.onSuccess(it)
            },{
                callback.onFail(it.broadcastError())
            })
        }
    }

    /**
     * Uploads the local file at `filePath` with a PUT to `url`, adding each header and logging its
     * key and value. The answer is parsed by SdkDefaultParser2 with the same retry policy as the
     * other helpers.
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
                logInfo("putFile: key=$key, value=$value")
            }
        }
        logInfo("putFile: request=$param")
        val call = TapHttpCall(param, SdkDefaultParser2<T>(), TapHttpRetry.SdkDefault(param.backoffHandler))
        return call.enqueueResult()
    }

    /**
     * The body is read first as a JsonObject and then decoded again into SendMessageResult. `map`,
     * unlike `mapCatching`, lets a decode exception escape instead of turning it into a failed
     * Result.
     */
    private suspend fun sendMessageRequest(receiverUserId: String, content: String, sendId: String) =
        post<JsonObject>("message/v1/send", jsonElement = body(MessageSendRequest(receiverUserId, "user", content, sendId)))
            .map { TapJson.json.decodeFromJsonElement<SendMessageResult>(it) to it.toString() }

    /**
     * Same two-step decode as sendMessageRequest. The raw JSON text is kept for the error path in
     * sendSharingMessage.
     */
    private suspend fun sendSharingMessageRequest(receiverUserId: String, content: String, sharing: String, sendId: String) =
        post<JsonObject>("message/v1/share", jsonElement = body(MessageShareRequest(receiverUserId, "user", content, sharing, sendId)))
            .map { TapJson.json.decodeFromJsonElement<SendSharingMessageResult>(it) to it.toString() }

    /** Marks the new followers as seen, then reloads the counts. */
    private suspend fun markAsReadRequest() = com.taptap.sdk.relation.internal.markAsRead()

    /**
     * The body is built directly with org.json rather than from a request model.
     */
    private suspend fun clearUnreadRequest(receiverUserId: String) =
        post<Unit>("message/v1/clear-unread", jsonElement = JSONObject().put("thread_id", receiverUserId).toString())

    /** A page after the first is asked for by the path and query of the answer's next (or prev) page. */
    private suspend inline fun <reified T> getPage(path: String, page: String, query: Map<String, String> = mapOf()) =
        if (page.isEmpty()) get<T>(path, query) else Uri.parse(page).let { get<T>(it.path ?: path, it.getQueryMap()) }

    /**
     * First-page path for the friends list; later pages take their path from the link.
     */
    private suspend fun fetchFriendsListRequest(nextPage: String) = getPage<FriendsList>("friend/v1/list-by-me", nextPage)

    /**
     * The `thread_id` and `thread_type` query applies only to the first page. For a later page
     * such as "message/v1/list?thread_id=42&from=x", getPage uses that path and query, and this
     * map is ignored.
     */
    private suspend fun fetchMessageListRequest(prevPage: String, receiverUserId: String) =
        getPage<ChatMessageList>("message/v1/list", prevPage, mapOf("thread_id" to receiverUserId, "thread_type" to "user"))
            .onSuccess { list -> list.list.forEach { it.isSender = list.thread.threadId != it.sender.id } }

    /**
     * The thread type is fixed to "user", and ids are comma-joined into one field.
     */
    private suspend fun deleteMessageRequest(receiverUserId: String, ids: List<String>) =
        post<Unit>("message/v1/delete", jsonElement = body(MessageDeleteRequest(receiverUserId, "user", ids.joinToString(","))))

    private suspend fun multiGetFriendsRequest(sdkUserIds: List<String>) =
        get<FriendsList>("/friend/v1/multi-get", mapOf("sdk_user_ids" to sdkUserIds.joinToString(",")))

    /**
     * Applies the same `isSender` rule as fetchMessageListRequest to messages fetched by id.
     */
    private suspend fun multiGetMessageRequest(receiverUserId: String, messageIds: List<String>) =
        get<ChatMessageList>("/message/v1/multi-get", mapOf("thread_id" to receiverUserId, "ids" to messageIds.joinToString(",")))
            .onSuccess { list -> list.list.forEach { it.isSender = list.thread.threadId != it.sender.id } }

    /**
     * Pages through friends' activity status with the same link-following rule as the friends
     * list.
     */
    private suspend fun fetchLoopFriendsActivityStatusRequest(nextPage: String) =
        getPage<LoopFriendsActivityStatusList>("/friend/v1/list-active-status", nextPage)

    /**
     * Takes no parameters and returns the unread totals for the current user.
     */
    private suspend fun fetchUnReadCountRequest() = get<UnreadTotalResponse>("message/v1/unread-count")

    private suspend fun fetchUserProfileRequest(openId: String, unionId: String) =
        get<UserProfile>("/account/v1/profile", mapOf("open_id" to openId, "union_id" to unionId))

    /**
     * Reads the general user settings. setNotificationSettingRequest writes to the same path with
     * a POST.
     */
    private suspend fun getNotificationSettingRequest() = get<UserSettingResponse>("user-settings/v1/general")

    private suspend fun setNotificationSettingRequest(enable: Boolean) =
        post<Unit>("user-settings/v1/general", jsonElement = body(NotificationRequest(enable)))

    /** Loads the signed-in user into TapRelationInternal.currentUser. */
    private suspend fun getSdkUTokenRequest() = com.taptap.sdk.relation.internal.getSdkUser()

    /**
     * The fixed query `style=all` is sent with every emoji request.
     */
    private suspend fun fetchEmojiListRequest() = get<EmojiGroup>("/emoji/v1/default-groups", mapOf("style" to "all"))

    private suspend fun setMuteRequest(sdkUserId: String, mute: Boolean) =
        post<Unit>("message/v1/set-notice", jsonElement = body(MuteRequest(sdkUserId, mute)))

    /**
     * AliasRequest takes the alias first and the user id second, the reverse of this function's
     * parameters.
     */
    private suspend fun setAliasRequest(sdkUserId: String, alias: String) =
        post<Unit>("/friend/v1/set-alias", jsonElement = body(AliasRequest(alias, sdkUserId)))

    /**
     * Follow and unfollow differ only in path and request model. Both decode a FriendsFollowItem.
     */
    private suspend fun followUserRequest(sdkUserId: String) =
        post<FriendsFollowItem>("friendship/v1/create", jsonElement = body(UserFollowRequest(sdkUserId)))

    private suspend fun unfollowUserRequest(sdkUserId: String) =
        post<FriendsFollowItem>("friendship/v1/delete", jsonElement = body(UserUnfollowRequest(sdkUserId)))

    /** Asks where to put the image, then puts it there. */
    private suspend fun uploadFileRequest(ext: String, fileMd5: String, mineType: String, localPath: String) =
        get<UploadFileTokenResponse>("/send-file/v1/image-upload-params",
            mapOf("type" to "message", "ext" to ext, "md5" to fileMd5, "mime_type" to mineType)).mapCatching {
            // `getOrThrow` inside `mapCatching` turns a failed PUT into a failed Result for the
            // whole upload.
            putFile<Unit>(it.uploadParams.url, it.uploadParams.headers, localPath).getOrThrow()
            // Yields the upload-params answer, so the public URL reaches the caller only once the
            // PUT has succeeded.
            it
        }

    /**
     * Loads the follower list, paging by the link in each answer.
     */
    private suspend fun fetchApplyListRequest(nextPage: String) = getPage<FriendsApplyList>("friendship/v1/fans-by-me", nextPage)

    private suspend fun fetchQuickMessageListRequest() = get<QuickMessageList>("message/v1/quick-messages")

    private suspend fun fetchMessengerTokenRequest() = get<MessengerToken>("messenger/v1/token")

    /**
     * Serializes with the shared TapJson.json. Being reified, it uses the serializer of the
     * argument's static type.
     */
    private inline fun <reified T> body(value: T) = TapJson.json.encodeToString(value)
}
