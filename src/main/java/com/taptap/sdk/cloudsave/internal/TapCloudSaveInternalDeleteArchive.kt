/*
 * Deletes a remote cloud save by its UUID through TapCloudSaveRemote.deleteSave and reports the
 * result through the callback. The response string is decoded as a BaseResponse. On success its
 * data element is decoded as the deleted ArchiveData; otherwise it is decoded as a CloudSaveError
 * whose code and message go to onRequestError. One session id ties the tracker's start event to
 * its outcome, and login is checked only after trackStart has run.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData
import com.taptap.sdk.cloudsave.internal.model.CloudSaveError
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import com.taptap.sdk.common.network.data.response.BaseResponse
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.json.TapJson
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer

/**
 * 删除存档
 * @param archiveUUID 远程存档id
 * @param cloudsaveRequestCallback 请求回调
 */
internal fun deleteArchiveRequest(
    archiveUUID: String,
    cloudsaveRequestCallback: TapCloudSaveRequestCallback
) {
    val sessionId = generateSessionId()
    CloudSaveTracker.trackStart("deleteArchive", sessionId)

    if (!TapCloudSaveInternal.checkLogin()) {
        CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "not login")
        return
    }

    runCatching {
        // Only the UUID is sent, and no local file is read.
        val response = TapCloudSaveRemote.deleteSave(archiveUUID)

        // Null, empty and unparsable responses all become null here, which leads to the
        // parse-error branch with code -1.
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
                // The deleted archive is passed on exactly as decoded from the server, with no
                // fields merged from local data as the create path does.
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
                    CloudSaveTracker.trackSuccess("deleteArchive", sessionId)
                    cloudsaveRequestCallback.onArchiveDeleted(archiveData)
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
                    // Unlike the create path, the tracker here receives the message with the
                    // 删除存档失败 prefix, matching the callback text.
                    CloudSaveTracker.trackFail("deleteArchive", sessionId, cloudSaveError.code, "删除存档失败: ${cloudSaveError.msg}")
                    cloudsaveRequestCallback.onRequestError(cloudSaveError.code, "删除存档失败: ${cloudSaveError.msg}")
                }
            }
        } else {
            // 响应为空或无法解析
            CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: 数据解析异常")
            cloudsaveRequestCallback.onRequestError(-1, "删除存档失败: 数据解析异常")
        }
        // Logged only when no exception escaped the steps above, after the callback has already
        // run.
        logInfo("deleteArchive result: $response")
    }.onFailure { exception ->
        CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: ${exception.message}")
        // Handles exceptions the inner try blocks do not catch, such as failures in deleteSave or
        // exceptions thrown by the callback methods called inside the block.
        cloudsaveRequestCallback.onRequestError(-1, "删除存档失败: ${exception.message}")
    }
}
