/*
 * Models an invite message decoded by kotlinx.serialization, with the snake_case keys client_id
 * and app_id mapped onto Kotlin properties.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so keys missing from the input decode to empty strings, 0L or
 * Image().
 */
@Serializable
internal data class MessageInviteInfo(
    val banner: Image = Image(),
    @SerialName("client_id") val clientId: String = "",
    @SerialName("app_id") val appId: Long = 0L,
    val description: String = "",
    val schema: String = "",
    val title: String = "",
)
