/*
 * Serializable user record in which openId maps to the key open_id and every field defaults to an
 * empty string.
 */
package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RelationLiteUserInfo(
    val alias: String = "",
    val avatar: String = "",
    val name: String = "",
    @SerialName("open_id") val openId: String = ""
)
