/*
 * Runs the cloud-save operations (create, update, delete, list, and fetching an archive's data or
 * cover) against TapCloudSaveRemote and turns its raw replies into typed results on a
 * TapCloudSaveRequestCallback. Every operation follows the same path inside runAsync: make a
 * session id, report the start to CloudSaveTracker, require login, call the remote layer, decode
 * the reply, then report success or failure to both the tracker and the callback. String replies
 * are a BaseResponse envelope whose success flag decides whether its data is decoded as a result
 * or as CloudSaveError, while byte replies begin with a flag byte. Shared state is the list of
 * TapCloudSaveCallback listeners that receive status codes, and the login service, whose status
 * changes push or clear the sdk token on the remote layer once onInit has registered the listener.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData
import com.taptap.sdk.cloudsave.ArchiveMetadata
import com.taptap.sdk.cloudsave.internal.extensions.runAsync
import com.taptap.sdk.cloudsave.internal.model.ArchiveListResponse
import com.taptap.sdk.cloudsave.internal.model.CloudSaveError
import com.taptap.sdk.cloudsave.internal.model.CloudSaveToken
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import com.taptap.sdk.common.network.data.response.BaseResponse
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.toByteArray
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

import kotlinx.serialization.encodeToString

import java.io.File

/**
 * A single instance, so the listener list, the login lookup and the login listener are shared by
 * every caller in the process.
 */
