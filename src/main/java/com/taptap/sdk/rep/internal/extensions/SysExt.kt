/*
 * Holds helpers for launching coroutines, tagging URLs with a session placeholder and picking a
 * user-facing error message. RelationApiScope is built lazily on first use, with a single thread
 * named "tap_rep". runAsync and runOnMainWithDelay both launch into that shared scope. The
 * dispatcher they pass replaces the scope's own, so their blocks run on Default or Main threads
 * instead.
 */
package com.taptap.sdk.rep.internal.extensions

import android.net.Uri
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal val RelationApiScope by lazy {
    CoroutineScope(Executors.newSingleThreadExecutor { Thread(it, "tap_rep") }.asCoroutineDispatcher())
}

internal fun String.appendSessionPlaceholder(useUtm: Boolean = false): String {
    val uri = Uri.parse(this)
    val sessionKey = if (useUtm) "utm_sid" else "sess_id"
    return uri.buildUpon()
        .apply {
            val encodedQuery = uri.encodedQuery
            if (encodedQuery.isNullOrEmpty()) {
                encodedQuery(
                    "$sessionKey={SID}"
                )
            } else {
                encodedQuery(
                    "${uri.encodedQuery}&$sessionKey={SID}"
                )
            }
        }
        .build()
        .toString()
}

internal suspend fun dispatchMain(block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        block()
    }
}

/**
 * 用于自定义错误信息
 * 注意：ServerError 和 TapNetworkException 优先使用服务端返回的错误信息
 */
fun Throwable.getErrorMessage(backupErrorMessage: String = ""): String {
    val context = TapTapKit.context
    //判断网络连接，优先提示网络连接错误
    return if (!NetworkUtil.isNetworkAvailable(context)) {
        "当前无网络连接"
    } else {
        val msg = when (this) {
            is TapHttpException.ServerError -> {
                this.error.msg
            }

            is TapNetworkException -> {
                // A blank server message becomes null so that the fallback below is used instead.
                this.err.msg.ifEmpty { null }
            }

            else -> {
                this.message
            }
        }
        msg ?: backupErrorMessage
    }
}

private fun getFormatValue(value: Double): String {
    var pattern = "#.#"
    // HALF_UP rounding gives 3.46 as "3.5" and 12.5 as "13"; exactly 10 keeps the one-decimal
    // pattern and prints "10".
    if (value > 10) {
        pattern = "#"
    }
    val patternSb = StringBuilder(pattern)
    val decimalFormat = DecimalFormat(patternSb.toString()).apply {
        roundingMode = RoundingMode.HALF_UP
    }
    return decimalFormat.format(value)
}

fun runAsync(block: suspend () -> Unit) =
    RelationApiScope.launch(Dispatchers.Default) {
        block()
    }

fun runOnMain(block: suspend () -> Unit) = runOnMainWithDelay(0L, block)

fun runOnMainWithDelay(
    delayMillis: Long = 0L,
    block: suspend () -> Unit
) = RelationApiScope.launch(Dispatchers.Main) {
    // With the default of 0 this does not wait, so runOnMain just posts the block to Main.
    delay(delayMillis)
    block()
}
