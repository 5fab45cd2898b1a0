/*
 * Serializable settings holder whose single banner_notice flag becomes false when the key is
 * absent.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSettingResponse(
    @SerialName("banner_notice") val bannerNotice: Boolean = false,
)
