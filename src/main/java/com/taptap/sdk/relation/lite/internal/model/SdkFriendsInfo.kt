/*
 * Models one friend entry decoded with kotlinx.serialization, where any missing JSON key falls
 * back to an empty string.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only alias is a var, so it can be reassigned after decoding while the other fields stay fixed.
 */
@Serializable
data class SdkFriendsInfo(
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("alias")
    var alias: String = "",
    @SerialName("avatar")
    val avatar: String = "",
)
