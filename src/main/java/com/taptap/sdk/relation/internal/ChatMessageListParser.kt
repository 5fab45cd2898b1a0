/*
 * Decodes a JSON object into a ChatMessageList with the shared TapJson configuration, just as
 * ChatMessageListDecoder does. fetchMessageListPage uses it for pages reached through a
 * previous-page link.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonObject

internal object ChatMessageListParser : (JsonObject?) -> ChatMessageList? {
    override fun invoke(obj: JsonObject?): ChatMessageList? {
        // A null object returns null without trying to decode.
        if (obj == null) return null
        return try {
            val json = TapJson.json
            json.decodeFromJsonElement(json.serializersModule.serializer<ChatMessageList?>(), obj)
        } catch (e: Exception) {
            // Exceptions are logged and mapped to null, so decoding failures never leave this
            // function.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
