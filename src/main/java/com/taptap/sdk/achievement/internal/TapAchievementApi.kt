/*
 * Sets up the HTTP plumbing for achievement requests and the two calls that use it. It provides a
 * single-thread coroutine scope, a host picked from the region and the RND flag, and a lazily
 * built TapHttp client. It also has a generic post helper that decodes the response into a reified
 * type. TapAchievementApi builds its increment and unlock requests on the same client, runs them
 * with the default retry, and turns each Result into a callback.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import org.json.JSONObject

private const val HOST_CN = "tapsdk.tapapis.cn"

private const val HOST_IO = "tapsdk.tapapis.com"

private const val HOST_RND_CN: String = "tapsdk.api.xdrnd.cn"

private const val HOST_RND_IO: String = "tapsdk.api.xdrnd.com"

/**
 * All coroutines launched here run on the one tap_achievement thread, so their code never runs in
 * parallel, though suspended calls can interleave.
 */
internal val achievementScope: CoroutineScope by lazy {
    val singleThreadExecutor = Executors.newSingleThreadExecutor {
        Thread(it, "tap_achievement")
    }
    CoroutineScope(singleThreadExecutor.asCoroutineDispatcher())
}

internal val host: String
    get() {
        // GLOBAL picks the .com hosts and any other region the .cn hosts, each switched to the RND
        // host when isRND is true; GLOBAL without RND gives HOST_IO.
        return when (TapAchievementInternal.regionType) {
            RegionType.GLOBAL -> {
                if (TapTapKit.isRND()) {
                    HOST_RND_IO
                } else {
                    HOST_IO
                }
            }
            else -> {
                if (TapTapKit.isRND()) {
                    HOST_RND_CN
                } else {
                    HOST_CN
                }
            }
        }
    }

/**
 * The host is read once, on first use, so a region change after that does not move the client to
 * another domain. Connect timeout is 10 s, write and read timeouts 5 s each.
 */
internal val netApi: TapHttp by lazy {
    TapHttp.newBuilder(
        "TapAchievement",
        "4.9.1"
    ).enableAuthorization().connectTimeout(10 * 1000L).writeTimeout(5 * 1000L).readTimeout(5 * 1000L)
        .domain(host).build()
}

/**
 * T must be reified so serializer<T?>() can find the serializer at run time.
 */
internal suspend inline fun <reified T> post(
    path: String,
    queries: Map<String, String> = mutableMapOf(),
    body: Map<String, Any?> = mutableMapOf()
): Result<T?> {
    val param = netApi.postJson(path)
    queries.entries.forEach {
        param.addQuery(it.key, it.value)
    }
    // An empty body map adds no body at all, rather than an empty JSON object.
    if (body.isNotEmpty()) {
        val obj = JSONObject()
        body.entries.forEach {
            obj.put(it.key, it.value)
        }
        param.addBody(obj)
    }
    // A null response object or a decode error makes the decoder return null instead of throwing;
    // the error is logged under TapJson.
    val parser =
        TapHttpParser.SdkDefaultParser(decoder = { jsonObject: JsonObject? ->
            try {
                jsonObject?.let {
                    val json = TapJson.json
                    json.decodeFromJsonElement(json.serializersModule.serializer<T?>(), it)
                }
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        })
    return TapHttpCall(param, parser, TapHttpRetry.SdkDefault(param.backoffHandler)).enqueueResult()
}

internal object TapAchievementApi {

    suspend fun incrementSteps(achievementId: String, steps: Int = 0, callback: TapTapCallback<AchievementResponse>) {
        val body = mapOf(
            "achievement_id" to achievementId,
            "steps" to steps
        )

        val queryMap = mutableMapOf<String, String>()

        // queryMap is empty, so the loop adds no queries, and the body always holds two keys, so
        // it is always attached.
        val param = netApi.postJson("/achievement/v1/increment")
            .also { param ->
                queryMap.forEach { (k, v) -> param.addQuery(k, v) }
                if (body.isNotEmpty()) param.addBody(JSONObject(body))
            }

        // The decoder turns a null response or a decode exception into null, logging any
        // exception, so decoding never throws here.
        val result = TapHttpCall(
            param = param,
            parser = TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                jsonObject?.let {
                    try {
                        TapJson.json.decodeFromJsonElement<AchievementResponse>(it)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                }
            },
            retry = TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
        result.onSuccess {
            callback.onSuccess(it)
        }
        // Failures reach the callback as TapTapException: other exceptions are wrapped with their
        // message, or "increment error" when the message is null.
        result.onFailure { e ->
            if (e is TapTapException) callback.onFail(e) else callback.onFail(TapTapException(e.message ?: "increment error"))
        }
    }

    /**
     * Same flow as incrementSteps, with only achievement_id in the body and the unlock path.
     */
    suspend fun unlockAchievement(achievementId: String, callback: TapTapCallback<AchievementResponse>) {
        val body = mapOf(
            "achievement_id" to achievementId
        )

        val queryMap = mutableMapOf<String, String>()

        val param = netApi.postJson("/achievement/v1/unlock")
            .also { param ->
                queryMap.forEach { (k, v) -> param.addQuery(k, v) }
                if (body.isNotEmpty()) param.addBody(JSONObject(body))
            }

        val result = TapHttpCall(
            param = param,
            parser = TapHttpParser.SdkDefaultParser { jsonObject: JsonObject? ->
                jsonObject?.let {
                    try {
                        TapJson.json.decodeFromJsonElement<AchievementResponse>(it)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                }
            },
            retry = TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
        result.onSuccess {
            callback.onSuccess(it)
        }
        // Non-TapTapException failures are wrapped with their message, falling back to "unlock
        // error".
        result.onFailure { e ->
            if (e is TapTapException) callback.onFail(e) else callback.onFail(TapTapException(e.message ?: "unlock error"))
        }
    }
}
