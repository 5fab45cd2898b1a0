/*
 * Serializable pairing of an activity label with the sdk_user_id value; the label can be
 * reassigned.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendActivityStatus(
    var label: ActivityLabel = ActivityLabel(),
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
)
