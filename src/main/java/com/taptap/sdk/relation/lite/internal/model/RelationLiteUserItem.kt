package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single item in a relation user list.
 */
@Serializable
data class RelationLiteUserItem(
    @SerialName("follow_status") val followStatus: FollowStatus = FollowStatus(),
    @SerialName("created_at") val createdAt: Long = 0,
    @SerialName("user") val user: RelationLiteUserInfo = RelationLiteUserInfo()
)
