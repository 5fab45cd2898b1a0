package com.taptap.sdk.cloudsave

import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback
import com.taptap.sdk.cloudsave.internal.TapCloudSaveInternal
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import kotlin.jvm.JvmStatic

/**
 * 云存档功能
 *
 * 通过云存档功能开发者可以统一管理云存档的读取与写入。
 * 所有接口在 SDK 未初始化时直接返回。
 */
object TapTapCloudSave {

    /**
     * 添加存档
     *
     * @param archiveMetadata 存档的元数据
     * @param archiveFilePath 存档文件路径
     * @param archiveCoverPath 存档封面路径
     * @param callback 回调
     */
    @JvmStatic
    fun createArchive(
        archiveMetadata: ArchiveMetadata,
        archiveFilePath: String,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) {
        // When the SDK is not initialized this returns early and the callback is never called, so
        // callers must not wait on it.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        // The cover path may be null and is passed through unchanged.
        TapCloudSaveInternal.createArchive(
            archiveMetadata, archiveFilePath, archiveCoverPath, callback
        )
    }

    /**
     * 删除存档
     *
     * @param archiveUUID 欲删除的存档 UUID
     * @param callback 回调
     */
    @JvmStatic
    fun deleteArchive(archiveUUID: String, callback: TapCloudSaveRequestCallback) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.deleteArchive(archiveUUID, callback)
    }

    /**
     * 获取存档列表
     * @param callback 回调
     */
    @JvmStatic
    fun getArchiveList(callback: TapCloudSaveRequestCallback) {
        // An uninitialized SDK yields no list and no callback call.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveList(callback)
    }

    /**
     * 用于下载存档数据文件。
     *
     * @param archiveUUID 存档 UUID
     * @param archiveFileID 该存档文件的唯一 ID
     * @param callback 回调
     */
    @JvmStatic
    fun getArchiveData(
        archiveUUID: String,
        archiveFileID: String,
        callback: TapCloudSaveRequestCallback
    ) {
        // Download requests likewise end silently before initialization, with no callback.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveData(archiveUUID, archiveFileID, callback)
    }

    /**
     * 用于下载存档封面文件。
     *
     * @param archiveUUID 存档 UUID
     * @param archiveFileID 该存档文件的唯一 ID
     * @param callback 回调
     */
    @JvmStatic
    fun getArchiveCover(
        archiveUUID: String,
        archiveFileID: String,
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.getArchiveCover(archiveUUID, archiveFileID, callback)
    }

    /**
     * 更新存档
     *
     * @param archiveUUID 欲更新的存档 UUID
     * @param archiveMetadata 需要更新的存档数据元
     * @param archiveFilePath 存档文件路径
     * @param archiveCoverPath 存档封面路径
     * @param callback 回调
     */
    @JvmStatic
    fun updateArchive(
        archiveUUID: String,
        archiveMetadata: ArchiveMetadata,
        archiveFilePath: String,
        archiveCoverPath: String?,
        callback: TapCloudSaveRequestCallback
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        // As in creation, a null cover path is forwarded as is.
        TapCloudSaveInternal.updateArchive(
            archiveUUID, archiveMetadata, archiveFilePath, archiveCoverPath, callback
        )
    }

    /**
     * 注册回调
     *
     * @param callback 回调
     */
    @JvmStatic
    fun registerCloudSaveCallback(callback: TapCloudSaveCallback) {
        // Registering before initialization is silently dropped rather than queued, so the
        // callback must be registered again once the SDK is initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.registerCloudSaveCallback(callback)
    }

    /**
     * 解绑回调
     *
     * @param callback 回调
     */
    @JvmStatic
    fun unregisterCloudSaveCallback(callback: TapCloudSaveCallback) {
        // Before initialization this does nothing, just like registration.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapCloudSaveInternal.unregisterCloudSaveCallback(callback)
    }
}
