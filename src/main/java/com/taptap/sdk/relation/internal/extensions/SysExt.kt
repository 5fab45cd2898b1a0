/*
 * Helpers for the relation module that build jump links carrying a session-id placeholder, open
 * TapTap or a game through view intents, format durations and counts with Chinese units, and turn
 * throwables into user-facing messages or TapTapException. goTapTap uses isTapInstalled, which
 * picks the package by region, to choose a link, then appendSessionPlaceholder, then replaces
 * {SID} before starting the activity. The launch helpers catch failures and show a toast instead
 * of throwing. The coroutine helpers launch on relationApiScope.
 */
package com.taptap.sdk.relation.internal.extensions

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.relationApiScope
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun String.appendSessionPlaceholder(isUtm: Boolean = false): String {
    val uri = Uri.parse(this)
    val key = if (isUtm) "utm_sid" else "sess_id"
    return uri.buildUpon().apply {
        if (uri.encodedQuery.isNullOrEmpty()) {
            encodedQuery("$key={SID}")
        } else {
            encodedQuery(uri.encodedQuery + "&$key={SID}")
        }
    }.build().toString()
}

internal const val PACKAGE_NAME_CN = "com.taptap"
internal const val PACKAGE_NAME_GLOBAL = "com.taptap.global"

/**
 * Suspends the caller until block has finished on the main dispatcher, unlike runOnMain, which
 * returns at once.
 */
internal suspend fun dispatchMain(block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        block()
    }
}

/**
 * Returns "00:00" for zero, negative values or a full day or more. With hasWord the milliseconds
 * are rounded to the nearest second, otherwise truncated, so 59600 gives "01:00" or "00:59". Hours
 * show only when nonzero, so 3725000 gives "1:02:05".
 */
