/*
 * Sends this module's debug, info and error messages to TapLogger, all under one shared tag so
 * they can be filtered together.
 */
package com.taptap.sdk.relation.lite.internal.logger

import com.taptap.sdk.kit.internal.TapLogger

private const val LOGGER_TAG = "TapRelationLiteLog"

internal fun logDebug(msg: String) {
    TapLogger.logd(
        LOGGER_TAG,
        msg
    )
}

/**
 * The message may be null, but the throwable is always passed on.
 */
internal fun logError(msg: String?, t: Throwable) {
    TapLogger.loge(
        LOGGER_TAG,
        msg,
        t
    )
}

internal fun logInfo(msg: String) {
    TapLogger.logi(
        LOGGER_TAG,
        msg
    )
}
