/*
 * Models a realtime new-friend Message; a missing friend_user_id key decodes as an empty string.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeNewFriendMessage(
    @SerialName("friend_user_id")
    val friendUserId: String = "",
) : Message