object TapCloudSaveInternal {
    /**
     * The lookup is deferred until first use and then cached. The nullable cast lets a null lookup
     * result through as null, and every caller goes through ?., so with no login service
     * checkLogin fails and onInit registers nothing.
     */
    private val loginServiceDelegate = lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService?
    }
    /**
     * Receives status codes from notifyResult. Only registerCloudSaveCallback adds to this private
     * list, and it clears the list first, so it holds at most one listener.
     */
    private val cloudSaveCallbacks = mutableListOf<TapCloudSaveCallback>()

    /**
     * A user counts as logged in only if the current account has an sdk token with a non-empty
     * kid. On failure, 300001 goes to the registered TapCloudSaveCallback, not to the request
     * callback, so that request's callback gets nothing.
     */
    private fun checkLogin(): Boolean {
        val accessToken = getLoginService()?.currentTapAccount?.sdkToken
        // A null token, a null kid and an empty kid all give false, so an account whose kid is ""
        // counts as logged out.
        val actualAccessToken = accessToken?.kid?.isNotEmpty() ?: false
        if (!actualAccessToken) {
            notifyResult(300001)
            logInfo("未登录，请先登录")
            return false
        }
        return true
    }

    /**
     * Reading value triggers the lazy lookup on the first call; later calls reuse the cached
     * result.
     */
    private fun getLoginService() = loginServiceDelegate.value

    fun createArchive(
        /// 存档元信息
        archiveMetadata: ArchiveMetadata,
        /// 存档文件路径
        archiveFilePath: String,
        /// 封面文件路径
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) = runAsync {
        // A fresh id per call lets the tracker match this start event with the success or failure
        // event reported later for the same call.
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("createArchive", sessionId)

        // Returns before any file is read or any request is sent, with only the tracker told why.
        if (!checkLogin()) {
            CloudSaveTracker.trackFail("createArchive", sessionId, null, "not login")
            return@runAsync
        }

        // Wraps the file reads, the remote call, the decoding and the callback calls, so an
        // exception thrown anywhere in them, such as one from reading a missing archive file, ends
        // in onFailure below with code -1.
        runCatching {
            val data = File(archiveFilePath).toByteArray()
            // A null or empty cover path sends no cover, while a non-empty path is read the same
            // way as the archive file.
            val cover = if (archiveCoverPath.isNullOrEmpty()) null else File(archiveCoverPath).toByteArray()
            // An encoding failure is logged and yields null rather than ending the call.
            val metadataJson = try {
                TapJson.json.encodeToString(archiveMetadata)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", null, e)
                null
            }
            val result = TapCloudSaveRemote.createSave(metadataJson ?: "json convert error", data, cover)
            // A null or empty reply skips parsing, and a reply that fails to parse is logged; both
            // leave baseResponse null, which falls to the -1 parse-error branch at the end.
            val baseResponse = if (result.isNullOrEmpty()) {
                null
            } else {
                try {
                    TapJson.json.decodeFromString(BaseResponse.serializer(), result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                }
            }
            if (baseResponse != null) {
                // The envelope's success flag chooses how data is read: as ArchiveData when true,
                // as CloudSaveError when false.
                if (baseResponse.success) {
                    // Missing data, or data of the wrong shape, gives null here, which is reported
                    // as a -1 parse error instead of being thrown.
                    val archiveData = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(ArchiveData.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (archiveData != null) {
                        CloudSaveTracker.trackSuccess("createArchive", sessionId)
                        // The returned record takes name, summary, extra and playtime from the
                        // caller's metadata and every other field from the server's reply.
                        // updateArchive, by contrast, passes the server's record on unchanged.
                        callback.onArchiveCreated(
                            archiveData.copy(
                                name = archiveMetadata.name,
                                summary = archiveMetadata.summary,
                                extra = archiveMetadata.extra,
                                playtime = archiveMetadata.playtime
                            )
                        )
                    } else {
                        CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: 数据解析异常")
                        callback.onRequestError(-1, "创建存档失败: 数据解析异常")
                    }
                } else {
                    // On failure the server's own code is passed through unchanged. For example, a
                    // decoded error with code 400 and msg "x" reaches onRequestError as 400 with
                    // "x" appended to the fixed prefix.
                    val error = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        CloudSaveTracker.trackFail("createArchive", sessionId, error.code, error.msg)
                        callback.onRequestError(error.code, "创建存档失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: 数据解析异常")
                        callback.onRequestError(-1, "创建存档失败: 数据解析异常")
                    }
                }
            } else {
                CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: 数据解析异常")
                callback.onRequestError(-1, "创建存档失败: 数据解析异常")
            }
            // Reached only when nothing above threw, and after the callback has already run.
            logInfo("createArchive result: $result")
        }.onFailure {
            // The prefix is joined with the exception message; a null message appears as the text
            // "null".
            CloudSaveTracker.trackFail("createArchive", sessionId, null, "创建存档失败: ${it.message}")
            callback.onRequestError(-1, "创建存档失败: ${it.message}")
        }
    }

    fun deleteArchive(
        archiveUUID: String,
        callback: TapCloudSaveRequestCallback
    ) = runAsync {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("deleteArchive", sessionId)

        if (!checkLogin()) {
            CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "not login")
            return@runAsync
        }

        runCatching {
            // Only the UUID is sent; no local files are read for a delete.
            val result = TapCloudSaveRemote.deleteSave(archiveUUID)
            val baseResponse = if (result.isNullOrEmpty()) {
                null
            } else {
                try {
                    TapJson.json.decodeFromString(BaseResponse.serializer(), result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                }
            }
            if (baseResponse != null) {
                if (baseResponse.success) {
                    // On success the data is decoded as ArchiveData and handed to onArchiveDeleted
                    // as is, with no fields overridden.
                    val archiveData = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(ArchiveData.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (archiveData != null) {
                        CloudSaveTracker.trackSuccess("deleteArchive", sessionId)
                        callback.onArchiveDeleted(archiveData)
                    } else {
                        CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: 数据解析异常")
                        callback.onRequestError(-1, "删除存档失败: 数据解析异常")
                    }
                } else {
                    val error = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        // Unlike createArchive, the tracker here is given the prefixed message
                        // rather than the bare server msg.
                        CloudSaveTracker.trackFail("deleteArchive", sessionId, error.code, "删除存档失败: ${error.msg}")
                        callback.onRequestError(error.code, "删除存档失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: 数据解析异常")
                        callback.onRequestError(-1, "删除存档失败: 数据解析异常")
                    }
                }
            } else {
                CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: 数据解析异常")
                callback.onRequestError(-1, "删除存档失败: 数据解析异常")
            }
            logInfo("deleteArchive result: $result")
        }.onFailure {
            CloudSaveTracker.trackFail("deleteArchive", sessionId, null, "删除存档失败: ${it.message}")
            callback.onRequestError(-1, "删除存档失败: ${it.message}")
        }
    }

    fun getArchiveCover(
        archiveUUID: String,
        archiveFileID: String,
        callback: TapCloudSaveRequestCallback
    ) = runAsync {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("getArchiveCover", sessionId)

        if (!checkLogin()) {
            CloudSaveTracker.trackFail("getArchiveCover", sessionId, null, "not login")
            return@runAsync
        }

        runCatching {
            // This reply is raw bytes, not a JSON string: the first byte is a flag and the rest is
            // either the cover bytes or an error text.
            val data = TapCloudSaveRemote.readCover(archiveUUID, archiveFileID)
            // A non-zero flag means the remainder is an error envelope. An empty reply makes
            // data[0] throw, which runCatching turns into a -1 error carrying the exception
            // message.
            if (data[0].toInt() != 0) {
                // 不是正常数据，可能是错误
                val errStr = String(data.copyOfRange(1, data.size))
                val baseResponse = if (errStr.isEmpty()) {
                    null
                } else {
                    try {
                        TapJson.json.decodeFromString(BaseResponse.serializer(), errStr)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", null, e)
                        null
                    }
                }
                if (baseResponse != null) {
                    // The envelope's success flag is not consulted on this path; its data goes
                    // straight to CloudSaveError.
                    val error = baseResponse.data?.let {
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), it)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        CloudSaveTracker.trackFail("getArchiveCover", sessionId, error.code, "获取封面失败: ${error.msg}")
                        callback.onRequestError(error.code, "获取封面失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("getArchiveCover", sessionId, null, "获取封面失败: 数据解析异常")
                        callback.onRequestError(-1, "获取封面失败: 数据解析异常")
                    }
                } else {
                    CloudSaveTracker.trackFail("getArchiveCover", sessionId, null, "获取封面失败: 数据解析异常")
                    callback.onRequestError(-1, "获取封面失败: 数据解析异常")
                }
            } else {
                CloudSaveTracker.trackSuccess("getArchiveCover", sessionId)
                // The flag byte is stripped before delivery. For example, a reply of [0, 7, 8, 9]
                // delivers [7, 8, 9], and a reply of just [0] delivers an empty array.
                callback.onArchiveCoverResult(data.copyOfRange(1, data.size))
            }
        }.onFailure {
            CloudSaveTracker.trackFail("getArchiveCover", sessionId, null, "获取封面失败: ${it.message}")
            callback.onRequestError(-1, "获取封面失败: ${it.message}")
        }
    }

    fun getArchiveData(archiveUUID: String, archiveFileID: String, callback: TapCloudSaveRequestCallback) = runAsync {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("getArchiveData", sessionId)

        if (!checkLogin()) {
            CloudSaveTracker.trackFail("getArchiveData", sessionId, null, "not login")
            return@runAsync
        }

        runCatching {
            // Uses the same layout as readCover: a leading flag byte, then either the archive
            // bytes or an error envelope.
            val data = TapCloudSaveRemote.readSave(archiveUUID, archiveFileID)

            // As with the cover, an empty reply throws on data[0] and ends in onFailure with code
            // -1.
            if (data[0].toInt() != 0) {
                // 不是正常数据，可能是错误
                val errStr = String(data.copyOfRange(1, data.size))
                val baseResponse = if (errStr.isEmpty()) {
                    null
                } else {
                    try {
                        TapJson.json.decodeFromString(BaseResponse.serializer(), errStr)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", null, e)
                        null
                    }
                }
                if (baseResponse != null) {
                    val error = baseResponse.data?.let {
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), it)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        CloudSaveTracker.trackFail("getArchiveData", sessionId, error.code, "获取存档失败: ${error.msg}")
                        callback.onRequestError(error.code, "获取存档失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("getArchiveData", sessionId, null, "获取存档失败: 数据解析异常")
                        callback.onRequestError(-1, "获取存档失败: 数据解析异常")
                    }
                } else {
                    CloudSaveTracker.trackFail("getArchiveData", sessionId, null, "获取存档失败: 数据解析异常")
                    callback.onRequestError(-1, "获取存档失败: 数据解析异常")
                }
            } else {
                CloudSaveTracker.trackSuccess("getArchiveData", sessionId)
                // Drops the flag byte, so the callback gets exactly the stored archive bytes.
                val realData = data.copyOfRange(1, data.size)
                callback.onArchiveDataResult(realData)
            }
        }.onFailure {
            CloudSaveTracker.trackFail("getArchiveData", sessionId, null, "获取存档失败: ${it.message}")
            callback.onRequestError(-1, "获取存档失败: ${it.message}")
        }
    }

    fun getArchiveList(callback: TapCloudSaveRequestCallback) = runAsync {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("getArchiveList", sessionId)

        if (!checkLogin()) {
            CloudSaveTracker.trackFail("getArchiveList", sessionId, null, "not login")
            return@runAsync
        }

        runCatching {
            // No arguments are sent; the list is that of the account whose token the remote layer
            // currently holds.
            val result = TapCloudSaveRemote.listSaves()
            val baseResponse = if (result.isNullOrEmpty()) {
                null
            } else {
                try {
                    TapJson.json.decodeFromString(BaseResponse.serializer(), result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                }
            }
            if (baseResponse != null) {
                if (baseResponse.success) {
                    // On success data must decode as ArchiveListResponse, and only its saves field
                    // is handed to the callback.
                    val listResponse = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(ArchiveListResponse.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (listResponse != null) {
                        CloudSaveTracker.trackSuccess("getArchiveList", sessionId)
                        callback.onArchiveListResult(listResponse.saves)
                    } else {
                        CloudSaveTracker.trackFail("getArchiveList", sessionId, null, "获取存档列表失败: 数据解析异常")
                        callback.onRequestError(-1, "获取存档列表失败: 数据解析异常")
                    }
                } else {
                    val error = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        CloudSaveTracker.trackFail("getArchiveList", sessionId, error.code, "获取存档列表失败: ${error.msg}")
                        callback.onRequestError(error.code, "获取存档列表失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("getArchiveList", sessionId, null, "获取存档列表失败: 数据解析异常")
                        callback.onRequestError(-1, "获取存档列表失败: 数据解析异常")
                    }
                }
            } else {
                CloudSaveTracker.trackFail("getArchiveList", sessionId, null, "获取存档列表失败: 数据解析异常")
                callback.onRequestError(-1, "获取存档列表失败: 数据解析异常")
            }
            logInfo("getArchiveList result: $result")
        }.onFailure {
            CloudSaveTracker.trackFail("getArchiveList", sessionId, null, "获取存档列表失败: ${it.message}")
            callback.onRequestError(-1, "获取存档列表失败: ${it.message}")
        }
    }

    fun notifyResult(result: Int) {
        // Iterates over a copied array, so a listener that registers or unregisters while it is
        // being notified does not disturb the loop. This is also the path checkLogin uses to send
        // the not-logged-in code.
        for (itemCallback in cloudSaveCallbacks.toTypedArray()) {
            itemCallback.onResult(result)
        }
    }

    fun onInit() {
        // Without this call the login listener is never attached, so login status changes never
        // pass a token to TapCloudSaveRemote. If no login service is found, nothing is registered.
        getLoginService()?.registerTapLoginCallback(loginCallback)
    }

    fun registerCloudSaveCallback(callback: TapCloudSaveCallback) {
        // Clearing first makes each registration replace the previous listener rather than add to
        // it.
        cloudSaveCallbacks.clear()
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("registerCloudSaveCallback", sessionId)
        if (!cloudSaveCallbacks.contains(callback)) {
            CloudSaveTracker.trackSuccess("registerCloudSaveCallback", sessionId)
            cloudSaveCallbacks.add(callback)
        } else {
            CloudSaveTracker.trackFail("registerCloudSaveCallback", sessionId, null, "callback has already registered")
        }
    }

    fun unregisterCloudSaveCallback(callback: TapCloudSaveCallback) {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("unregisterCloudSaveCallback", sessionId)
        // Success is recorded whether or not the callback was registered; removing an absent
        // callback changes nothing.
        CloudSaveTracker.trackSuccess("unregisterCloudSaveCallback", sessionId)
        cloudSaveCallbacks.remove(callback)
    }

    fun updateArchive(
        /// 存档 UUID
        archiveUUID: String,
        /// 存档信息
        archiveMetadata: ArchiveMetadata,
        /// 存档文件路径
        archiveFilePath: String,
        /// 封面文件路径
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) = runAsync {
        val sessionId = generateSessionId()
        CloudSaveTracker.trackStart("updateArchive", sessionId)

        if (!checkLogin()) {
            CloudSaveTracker.trackFail("updateArchive", sessionId, null, "not login")
            return@runAsync
        }

        runCatching {
            // Takes the same inputs as createArchive, plus the UUID that picks which archive the
            // remote layer replaces.
            val data = File(archiveFilePath).toByteArray()
            val cover = if (archiveCoverPath.isNullOrEmpty()) null else File(archiveCoverPath).toByteArray()
            val metadataJson = try {
                TapJson.json.encodeToString(archiveMetadata)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", null, e)
                null
            }
            val result =
                TapCloudSaveRemote.updateSave(archiveUUID, metadataJson ?: "json convert error", data, cover)
            // The reply takes the same path as createArchive's: empty or unparsable replies give
            // the -1 parse error, and the success flag picks ArchiveData or CloudSaveError.
            val baseResponse = if (result.isNullOrEmpty()) {
                null
            } else {
                try {
                    TapJson.json.decodeFromString(BaseResponse.serializer(), result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", null, e)
                    null
                }
            }
            if (baseResponse != null) {
                if (baseResponse.success) {
                    val archiveData = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(ArchiveData.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (archiveData != null) {
                        CloudSaveTracker.trackSuccess("updateArchive", sessionId)
                        // The server's record is passed on unchanged, with no fields copied from
                        // the caller's metadata.
                        callback.onArchiveUpdated(archiveData)
                    } else {
                        CloudSaveTracker.trackFail("updateArchive", sessionId, null, "更新存档失败: 数据解析异常")
                        callback.onRequestError(-1, "更新存档失败: 数据解析异常")
                    }
                } else {
                    val error = baseResponse.data?.let { jsonElement ->
                        try {
                            TapJson.json.decodeFromJsonElement(CloudSaveError.serializer(), jsonElement)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                    }
                    if (error != null) {
                        CloudSaveTracker.trackFail("updateArchive", sessionId, error.code, "更新存档失败: ${error.msg}")
                        callback.onRequestError(error.code, "更新存档失败: ${error.msg}")
                    } else {
                        CloudSaveTracker.trackFail("updateArchive", sessionId, null, "更新存档失败: 数据解析异常")
                        callback.onRequestError(-1, "更新存档失败: 数据解析异常")
                    }
                }
            } else {
                CloudSaveTracker.trackFail("updateArchive", sessionId, null, "更新存档失败: 数据解析异常")
                callback.onRequestError(-1, "更新存档失败: 数据解析异常")
            }
            logInfo("updateArchive result: $result")
        }.onFailure {
            CloudSaveTracker.trackFail("updateArchive", sessionId, null, "更新存档失败: ${it.message}")
            callback.onRequestError(-1, "更新存档失败: ${it.message}")
        }
    }

    /**
     * Built when the object is initialised, so it already exists by the time onInit passes it to
     * the login service.
     */
    private val loginCallback = object : TapTapLoginCallback {
        override fun onLoginStatusChange(status: Int) {
            logInfo("onLoginStatusChange: status=$status")
            // Only the two status codes below act; every other status is logged above and
            // otherwise ignored.
            when (status) {
                // hand the current account's sdk token to the remote layer
                200001 -> {
                    // The status carries no token, so it is read again from the current account.
                    // If the account has no sdk token, no update call is made.
                    val token = getLoginService()?.currentTapAccount?.sdkToken
                    if (token != null) {
                        val tokenJson = try {
                            // Only kid and macKey go into the token JSON sent to the remote layer;
                            // an encoding failure is logged and gives null.
                            TapJson.json.encodeToString(CloudSaveToken(token.kid, token.macKey))
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", null, e)
                            null
                        }
                        TapCloudSaveRemote.updateSdkToken(tokenJson ?: "json convert error")
                    }
                }

                // clear the token held by the remote layer
                200004 -> {
                    TapCloudSaveRemote.updateSdkToken(null)
                }
            }
        }

    }

}
