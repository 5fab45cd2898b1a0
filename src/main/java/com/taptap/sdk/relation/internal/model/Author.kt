/*
 * Serializable author record whose defaults let missing JSON keys decode without failing.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Author(
    val avatar: String = "",
    val name: String = "",
    val id: Long = 0L
)
