/*
 * Sends debug, info and error messages to TapLogger, all under one shared tag.
 */
package com.taptap.sdk.relation.internal.logger

import com.taptap.sdk.kit.internal.TapLogger

private const val LOGGER_TAG = "TapRelationLog"

/**
 * 基础日志辅助方法
 */
internal fun logDebug(msg: String) {
    TapLogger.logd(LOGGER_TAG, msg)
}

internal fun logInfo(msg: String) {
    TapLogger.logi(LOGGER_TAG, msg)
}

/**
 * The message may be null, but every error call must pass a throwable.
 */
internal fun logError(s: String?, t: Throwable) {
    TapLogger.loge(LOGGER_TAG, s, t)
}
