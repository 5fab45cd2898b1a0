/*
 * Wraps the relation-lite HTTP endpoints in callback-style calls. Each public method starts its
 * work through runAsync and returns the resulting Job. Inside that work it runs one service
 * request under RetryUtils.retry with a fixed strategy and hands the result to callback.onSuccess.
 * Any Throwable left after retrying becomes a TapTapException, whose message comes from
 * getErrorMessage with a per-operation fallback text. Follow and unfollow also publish their
 * result to RelationLiteDataStore before calling back, and every request goes through one lazily
 * created Retrofit service.
 */
package com.taptap.sdk.relation.lite.internal

import android.net.Uri
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.relation.lite.internal.datastore.RelationLiteDataStore
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.extensions.runAsync
import com.taptap.sdk.relation.lite.internal.logger.logError
import com.taptap.sdk.relation.lite.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.lite.internal.model.FriendsList
import com.taptap.sdk.relation.lite.internal.model.MessageSendRequest
import com.taptap.sdk.relation.lite.internal.model.MessageShareRequest
import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserList
import com.taptap.sdk.relation.lite.internal.model.SendMessageResult
import com.taptap.sdk.relation.lite.internal.model.SendSharingMessageResult
import com.taptap.sdk.relation.lite.internal.model.SyncRelationshipRequest
import com.taptap.sdk.relation.lite.internal.model.UserFollowRequest
import com.taptap.sdk.relation.lite.internal.model.UserProfile
import kotlinx.coroutines.Job

internal object RelationLiteRepository {

    /**
     * Created on first access from provideRetrofit(baseUrl). The paged list methods still pass
     * absolute URLs built from the same baseUrl rather than relying on the Retrofit base.
     */
    private val apiService: RelationLiteApiService by lazy {
        provideRetrofit(baseUrl).create(RelationLiteApiService::class.java)
    }

