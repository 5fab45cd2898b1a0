/*
 * Holds the one Json setup for the SDK's models. Unknown keys are ignored, null or bad enum input
 * falls back to the property's default, defaults are written out, and null properties are left
 * out.
 */
package com.taptap.sdk.kit.internal.json

import com.taptap.sdk.kit.internal.TapLogger
import kotlinx.serialization.json.Json

object TapJson {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }

    /** null when [string] does not decode, as the callers that keep local data expect. */
    inline fun <reified T> decodeFromString(string: String): T? = try {
        json.decodeFromString<T>(string)
    } catch (e: Exception) {
        TapLogger.loge("TapJson", null, e)
        null
    }
}
