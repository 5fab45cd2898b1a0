package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a follow request: the user to follow, under sdk_user_id.
 */
@Serializable
internal data class UserFollowRequest(
    @SerialName("sdk_user_id") val sdkUserId: String,
)
