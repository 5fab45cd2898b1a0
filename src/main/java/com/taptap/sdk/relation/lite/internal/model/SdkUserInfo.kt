/*
 * Holds a user record decoded by kotlinx.serialization, mapping snake_case keys to camelCase
 * properties.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent fields decode as empty strings, an empty badge list or false flags.
 */
@Serializable
data class SdkUserInfo(
    val alias: String = "",
    val avatar: String = "",
    val badges: List<Badge> = emptyList(),
    @SerialName("follow_source")
    val followSource: String = "",
    @SerialName("is_deactivated")
    val isDeactivated: Boolean = false,
    @SerialName("is_deleted")
    val isDeleted: Boolean = false,
    val name: String = "",
    @SerialName("open_id")
    val openId: String = "",
    @SerialName("sdk_user_id")
    val sdkUserId: String = ""
)
