/*
 * Realtime payload carrying a list of integer types; a missing list decodes as empty.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.bifrost.internal.Message
import kotlinx.serialization.Serializable

@Serializable
internal data class RealtimeClearFollowMessage(
    val types: List<Int> = emptyList(),
) : Message
