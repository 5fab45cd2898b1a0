/*
 * Declares the Retrofit endpoints the relation module calls: list fetches whose URL is supplied
 * per call, follow and unfollow posts, a profile lookup, relationship sync, and direct and shared
 * message sending. Each function suspends, and the response body is converted into the declared
 * model type. syncRelation declares no return type, so callers get Unit rather than a parsed body.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.base.network.annotation.Module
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@Module(
    name = "TapRelationLite",
    version = "4.9.1",
)
internal interface RelationLiteApiService {
    /**
     * 获取好友列表
     */
    @GET
    suspend fun getFriendsList(@Url url: String): FriendsList

    /**
     * 获取关系用户列表
     */
    @GET
    suspend fun getRelationLiteUserList(
        @Url url: String,
        @QueryMap queryMap: Map<String, String> = emptyMap(),
    ): RelationLiteUserList

    /**
     * 关注用户
     */
    @POST("/friendship/v1/create")
    suspend fun followUser(@Body followRequest: UserFollowRequest): FriendsFollowItem

    /**
     * 取消关注用户
     */
    @POST("/friendship/v1/delete")
    suspend fun unfollowUser(@Body unfollowRequest: Map<String, String>): FriendsFollowItem

    /**
     * 用户主页
     */
    @GET("/account/v1/profile")
    suspend fun fetchUserProfile(@QueryMap params: Map<String, String>): UserProfile

    /**
     * 同步关系
     */
    @POST("/friend-lite/v1/sync")
    suspend fun syncRelation(@Body syncRelationshipRequest: SyncRelationshipRequest)

    /**
     * Both message endpoints post their request model as the JSON body; the parameter name nav has
     * no effect on the request.
     */
    @POST("/message/v1/send")
    suspend fun sendMessage(@Body nav: MessageSendRequest): SendMessageResult

    @POST("/message/v1/share")
    suspend fun sendSharingMessage(@Body nav: MessageShareRequest): SendSharingMessageResult
}
