/*
 * Decodes one friend-application entry: the user's info plus two relation flags; only `following`
 * is mutable after decoding, and missing keys take their defaults.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FriendsApplyListItem(
    @SerialName("followed_by") val followedBy: Boolean = false,
    var following: Boolean = false,
    val info: SdkUserInfo = SdkUserInfo(),
)
