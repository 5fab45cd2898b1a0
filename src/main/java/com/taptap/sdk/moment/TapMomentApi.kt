/*
 * Provides a single lazily built HTTP client for moment requests and a generic GET that decodes
 * responses into any serializable type. The client's domain is picked once, on first use, from the
 * region type and the RND check, so later region changes don't move it. get adds the query and
 * header pairs, then enqueues the call with the default retry and returns a Result.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.decodeFromJsonElement

object TapMomentApi {

    val netApi: TapHttp by lazy {
        TapHttp.newBuilder("TapMoment", "4.9.2")
            .enableAuthorization()
            .domain(getHost())
            .connectTimeout(10 * 1000L)
            .writeTimeout(5 * 1000L)
            .readTimeout(5 * 1000L)
            .build()
    }

    /**
     * Inline with a reified T lets the decoder's type be resolved at each call site, which is also
     * why netApi must stay public.
     */
    @JvmStatic
    suspend inline fun <reified T> get(
        path: String,
        queryMap: Map<String, String>,
        headerMap: Map<String, String> = emptyMap(),
    ): Result<T> {
        val param = netApi.get(path).apply {
            queryMap.forEach { (k, v) ->
                addQuery(k, v)
            }
            headerMap.forEach { (k, v) ->
                addHeader(k, v)
            }
        }
        return TapHttpCall(
            param,
            // Decodes the response body; a missing body or a decoding failure yields null
            TapHttpParser.SdkDefaultParser<T> {
                try {
                    TapJson.json.decodeFromJsonElement(it ?: return@SdkDefaultParser null)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
            },
            TapHttpRetry.SdkDefault(param.backoffHandler)
        ).enqueueResult()
    }

    private fun getHost(): String {
        // Every region other than GLOBAL falls to the .cn hosts, and isRND() swaps in the other
        // host of each pair.
        return when (TapMomentInternal.regionType) {
            RegionType.GLOBAL -> {
                if (TapTapKit.isRND()) "tapsdk.api.xdrnd.com" else "tapsdk.tapapis.com"
            }
            else -> {
                if (TapTapKit.isRND()) "tapsdk.api.xdrnd.cn" else "tapsdk.tapapis.cn"
            }
        }
    }

}
