/*
 * Wraps android.util.Log in static calls for Java callers; a null message is logged as empty, loge
 * falls back to the throwable's message when msg is null, and the top-level loge forwards to it.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    @JvmStatic
    fun logd(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun logi(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun loge(tag: String, msg: String? = null, throwable: Throwable? = null) {
        Log.e(tag, msg ?: throwable?.message ?: "", throwable)
    }
}

fun loge(tag: String, msg: String? = null, exception: Throwable? = null) = TapLogger.loge(tag, msg, exception)
