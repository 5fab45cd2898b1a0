/*
 * One decoded apply entry; missing flags become false and missing info becomes a default
 * SdkUserInfo.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FriendsApplyListItem(
    @SerialName("followed_by")
    val followedBy: Boolean = false,
    var following: Boolean = false,
    val info: SdkUserInfo = SdkUserInfo(),
)
