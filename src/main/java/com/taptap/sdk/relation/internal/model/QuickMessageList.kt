/*
 * Wraps quick messages under a "list" key, which decodes to an empty list when absent.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class QuickMessageList(
    val list: List<QuickMessage> = emptyList()
)
