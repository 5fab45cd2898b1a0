/*
 * Serializable gid holder; updatedAt is skipped by serialization and takes the current time
 * whenever an instance is created.
 */
package com.taptap.sdk.gid.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Gid(
    val id: String,
    @Transient val updatedAt: Long = System.currentTimeMillis(),
)
