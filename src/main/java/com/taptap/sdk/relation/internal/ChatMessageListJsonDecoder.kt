/*
 * Decodes a JSON object into a ChatMessageList with the shared TapJson format, for the response
 * parser in multiGetMessageRequest.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object ChatMessageListJsonDecoder : Function1<JsonObject?, ChatMessageList?> {

    override fun invoke(json: JsonObject?): ChatMessageList? {
        if (json == null) return null
        return try {
            val format = TapJson.json
            val serializer = format.serializersModule.serializer<ChatMessageList>()
            format.decodeFromJsonElement(serializer, json)
        } catch (e: Exception) {
            // A body that does not match ChatMessageList is logged and yields null instead of an
            // exception.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