    fun followUser(
        request: UserFollowRequest, callback: TapTapCallback<FriendsFollowItem>
    ): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                apiService.followUser(request)
            }
            // The item is emitted to followResult before the callback runs, so data-store
            // collectors and the caller receive the same object. If emit throws, the catch reports
            // the follow as failed even though the request itself succeeded.
            RelationLiteDataStore.followResult.emit(userList)
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("关注失败")))
        }
    }

    /**
     * @param nextPage 分页标记。首次传 ""。
     */
    fun getFansList(
        nextPage: String, callback: TapTapCallback<RelationLiteUserList>
    ): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                // An empty nextPage means the first page, so no continuation_token is sent. Any
                // other value, such as the token from the previous page, is passed in the map
                // under continuation_token.
                if (nextPage.isNotEmpty()) {
                    apiService.getRelationLiteUserList(
                        "$baseUrl/friend-lite/v1/fans-by-me", mapOf("continuation_token" to nextPage)
                    )
                } else {
                    apiService.getRelationLiteUserList("$baseUrl/friend-lite/v1/fans-by-me")
                }
            }
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("获取粉丝列表失败")))
        }
    }

    /**
     * @param nextPage 分页标记。首次传 ""。
     */
    fun getFollowingList(
        nextPage: String, callback: TapTapCallback<RelationLiteUserList>
    ): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                // Same paging rule as getFansList, applied to following-by-me.
                if (nextPage.isNotEmpty()) {
                    apiService.getRelationLiteUserList(
                        "$baseUrl/friend-lite/v1/following-by-me", mapOf("continuation_token" to nextPage)
                    )
                } else {
                    apiService.getRelationLiteUserList("$baseUrl/friend-lite/v1/following-by-me")
                }
            }
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("获取关注列表失败")))
        }
    }


    /**
     * @param nextPage 分页标记。首次传 ""。
     */
    fun getFriendsList(
        nextPage: String, callback: TapTapCallback<RelationLiteUserList>
    ): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                // Same paging rule as getFansList, applied to list-by-me under friend-lite.
                if (nextPage.isNotEmpty()) {
                    apiService.getRelationLiteUserList(
                        "$baseUrl/friend-lite/v1/list-by-me", mapOf("continuation_token" to nextPage)
                    )
                } else {
                    apiService.getRelationLiteUserList("$baseUrl/friend-lite/v1/list-by-me")
                }
            }
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("获取好友列表失败")))
        }
    }

    /**
     * Unlike the lite list methods, a non-empty nextPage here is used as the whole request URL
     * (parsed through Uri and turned back into a string), not as a token. An empty value requests
     * the first page of friend/v1/list-by-me, and the result is a FriendsList rather than a
     * RelationLiteUserList.
     */
    fun getFriendsListInternal(
        nextPage: String, callback: TapTapCallback<FriendsList>
    ): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                if (nextPage.isNotEmpty()) {
                    apiService.getFriendsList(Uri.parse(nextPage).toString())
                } else {
                    apiService.getFriendsList("$baseUrl/friend/v1/list-by-me")
                }
            }
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("获取好友列表失败")))
        }
    }


    fun getUserProfile(
        openId: String, unionId: String, callback: TapTapCallback<UserProfile>
    ): Job = runAsync {
        try {
            val userProfile = RetryUtils.retry(RetryStrategy.Fixed()) {
                // Both ids are always put in the map, even when one of them is an empty string.
                apiService.fetchUserProfile(
                    mapOf(
                        "open_id" to openId, "union_id" to unionId
                    )
                )
            }
            callback.onSuccess(userProfile)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("获取用户信息失败")))
        }
    }

    /**
     * The callback defaults to null, so a caller can send without observing the outcome; in that
     * case both success and failure are dropped.
     */
    fun sendMessage(
        request: MessageSendRequest, callback: TapTapCallback<SendMessageResult>? = null
    ): Job = runAsync {
        try {
            val messageResult = RetryUtils.retry(RetryStrategy.Fixed()) {
                apiService.sendMessage(request)
            }
            callback?.onSuccess(messageResult)
        } catch (e: Throwable) {
            callback?.onFail(TapTapException(e.getErrorMessage("发送失败")))
        }
    }


    /**
     * Same flow as sendMessage, except that the callback is required.
     */
    fun sendSharingMessage(
        request: MessageShareRequest, callback: TapTapCallback<SendSharingMessageResult>
    ): Job = runAsync {
        try {
            val messageResult = RetryUtils.retry(RetryStrategy.Fixed()) {
                apiService.sendSharingMessage(request)
            }
            callback.onSuccess(messageResult)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("发送失败")))
        }
    }

    /**
     * friendOpenId and friendUnionId default to empty strings and are sent unchanged. The response
     * value is discarded.
     */
    fun syncRelationship(
        action: Int,
        nickname: String,
        friendNickname: String,
        friendOpenId: String = "",
        friendUnionId: String = "",
        callback: TapTapCallback<Boolean>
    ): Job = runAsync {
        try {
            // The request is built inside the retry block, so each attempt carries a fresh
            // createdTimeMs from TapTime instead of the time of the first attempt.
            RetryUtils.retry(RetryStrategy.Fixed()) {
                apiService.syncRelation(
                    SyncRelationshipRequest(
                        action = action,
                        createdTimeMs = TapTime.currentTimeInMillis,
                        nickname = nickname,
                        participantNickname = friendNickname,
                        participantOpenId = friendOpenId,
                        participantUnionId = friendUnionId
                    )
                )
            }
            // true is reported only after the sync request returns without throwing.
            callback.onSuccess(true)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("同步好友关系失败")))
            // Logged after onFail, so the callback runs first. The message carries every argument
            // so the failing sync can be identified.
            logError("syncRelationship failed: action=$action, nickname=$nickname, friendNickname=$friendNickname, friendOpenId=$friendOpenId, friendUnionId=$friendUnionId", e)
        }
    }


    fun unfollowUser(userId: String, callback: TapTapCallback<FriendsFollowItem>): Job = runAsync {
        try {
            val userList = RetryUtils.retry(RetryStrategy.Fixed()) {
                // The user is identified only by sdk_user_id in the map.
                apiService.unfollowUser(mapOf("sdk_user_id" to userId))
            }
            // As in followUser, the result is emitted to unfollowResult before the callback. A
            // failure during emit is reported through onFail like a request failure.
            RelationLiteDataStore.unfollowResult.emit(userList)
            callback.onSuccess(userList)
        } catch (e: Throwable) {
            callback.onFail(TapTapException(e.getErrorMessage("取关失败")))
        }
    }
}
