/*
 * Decodes a message-list JSON object into a ChatMessageList. Missing or malformed input gives null
 * instead of an exception.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonObject

internal object ChatMessageListDecoder : (JsonObject?) -> ChatMessageList? {
    override fun invoke(obj: JsonObject?): ChatMessageList? {
        if (obj == null) return null
        return try {
            val json = TapJson.json
            // The serializer for the nullable type comes from the shared TapJson instance's
            // module, so decoding uses that instance's settings.
            json.decodeFromJsonElement(json.serializersModule.serializer<ChatMessageList?>(), obj)
        } catch (e: Exception) {
            // Any decoding failure is logged under the TapJson tag and turned into null.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
