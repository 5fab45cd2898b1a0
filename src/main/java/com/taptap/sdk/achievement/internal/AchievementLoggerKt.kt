/*
 * Wrappers that send debug, info and error messages to TapLogger under the shared tag held in
 * LOGGER_TAG.
 */
@file:JvmName("AchievementLoggerKt")

package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.TapLogger

internal const val LOGGER_TAG = "TapAchievementLog"

internal fun logDebug(msg: String) {
    TapLogger.logd(LOGGER_TAG, msg)
}

internal fun logInfo(msg: String) {
    TapLogger.logi(LOGGER_TAG, msg)
}
internal fun logError(msg: String? = null, error: Throwable) {
    TapLogger.loge(LOGGER_TAG, msg, error)
}
