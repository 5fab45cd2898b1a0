/*
 * Each kind of request has its own success method beside the shared error one. Lists arrive as
 * ArchiveData, while a save's data and cover arrive as raw bytes.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData

/**
 * The answer to one cloud-save request: its result, or onRequestError with the code and message.
 */
interface TapCloudSaveRequestCallback {
    fun onRequestError(errorCode: Int, message: String)

    fun onArchiveCreated(archiveData: ArchiveData)

    fun onArchiveUpdated(archiveData: ArchiveData)

    fun onArchiveDeleted(archiveData: ArchiveData)

    fun onArchiveListResult(list: List<ArchiveData>)

    fun onArchiveDataResult(bytes: ByteArray)

    fun onArchiveCoverResult(bytes: ByteArray)
}
