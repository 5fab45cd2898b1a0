/*
 * Holds one friend entry for kotlinx.serialization; only alias is mutable, and every missing key
 * decodes to an empty string.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SdkFriendsInfo(
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
    val name: String = "",
    var alias: String = "",
    val avatar: String = "",
)
