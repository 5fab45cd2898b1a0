/*
 * Holds one user's profile decoded through kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties via SerialName.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty strings, an empty badge list or
 * false.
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
    @SerialName("sdk_user_id")
    val sdkUserId: String = ""
)
