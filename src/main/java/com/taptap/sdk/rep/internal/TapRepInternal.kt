/*
 * Opens a rep link for an open_url. It records a start event, asks RepRepository for the link, and
 * then either launches a VIEW intent or reports a numeric error code. Each call generates one
 * session id. That id ties together the start, success and fail tracking events and, when the uri
 * field is used, the ch_src query parameter. The caller hears back only through
 * TapRepResultCallback: onRepSuccess after the activity has started, or onRepFail with 100002,
 * 100003 or 100004. On every path the tracking event is recorded before the callback runs.
 */
package com.taptap.sdk.rep.internal

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.common.network.throwable.ApiErr
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.isTapInstalled
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.rep.internal.api.RepRepository
import com.taptap.sdk.rep.internal.extensions.getErrorMessage
import com.taptap.sdk.rep.internal.model.RepResponse

internal object TapRepInternal {

    /**
     * The outcome is not returned; it reaches callback later, from inside getRepLink's
     * TapTapCallback.
     */
    fun open(
        openUrl: String,
        callback: TapRepResultCallback
    ) {
        // The same id goes into all tracking events of this call and into the ch_src value built
        // in onSuccess.
        val sessionId: String = generateSessionId()
        RepTracker.trackStart(
            "open",
            sessionId,
            mapOf(
                "open_url" to openUrl,
            )
        )
        RepRepository.getRepLink(
            openUrl,
            object : TapTapCallback<RepResponse> {
                override fun onFail(exception: TapTapException) {
                    // Only a ServerError whose error is INVALID_CLIENT or INVALID_REQUEST gets its
                    // own code. Any other failure, including a ServerError with a different error,
                    // falls through to 100004.
                    if (exception is TapHttpException.ServerError &&
                        exception.error.error in listOf(ApiErr.INVALID_CLIENT.err, ApiErr.INVALID_REQUEST.err)) {
                        val error = exception.error.error
                        // INVALID_CLIENT maps to 100003, and getErrorMessage receives the
                        // clientId-check text as its fallback message.
                        if ((error == ApiErr.INVALID_CLIENT.err)) {
                            RepTracker.trackFail(
                                "open",
                                sessionId,
                                mapOf(
                                    "open_url" to openUrl
                                ),
                                100003,
                                exception.getErrorMessage("请求rep链接错误，请检查clientId")
                            )
                            callback.onRepFail(
                                100003,
                                exception.getErrorMessage("请求rep链接错误，请检查clientId")
                            )
                        } else if ((error == ApiErr.INVALID_REQUEST.err)) {
                            // INVALID_REQUEST maps to 100002, with the parameter-check text as the
                            // fallback message.
                            RepTracker.trackFail(
                                "open",
                                sessionId,
                                mapOf(
                                    "open_url" to openUrl
                                ),
                                100002,
                                exception.getErrorMessage("请求rep链接错误，请检查参数")
                            )
                            callback.onRepFail(
                                100002,
                                exception.getErrorMessage("请求rep链接错误，请检查参数")
                            )
                        }
                    } else {
                        // Any other failure reports 100004, using a generic message when the
                        // exception has none.
                        RepTracker.trackFail(
                            "open",
                            sessionId,
                            mapOf(
                                "open_url" to openUrl
                            ),
                            100004,
                            exception.message ?: "请求rep链接错误"
                        )
                        callback.onRepFail(
                            100004,
                            exception.message ?: "请求rep链接错误"
                        )
                    }
                }

                // Everything runs inside runCatching, so a failing Uri.parse, startActivity or
                // tracking call becomes a 100004 failure instead of an exception escaping the
                // callback.
                override fun onSuccess(result: RepResponse) {
                    runCatching {
                        // When isTapInstalled() is false, url is used as is. When it is true and
                        // uri is non-empty, ch_src is appended as chSrcPrefix-sessionId; for
                        // example, prefix "abc" with session "s1" gives ch_src=abc-s1. When uri is
                        // empty, url is used again.
                        val uri = if (!isTapInstalled()) {
                            result.run { Uri.parse(this.url) }
                        } else if (result.uri.isNotEmpty()) {
                            result.run {
                                Uri.parse(this.uri)
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "ch_src",
                                        "${result.chSrcPrefix}-$sessionId"
                                    )
                                    .build()
                            }
                        } else {
                            Uri.parse(result.url)
                        }
                        Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = uri
                            // Starting an activity from a non-Activity context such as
                            // TapTapKit.context needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            TapTapKit.context.startActivity(this)
                        }
                        RepTracker.trackSuccess(
                            "open",
                            sessionId,
                            mapOf(
                                "open_url" to openUrl
                            )
                        )
                        // Success is reported only after startActivity has returned without
                        // throwing.
                        callback.onRepSuccess()
                    }.onFailure { throwable ->
                        RepTracker.trackFail(
                            "open",
                            sessionId,
                            mapOf(
                                "open_url" to openUrl
                            ),
                            100004,
                            "请求rep链接错误"
                        )
                        // The tracked message is always the generic text, while the callback gets
                        // the throwable's own message when it has one.
                        callback.onRepFail(
                            100004,
                            throwable.message ?: "请求rep链接错误"
                        )
                    }
                }
            }
        )
    }

}
