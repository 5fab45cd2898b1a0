/*
 * Maps the JSON relationship flags blocked_by, blocking, followed_by and following to booleans,
 * and any of these keys missing from the input decodes as false.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowStatus(
    @SerialName("blocked_by")
    val blockedBy: Boolean = false,
    @SerialName("blocking")
    val blocking: Boolean = false,
    @SerialName("followed_by")
    val followedBy: Boolean = false,
    @SerialName("following")
    val following: Boolean = false
)
