package com.taptap.sdk.achievement.internal

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.json.JSONObject
import java.util.concurrent.Executors

private const val HOST_CN = "tapsdk.tapapis.cn"

private const val HOST_IO = "tapsdk.tapapis.com"

private const val HOST_RND_CN: String = "tapsdk.api.xdrnd.cn"

private const val HOST_RND_IO: String = "tapsdk.api.xdrnd.com"

/**
 * Coroutines here run serially on one thread named tap_achievement, created on first use.
 */
internal val achievementScope: CoroutineScope by lazy {
    val singleThreadExecutor = Executors.newSingleThreadExecutor {
        Thread(it, "tap_achievement")
    }
    CoroutineScope(singleThreadExecutor.asCoroutineDispatcher())
}

internal val host: String
    get() {
        // GLOBAL uses the .com hosts, any other region the .cn ones; RND switches to the xdrnd
        // pair.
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
 * The domain reads host once, at first use, so later region or RND changes do not reach requests.
 */
internal val netApi: TapHttp by lazy {
    TapHttp.newBuilder(
        "TapAchievement",
        "4.9.1"
    ).enableAuthorization().connectTimeout(10 * 1000L).writeTimeout(5 * 1000L).readTimeout(5 * 1000L)
        .domain(host).build()
}

/**
 * Reified so serializer<T?>() can resolve T at each call site.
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
    // An empty body sends no JSON object at all.
    if (body.isNotEmpty()) {
        val obj = JSONObject()
        body.entries.forEach {
            obj.put(it.key, it.value)
        }
        param.addBody(obj)
    }
    // A payload that fails to decode is logged and yields null instead of an error.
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
