/*
 * Pairs an sdk_user_id with a mutable ActivityLabel, and keys absent from the JSON fall back to
 * the defaults.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendActivityStatus(
    @SerialName("label")
    var label: ActivityLabel = ActivityLabel(),
    @SerialName("sdk_user_id")
    val sdkUserId: String = ""
)
