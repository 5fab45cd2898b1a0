/*
 * Serializable request body with a single flag, encoded under the key banner_notice.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationRequest(
    @SerialName("banner_notice")
    val bannerNotice: Boolean,
)
