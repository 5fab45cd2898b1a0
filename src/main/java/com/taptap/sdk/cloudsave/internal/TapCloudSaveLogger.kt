/*
 * Thin wrappers that forward cloud-save messages to TapLogger at debug, info or error level under
 * one shared tag.
 */
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.kit.internal.TapLogger

internal const val LOGGER_TAG = "TapCloudSaveLog"

internal fun logDebug(msg: String) = TapLogger.logd(LOGGER_TAG, msg)

internal fun logInfo(msg: String) = TapLogger.logi(LOGGER_TAG, msg)

internal fun logError(msg: String?, t: Throwable) = TapLogger.loge(LOGGER_TAG, msg, t)
