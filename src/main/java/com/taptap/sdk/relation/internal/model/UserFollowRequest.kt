/*
 * Serializable wrapper holding one user id, written under the JSON key sdk_user_id.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFollowRequest(
    @SerialName("sdk_user_id") val userId: String,
)
