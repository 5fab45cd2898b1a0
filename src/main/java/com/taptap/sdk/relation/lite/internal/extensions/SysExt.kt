/*
 * Shared helpers for the relation lite module: coroutine launchers, display and tracking names for
 * models, error-message mapping, and opening TapTap through a deep link. goTapTap chooses a link
 * depending on whether the store app for the current region is installed (isTapInstalled via
 * tapPkgName). It adds a {SID} query placeholder with appendSessionPlaceholder, swaps in a session
 * id, and starts an ACTION_VIEW intent. runAsync and runOnMain launch in RelationApiScope but pass
 * their own dispatcher.
 */
package com.taptap.sdk.relation.lite.internal.extensions

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.model.FriendsListItem
import com.taptap.sdk.relation.lite.internal.model.MessageItem
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope is built lazily, so the "tap_messenger" thread is only created on first use.
 */
internal val RelationApiScope by lazy {
    val dispatcher = Executors.newSingleThreadExecutor {
        Thread(it, "tap_messenger")
    }.asCoroutineDispatcher()

    CoroutineScope(dispatcher)
}

const val PACKAGE_NAME_CN = "com.taptap"
const val PACKAGE_NAME_GLOBAL = "com.taptap.global"

/**
 * A non-empty alias takes precedence over the user's own name.
 */
internal val FriendsListItem.name: String get() = if (this.user.alias.isEmpty()) this.user.name else this.user.alias

internal val MessageItem.trackMessageType: String
    get() {
        // type "user" is checked first, so it yields message_words whatever objType is; any
        // unlisted objType falls through to message_uri_card.
        return when {
            type == "user" -> "message_words"
            objType == "image" -> "message_image"
            objType == "emoji" -> "message_emoji"
            objType == "app" -> "message_game_card"
            objType == "game_invite" -> "message_invite_game_online"
            objType == "team_invite" -> "message_invite_join_game_team"
            objType == "review" -> "message_game_review_card"
            objType == "topic" -> "message_moment_card"
            objType == "group" -> "message_group_card"
            objType == "user" -> "message_user_card"
            else -> "message_uri_card"
        }
    }

// 在链接的查询参数后追加 session 占位符 {SID}
internal fun String.appendSessionPlaceholder(isWebUrl: Boolean = false): String {
    val uri = Uri.parse(this)
    val sessionKey = if (isWebUrl) "utm_sid" else "sess_id"
    return uri.buildUpon().apply {
        if (uri.encodedQuery.isNullOrEmpty()) {
            encodedQuery("$sessionKey={SID}")
        } else {
            encodedQuery("${uri.encodedQuery}&$sessionKey={SID}")
        }
    }.build().toString()
}

private fun getFormatValue(d: Double): String {
    // Values above 10 get no decimals, others one: 12.46 gives "12" and 3.46 gives "3.5".
    val decimalFormat = DecimalFormat(if (d > 10) "#" else "#.#")
    decimalFormat.roundingMode = RoundingMode.HALF_UP // 四舍五入
    return decimalFormat.format(d)
}

internal fun goTapTap(targetUrl: String = "", targetUri: String = "", sessionId: String = "") {
    try {
        // When installed, targetUri wins, then targetUrl, then goTapUri; when not installed,
        // targetUri is ignored. The default goTapUri and goTapUrl get no placeholder appended
        // here.
        var goTapUrl = if (isTapInstalled()) {
            if (targetUri.isEmpty()) {
                if (targetUrl.isEmpty()) {
                    TapRelationLiteInternal.goTapUri
                } else {
                    targetUrl.appendSessionPlaceholder(true)
                }
            } else {
                targetUri.appendSessionPlaceholder()
            }
        } else {
            if (targetUrl.isEmpty()) {
                TapRelationLiteInternal.goTapUrl
            } else {
                targetUrl.appendSessionPlaceholder(true)
            }
        }
        // 将 {SID} 替换为 sid，sid 为空时生成新的 session id
        goTapUrl = goTapUrl.replace("{SID}", sessionId.ifEmpty {
            generateSessionId()
        }, true)

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(goTapUrl)
        // NEW_TASK is required because the activity is started from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        TapTapKit.context.startActivity(intent)
    } catch (e: Throwable) {
        showToast("跳转失败，请检查链接")
    }
}

suspend fun dispatchMain(block: suspend () -> Unit) {
    // The caller suspends until the block has finished on the main thread.
    withContext(Dispatchers.Main) {
        block()
    }
}

// 检查Tap是否安装
internal fun isTapInstalled(): Boolean {
    // getPackageInfo throws when the package is missing, and runCatching turns that into false.
    return runCatching {
        TapTapKit.context.packageManager
            .getPackageInfo(tapPkgName, 0) != null
    }.isSuccess
}

internal fun runAsync(block: suspend () -> Unit): Job {
    // The Dispatchers.IO passed to launch replaces the scope's single-thread dispatcher, so the
    // block runs on the IO pool, with the scope's Job as its parent.
    return RelationApiScope.launch(Dispatchers.IO) {
        block()
    }
}

internal fun runOnMain(block: suspend () -> Unit): Job {
    return runOnMainWithDelay(0, block)
}

internal fun runOnMainWithDelay(delayMillis: Long = 0, block: suspend () -> Unit): Job {
    return RelationApiScope.launch(Dispatchers.Main) {
        // Even with a delay of 0, the block is dispatched to Main asynchronously rather than run
        // inline in the caller.
        delay(delayMillis)
        block()
    }
}

internal fun Throwable.toTapTapException(backupErrorMessage: String = ""): TapTapException {
    return TapTapException(getErrorMessage(backupErrorMessage))
}

internal fun Throwable.getErrorMessage(backupErrorMessage: String = ""): String {
    // A missing network connection takes priority, so even server errors report the no-connection
    // message.
    if (!NetworkUtil.isNetworkAvailable(TapTapKit.context)) {
        return "当前无网络连接"
    }
    return when (this) {
        is TapHttpException.ServerError -> {
            // A null server message falls back to the backup message, but an empty one is kept;
            // the network-exception branch below also falls back on an empty message.
            error.msg ?: backupErrorMessage
        }

        is TapNetworkException -> {
            err.msg.ifEmpty {
                backupErrorMessage
            }
        }

        else -> {
            backupErrorMessage
        }
    }
}

// TapTap商店包名
internal val tapPkgName: String
    get() = when (TapRelationLiteInternal.region) {
        // Only the CN region maps to the CN package; every other region uses the global one.
        RegionType.CN -> PACKAGE_NAME_CN
        else -> PACKAGE_NAME_GLOBAL
    }
