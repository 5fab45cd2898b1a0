/*
 * Wraps three UserProfileApi calls as suspend functions. Each passes the raw continuation to the
 * API, which either returns COROUTINE_SUSPENDED and resumes it later or returns the result
 * directly.
 */
package com.taptap.sdk.profile.internal.repo

import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse
import com.taptap.sdk.profile.internal.network.api.UserProfileApi
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The user card's requests; UserProfileApi is written in Java, so each call hands it the
 * continuation itself.
 */
class UserProfileRepository(private val api: UserProfileApi) {
    suspend fun getUserProfile(openId: String, unionId: String): UserProfileResponse =
        suspendCoroutineUninterceptedOrReturn {
            // Both ids are sent as a two-entry map, and no empty check is made here.
            api.getUserProfile(mapOf("open_id" to openId, "union_id" to unionId), it)
        }

    /**
     * The continuation is not intercepted, so the coroutine resumes on the thread that the API
     * resumes it from, not through its dispatcher.
     */
    suspend fun follow(userId: String): FriendshipResponse =
        suspendCoroutineUninterceptedOrReturn { api.follow(FollowRequest(userId), it) }

    suspend fun unfollow(userId: String): FriendshipResponse =
        suspendCoroutineUninterceptedOrReturn { api.unfollow(UnfollowRequest(userId), it) }
}
