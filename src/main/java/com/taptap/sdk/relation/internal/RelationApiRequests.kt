/*
 * Builds and runs the relation module's HTTP requests. Two lazily built clients exist: netApi has
 * authorization enabled and short timeouts, and putFileApi has only long timeouts for a file body.
 * Each request function builds its parameters on a client and wraps them in a TapHttpCall. The
 * call gets a parser that decodes the JsonObject through parseJsonObject, and the SDK's default
 * retry tied to the parameter's backoff handler. It then awaits enqueueResult and reports the
 * Result to the caller's TapTapCallback. The upload is two calls in a fixed order: a token request
 * whose answer supplies the PUT's target and headers, then the PUT itself.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.SdkDefaultParser2
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.extensions.toTapTapException
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import com.taptap.sdk.relation.internal.model.UploadFileTokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * Lazily creates one named thread on first use, so every coroutine launched in this scope runs one
 * at a time on that thread.
 */
internal val relationApiScope: CoroutineScope by lazy {
    CoroutineScope(
        Executors.newSingleThreadExecutor {
            Thread(it, "tap_relation")
        }.asCoroutineDispatcher()
    )
}

/**
 * The shared client for the JSON endpoints: authorization is on, and the connect timeout is twice
 * the read and write timeouts (10000 against 5000).
 */
internal val netApi: TapHttp by lazy {
    TapHttp.newBuilder("TapRelation", "4.9.1")
        .enableAuthorization()
        .connectTimeout(10000L)
        .writeTimeout(5000L)
        .readTimeout(5000L)
        .build()
}

/**
 * No authorization is enabled here. The upload sends only the headers returned by the token call,
 * and the long timeouts allow for a whole file body.
 */
internal val putFileApi: TapHttp by lazy {
    TapHttp.newBuilder("TapRelation", "4.9.1")
        .readTimeout(60000L)
        .writeTimeout(60000L)
        .connectTimeout(60000L)
        .build()
}

// Decodes a response body, logging and returning null when it cannot be parsed
private inline fun <reified T> parseJsonObject(jsonObject: JsonObject?): T? {
    val json = TapJson.json
    // A missing body gives null with nothing logged; only a decoding error is logged.
    if (jsonObject == null) {
        return null
    }
    return try {
        // Decodes with the shared TapJson settings into the reified type, so each call site
        // chooses the model only by its type argument.
        json.decodeFromJsonElement<T>(jsonObject)
    } catch (e: Exception) {
        TapLogger.loge("TapJson", null, e)
        null
    }
}

internal suspend fun unfollowUserRequest(
    sdkUserId: String,
    callback: TapTapCallback<FriendsFollowItem>
) {
    val requestBody = JSONObject().apply {
        put("sdk_user_id", sdkUserId)
    }
        .toString()
    val param = netApi.postJson("friendship/v1/delete")
    param.addBody(JSONObject(requestBody))
    // The parser turns the server's JsonObject into a FriendsFollowItem, and enqueueResult
    // suspends until the call finishes, retries included, giving a Result that is then split into
    // the callback's two paths.
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<FriendsFollowItem> { jsonObject: JsonObject? ->
            parseJsonObject<FriendsFollowItem>(jsonObject)
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult()
        .onSuccess {
            callback.onSuccess(it)
        }
        .onFailure {
            // The fixed text is passed to toTapTapException along with the failure.
            callback.onFail(it.toTapTapException("取关失败"))
        }
}

internal suspend fun uploadFileRequest(
    ext: String,
    fileMd5: String,
    mineType: String,
    localPath: String,
    callback: TapTapCallback<String>
) {
    // Any failure in either step, including a thrown getOrThrow, ends in the catch, so the
    // callback gets exactly one result.
    try {
        // These four pairs become the token request's query string, and the type is always
        // message.
        val queries = mapOf(
            "type" to "message",
            "ext" to ext,
            "md5" to fileMd5,
            "mime_type" to mineType
        )
        // Step one: fetch the upload URL, headers and final image URL for this file's extension,
        // MD5 and MIME type.
        val tokenParam = netApi.get("/send-file/v1/image-upload-params")
        for ((key, value) in queries) {
            tokenParam.addQuery(key, value)
        }
        // getOrThrow turns a failed token request into an exception that jumps to the catch, so
        // the PUT is never tried without a target.
        val tokenResp = TapHttpCall(
            tokenParam,
            TapHttpParser.SdkDefaultParser<UploadFileTokenResponse> { jsonObject: JsonObject? ->
                parseJsonObject<UploadFileTokenResponse>(jsonObject)
            },
            TapHttpRetry.SdkDefault(tokenParam.backoffHandler)
        ).enqueueResult()
            .getOrThrow()
        // Every header from the token answer is copied onto the PUT, so the upload carries exactly
        // the headers the server listed; an empty map adds none.
        val headers = tokenResp.uploadParams.headers
        // Step two: PUT the local file to the returned URL. Only the parser's success or failure
        // matters here.
        val putParam = putFileApi.put(tokenResp.uploadParams.url, localPath)
        for ((key, value) in headers) {
            putParam.addHeader(key, value)
            logInfo("putFile: key=$key, value=$value")
        }
        logInfo("putFile: request=$putParam")
        TapHttpCall(
            putParam,
            SdkDefaultParser2<UploadFileTokenResponse>(),
            TapHttpRetry.SdkDefault(putParam.backoffHandler)
        ).enqueueResult().getOrThrow()
        // The image URL is reported only after the PUT succeeds.
        callback.onSuccess(tokenResp.imageUrl)
    } catch (e: Throwable) {
        // A throwable without a message is reported with the fixed fallback text. Because the
        // catch takes Throwable, cancelling the calling coroutine also ends here and reaches the
        // callback as a failure.
        callback.onFail(TapTapException(e.message ?: "upload file failed"))
    }
}

internal suspend fun setNotificationSettingRequest(
    enable: Boolean,
    callback: TapTapCallback<Unit>
) {
    // The switch is stored on the server as banner_notice and written as a JSON true or false.
    val requestBody = JSONObject().apply {
        put("banner_notice", enable)
    }
        .toString()
    val param = netApi.postJson("user-settings/v1/general")
    param.addBody(JSONObject(requestBody))
    TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<Unit> { jsonObject: JsonObject? ->
            parseJsonObject<Unit>(jsonObject)
        },
        TapHttpRetry.SdkDefault(param.backoffHandler)
    ).enqueueResult()
        .onSuccess {
            callback.onSuccess(it)
        }.onFailure {
            // Without a message on the failure, the fixed fallback text is reported.
            callback.onFail(TapTapException(it.message ?: "set notification failed"))
        }
}
