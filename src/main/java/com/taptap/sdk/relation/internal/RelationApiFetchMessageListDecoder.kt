/*
 * Turns a JSON object into a ChatMessageList using the shared TapJson settings, serving as the
 * parser for message pages after the first.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * Decodes an earlier page of chat messages; decoding errors are logged and give null.
 */
internal fun decodeChatMessageListPage(jsonObject: JsonObject?): ChatMessageList? {
    var result: ChatMessageList? = null
    // A null object returns null without logging anything.
    if (jsonObject != null) {
        try {
            // TapJson.json supplies the decoder settings shared with the other fetch functions.
            val json = TapJson.json
            result = json.decodeFromJsonElement(json.serializersModule.serializer<ChatMessageList>(), jsonObject)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
        }
    }
    return result
}
