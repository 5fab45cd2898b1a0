/*
 * Decodes a JSON object into a SendMessageResult with the shared TapJson format, so a bad body
 * yields null rather than an exception.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.SendMessageResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object SendMessageResultJsonDecoder : Function1<JsonObject?, SendMessageResult?> {

    override fun invoke(json: JsonObject?): SendMessageResult? {
        if (json == null) return null
        return try {
            val format = TapJson.json
            val serializer = format.serializersModule.serializer<SendMessageResult>()
            format.decodeFromJsonElement(serializer, json)
        } catch (e: Exception) {
            // Logged under the "TapJson" tag, as in the other decoders, before null is returned.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
