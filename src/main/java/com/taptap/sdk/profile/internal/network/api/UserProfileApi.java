/*
 * Declares the profile and friendship HTTP endpoints for Retrofit. Each method takes a Kotlin
 * Continuation as its last argument, so Kotlin callers see these methods as suspend functions. The
 * Object return is either the parsed response or the coroutine suspension marker.
 */
package com.taptap.sdk.profile.internal.network.api;

import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse;
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import kotlin.coroutines.Continuation;

@Module(name = "TapProfile", version = "4.9.1")
public interface UserProfileApi {

    /**
     * Query parameters come entirely from the caller's map, so an empty map sends the request with
     * no query string.
     */
    @GET("/account/v1/profile")
    Object getUserProfile(
            @QueryMap Map<String, String> params,
            Continuation<? super UserProfileResponse> callback
    );

    @POST("/friendship/v1/create")
    Object follow(
            @Body FollowRequest body,
            Continuation<? super FriendshipResponse> callback
    );

    @POST("/friendship/v1/delete")
    Object unfollow(
            @Body UnfollowRequest body,
            Continuation<? super FriendshipResponse> callback
    );
}
