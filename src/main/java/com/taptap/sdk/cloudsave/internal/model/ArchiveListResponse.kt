/*
 * Serializable holder for a saves array of ArchiveData; an absent field decodes as an empty list.
 */
package com.taptap.sdk.cloudsave.internal.model

import com.taptap.sdk.cloudsave.ArchiveData
import kotlinx.serialization.Serializable

@Serializable
data class ArchiveListResponse(val saves: List<ArchiveData> = emptyList())