internal fun formatTime(time: Long, hasWord: Boolean = true): String {
    if (time <= 0 || time >= 24 * 60 * 60 * 1000) return "00:00"
    val totalSeconds = if (hasWord) {
        Math.round(time.toFloat() / 1000).toLong()
    } else {
        time / 1000
    }
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600

    val stringBuilder = StringBuilder()
    val formatter = Formatter(stringBuilder, Locale.getDefault())

    return if (hours > 0) {
        formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

/**
 * Counts below 10000 come back raw, with a trailing space unless hideUnit is set. Larger counts
 * are scaled to 万 or 亿, so 15000 gives "1.5 万" and 123456 (12.3456) gives "12 万".
 */
internal fun getCountCN(count: Long, hideUnit: Boolean = false): String {
    return when {
        count < 10000 -> if (hideUnit) "$count" else "$count "
        count < 100000000 -> {
            val unit = if (hideUnit) "" else " "
            getNumberFormat(count / 10000.0, "${unit}万")
        }

        else -> {
            val unit = if (hideUnit) "" else " "
            getNumberFormat(count / 100000000.0, "${unit}亿")
        }
    }
}

/**
 * Being offline overrides everything. Otherwise only a ServerError with a non-null msg replaces
 * the backup message, and any other throwable yields the backup.
 */
internal fun Throwable.getErrorMessage(
    backupErrorMessage: String = ""
): String {
    var errMessage: String = backupErrorMessage
    if (!NetworkUtil.isNetworkAvailable(TapTapKit.context)) {
        errMessage = "当前无网络连接"
    } else if (this is TapHttpException.ServerError) {
        this.error.msg?.let {
            errMessage = it
        }
    }
    return errMessage
}

/**
 * Values above 10 keep no decimals and others keep at most one, rounding half up and dropping a
 * trailing zero: 12.5 gives "13", 1.25 gives "1.3" and 2.0 gives "2".
 */
private fun getFormatValue(v: Double): String {
    val df: DecimalFormat
    val formatStr = if (v > 10) "#" else "#.#"
    df = DecimalFormat(formatStr)
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(v)
}

private fun getNumberFormat(v: Double, unitStr: String): String {
    return "${getFormatValue(v)}$unitStr"
}

/**
 * getQueryParameter yields one decoded value per name, so repeated parameters collapse to a single
 * entry.
 */
internal fun Uri.getQueryMap(): MutableMap<String, String> {
    val queryMap = mutableMapOf<String, String>()
    this.queryParameterNames.forEach {
        val value: String? = this.getQueryParameter(it)
        if (value != null) {
            queryMap[it] = value
        }
    }
    return queryMap
}

/**
 * Any region other than CN maps to the global package.
 */
internal fun getTapPkgName(): String {
    return if (TapRelationInternal.region == RegionType.CN) {
        PACKAGE_NAME_CN
    } else {
        PACKAGE_NAME_GLOBAL
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity. A failure
 * still reaches the caller inside the Result after the toast.
 */
internal fun goGame(targetUri: String): Result<Unit> = runCatching {
    val goIntent = Intent()
    goIntent.action = Intent.ACTION_VIEW
    goIntent.data = Uri.parse(targetUri)
    goIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    TapTapKit.context.startActivity(goIntent)
}.onFailure {
    showToast("跳转失败，请检查链接")
}

/**
 * 打开 Tap
 * @param targetUrl 未安装 Tap 或未指定 targetUri 时打开的链接
 * @param targetUri 已安装 Tap 时优先打开的链接
 * @param sessionId 替换链接中的 {SID}，为空时自动生成
 */
internal fun goTapTap(
    targetUrl: String = "",
    targetUri: String = "",
    sessionId: String = ""
) {
    // With Tap installed the order is targetUri, then targetUrl tagged with utm_sid, then
    // getGoTapUri. Without Tap it is targetUrl or getGoTapUrl. The {SID} match ignores case, and a
    // generated id is used when sessionId is empty.
    kotlin.runCatching {
        val originUrl = if (isTapInstalled()) {
            if (targetUri.isEmpty()) {
                if (targetUrl.isEmpty()) {
                    TapRelationInternal.getGoTapUri()
                } else {
                    targetUrl.appendSessionPlaceholder(true)
                }
            } else {
                targetUri.appendSessionPlaceholder(false)
            }
        } else {
            if (targetUrl.isEmpty()) {
                TapRelationInternal.getGoTapUrl()
            } else {
                targetUrl.appendSessionPlaceholder(true)
            }
        }.replace("{SID}", sessionId.ifEmpty {
            generateSessionId()
        }, true)
        logInfo("goTapTap: url=$originUrl")
        val goIntent = Intent()
        goIntent.action = Intent.ACTION_VIEW
        goIntent.data = Uri.parse(originUrl)
        goIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        TapTapKit.context.startActivity(goIntent)
    }.onFailure {
        showToast("跳转失败，请检查链接")
    }
}

/**
 * Reports true only when getPackageInfo does not throw; a missing package throws, so the result
 * becomes false.
 */
internal fun isTapInstalled(): Boolean = kotlin.runCatching {
    val packageInfo: PackageInfo? = TapTapKit.context.packageManager
        .getPackageInfo(getTapPkgName(), 0)
    packageInfo != null
}.isSuccess

internal fun isCurrentGame(clientId: String): Boolean {
    return clientId == TapRelationInternal.clientId
}

internal fun runOnMain(block: suspend () -> Unit) = runOnMainWithDelay(block = block)

/**
 * Returns the launched Job, so the caller can cancel block before the delay runs out; runOnMain
 * passes zero.
 */
internal fun runOnMainWithDelay(
    delayMillis: Long = 0,
    block: suspend () -> Unit
) = relationApiScope.launch(Dispatchers.Main) {
    delay(delayMillis)
    block()
}

internal fun runAsync(
    block: suspend () -> Unit
) = relationApiScope.launch(Dispatchers.IO) { block() }

/**
 * The message goes through getErrorMessage, so the offline check applies here too.
 */
internal fun Throwable.toTapTapException(
    backupErrorMessage: String = ""
): TapTapException = TapTapException(
    message = getErrorMessage(backupErrorMessage)
)
