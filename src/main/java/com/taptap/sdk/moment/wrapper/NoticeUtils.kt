/*
 * Fetches reminder info for a client with a GET to the reminder-with-user feed endpoint and
 * returns it as a NoticeInfo Result. The query carries the client id and an X-UA string built from
 * the region and the device's default locale. A parser lambda decodes the response body. The call
 * uses the SDK's default retry policy, driven by the request's own backoff handler.
 */
package com.taptap.sdk.moment.wrapper

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.moment.TapMomentApi
import com.taptap.sdk.moment.TapMomentInternal
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import java.util.Locale
import kotlinx.serialization.serializer

class NoticeUtils private constructor() {
    companion object {

        // Builds the X-UA value (the request encodes it); the PN differs between the CN and
        // international regions
        private fun encodeXua(): String {
            // Only CN maps to the first name; every other region value falls through to the Intl
            // name.
            val pn = when (TapMomentInternal.regionType) {
                RegionType.CN -> "itkMoments"
                else -> "itkMomentsIntl"
            }
            return buildString {
                append("V=1&PN=$pn")
                // The locale is read on each call, so a locale change shows up on the next
                // request.
                append("&LANG=${Locale.getDefault().language}")
                append("&LOC=${Locale.getDefault().country}")
                append("&VN_CODE=409020000&VN=4.9.2")
            }
        }

        suspend fun getNoticeInfo(clientId: String): Result<NoticeInfo> {
            val param = TapMomentApi.netApi.get("/feed/v1/reminder-with-user")
            // Both values go into the query string, not the headers.
            mapOf("client_id" to clientId, "X-UA" to encodeXua()).forEach { (key, value) ->
                param.addQuery(key, value)
            }
            emptyMap<String, String>().forEach { (key, value) ->
                param.addHeader(key, value)
            }
            // The call suspends until enqueueResult yields a Result that wraps the parsed
            // NoticeInfo or the failure.
            return TapHttpCall(
                param,
                TapHttpParser.SdkDefaultParser(
                    decoder = { jsonObject ->
                        var result: NoticeInfo? = null
                        if (jsonObject != null) {
                            // Malformed JSON is logged and turned into a null result, so the
                            // decoder itself never throws.
                            try {
                                val json = TapJson.json
                                result = json.decodeFromJsonElement(
                                    json.serializersModule.serializer<NoticeInfo?>(),
                                    jsonObject
                                )
                            } catch (e: Exception) {
                                TapLogger.loge("TapJson", throwable = e)
                            }
                        }
                        result
                    }),
                TapHttpRetry.SdkDefault(param.backoffHandler)
            ).enqueueResult()
        }
    }
}
