package com.taptap.sdk.cloudsave

import kotlinx.serialization.Serializable

/**
 * 存档: a save as the cloud keeps it, its uuid, the id of its data file, its last change (seconds)
 * and its metadata.
 */
@Serializable
data class ArchiveData(
    val uuid: String,
    val fileId: String,
    val modifiedTime: Long,
    val name: String,
    val summary: String,
    val extra: String,
    val playtime: Int
)
