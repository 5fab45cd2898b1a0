/*
 * Metadata for a save, built step by step through copies of an immutable value.
 */
package com.taptap.sdk.cloudsave

import kotlinx.serialization.Serializable

/**
 * 存档元数据: what a save is sent with. Fields left unset in the Builder stay empty, and playtime 0.
 */
@Serializable
data class ArchiveMetadata(
    val name: String = "",
    val summary: String = "",
    val extra: String = "",
    val playtime: Int = 0
) {
    class Builder {
        /**
         * Each setter swaps in a copy with one changed field and returns the Builder for chaining.
         * A value already returned by build stays as it was, so one Builder can produce several
         * variants.
         */
        private var metadata = ArchiveMetadata()

        fun setName(name: String) = apply { metadata = metadata.copy(name = name) }

        fun setSummary(summary: String) = apply { metadata = metadata.copy(summary = summary) }

        fun setExtra(extra: String) = apply { metadata = metadata.copy(extra = extra) }

        fun setPlaytime(playtime: Int) = apply { metadata = metadata.copy(playtime = playtime) }

        fun build() = metadata
    }
}
