/*
 * Decodes a set-alias response into Unit, which only tells whether it parsed; the result is null
 * when the response is null or decoding throws, and the exception is logged.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

internal object SetAliasParser :
    (JsonObject?) -> Unit? {
    override fun invoke(response: JsonObject?): Unit? {
        var result: Unit? = null
        try {
            result =
                response?.let { TapJson.json.decodeFromJsonElement<Unit?>(it) }
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throws = e)
        }
        return result
    }
}
