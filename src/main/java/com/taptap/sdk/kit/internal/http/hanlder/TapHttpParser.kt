/*
 * Reads the SDK servers' success/data envelope into the caller's type. Every failure becomes a
 * TapHttpException subtype, so the retry policy can tell them apart.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

/** Turns a response into the caller's result, or throws a [TapHttpException]. */
interface TapHttpParser<T> {
    fun parse(httpCode: Int, body: String): T

    /**
     * The SDK's answer: {"success": true, "data": {…}} hands data to [decoder], whose null is a
     * ParseDataError; {"success": false, "data": {"code", "msg", "error"}} is a ServerError.
     */
    class SdkDefaultParser<T>(private val decoder: (JsonObject?) -> T?) : TapHttpParser<T> {
        override fun parse(httpCode: Int, body: String): T {
            // A body that is not a JSON object, such as an HTML error page, fails here as
            // ParseDataError whatever the HTTP code, and SdkDefault does not retry that.
            val root = try {
                TapJson.json.parseToJsonElement(body).jsonObject
            } catch (e: Exception) {
                throw TapHttpException.ParseDataError(httpCode, e.message)
            }
            val data = root["data"] as? JsonObject
            // Both must hold: success exactly true and a 2xx code. A 500 with {"success":true} is
            // still an error.
            if ((root["success"] as? JsonPrimitive)?.booleanOrNull != true || httpCode !in 200..299) {
                val error = data?.let {
                    runCatching { TapJson.json.decodeFromJsonElement<TapHttpException.ErrorData>(it) }.getOrNull()
                } ?: TapHttpException.ErrorData(httpCode, "http $httpCode")
                throw TapHttpException.ServerError(httpCode, error)
            }
            return decoder(data) ?: throw TapHttpException.ParseDataError(httpCode, "cannot read data: $data")
        }
    }
}

/** The SDK's default answer decoded whole as [T]. */
inline fun <reified T> SdkDefaultParser2(): TapHttpParser<T> =
    TapHttpParser.SdkDefaultParser { data -> data?.let { runCatching { TapJson.json.decodeFromJsonElement<T>(it) }.getOrNull() } }
