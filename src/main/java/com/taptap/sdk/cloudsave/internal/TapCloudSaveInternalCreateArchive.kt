/*
 * Uploads a new cloud save. It reads the archive file and the optional cover image from disk,
 * serializes the metadata to JSON with TapJson, and sends all three through
 * TapCloudSaveRemote.createSave. The returned string is decoded as a BaseResponse, and its data
 * element becomes ArchiveData on success or CloudSaveError otherwise. The result is reported
 * through the callback. One session id ties the tracker's start event to its success or failure
 * event, and any exception escaping the runCatching block is reported with code -1.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData
import com.taptap.sdk.cloudsave.ArchiveMetadata
import com.taptap.sdk.cloudsave.internal.model.CloudSaveError
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import com.taptap.sdk.common.network.data.response.BaseResponse
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.toByteArray
import com.taptap.sdk.kit.internal.json.TapJson
import java.io.File
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

/**
 * 创建存档
 * @param archiveFilePath 存档文件路径
 * @param archiveCoverPath 图片路径
 * @param archiveMetadata 存档元数据
 * @param cloudsaveRequestCallback 请求回调
 */
internal fun createArchiveRequest(
    archiveFilePath: String,
    archiveCoverPath: String?,
    archiveMetadata: ArchiveMetadata,
    cloudsaveRequestCallback: TapCloudSaveRequestCallback
) {
    // Generated once per call and passed to every tracker event below, so the start and the
    // outcome carry the same id.
    val sessionId = generateSessionId()
    CloudSaveTracker.trackStart("createArchive", sessionId)

    // Login is checked after trackStart, so a logged-out call records a start event followed by a
    // "not login" failure. It returns before any file is read or any request is sent.
    if (!TapCloudSaveInternal.checkLogin()) {
        CloudSaveTracker.trackFail("createArchive", sessionId, null, "not login")
        return
    }

    runCatching {
        // The whole file is loaded into memory, and a missing or unreadable path throws here and
        // ends in onFailure with code -1.
        val archiveFileData = File(archiveFilePath).toByteArray()
        // A null or empty cover path means no cover is read, and null is passed to createSave.
        val archiveCoverData = if (!archiveCoverPath.isNullOrEmpty()) {
            File(archiveCoverPath).toByteArray()
        } else null

        // A serialization error is logged and becomes null instead of aborting the request.
        val metadataJson = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer(typeOf<ArchiveMetadata>()), archiveMetadata)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", null, e)
            null
        }

        val response = TapCloudSaveRemote.createSave(
            metadataJson ?: "json convert error",
            archiveFileData,
            archiveCoverData
        )

        // A null or empty response and one that fails to parse both yield null here, which leads
        // to the parse-error branch with code -1.
        val baseResponse = (if (!response.isNullOrEmpty()) {
            try {
                val json = TapJson.json
                json.decodeFromString(json.serializersModule.serializer(typeOf<BaseResponse>()), response)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", null, e)
                null
            }
        } else null) as BaseResponse?

        if (baseResponse != null) {
            if (baseResponse.success) {
                val data = baseResponse.data
                val archiveData = (if (data != null) {
                    try {
                        val json = TapJson.json
                        json.decodeFromJsonElement(json.serializersModule.serializer(typeOf<ArchiveData>()), data)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", null, e)
                        null
                    }
                } else null) as ArchiveData?
                if (archiveData != null) {
                    CloudSaveTracker.trackSuccess("createArchive", sessionId)
                    // The server's ArchiveData is copied with name, summary, extra and playtime
                    // taken from the caller's metadata, so the callback sees the values that were
                    // sent even if the response holds others.
                    cloudsaveRequestCallback.onArchiveCreated(
                        archiveData.copy(
                            name = archiveMetadata.name,
                            summary = archiveMetadata.summary,
                            extra = archiveMetadata.extra,
                            playtime = archiveMetadata.playtime
                        )
                    )
                }
            } else {
                val data = baseResponse.data
                val cloudSaveError = (if (data != null) {
                    try {
                        val json = TapJson.json
                        json.decodeFromJsonElement(json.serializersModule.serializer(typeOf<CloudSaveError>()), data)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", null, e)
                        null
                    }
                } else null) as CloudSaveError?
                if (cloudSaveError != null) {
                    // The server's error code is forwarded unchanged; the tracker gets the raw
                    // msg, while the callback message adds the 创建存档失败 prefix.
                    CloudSaveTracker.trackFail("createArchive", sessionId, cloudSaveError.code, cloudSaveError.msg)
                    cloudsaveRequestCallback.onRequestError(cloudSaveError.code, "创建存档失败: ${cloudSaveError.msg}")
                }
            }
        } else {
            // 响应为空或无法解析
            CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: 数据解析异常")
            cloudsaveRequestCallback.onRequestError(-1, "创建存档失败: 数据解析异常")
        }
        // Runs after the callback and only when no exception escaped the steps above.
        logInfo("createArchive result: $response")
    }.onFailure { exception ->
        CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: ${exception.message}")
        // exception.message may be null, in which case the string template inserts the text
        // "null".
        cloudsaveRequestCallback.onRequestError(-1, "创建存档失败: ${exception.message}")
    }
}
