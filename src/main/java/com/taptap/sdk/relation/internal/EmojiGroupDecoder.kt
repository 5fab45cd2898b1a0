/*
 * Decodes a JSON object into an EmojiGroup with the shared TapJson settings, and the emoji group
 * fetch hands it to the default SDK parser.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.EmojiGroup
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object EmojiGroupDecoder : (JsonObject?) -> EmojiGroup? {
    override fun invoke(obj: JsonObject?): EmojiGroup? {
        if (obj == null) return null
        return try {
            val json = TapJson.json
            json.decodeFromJsonElement(json.serializersModule.serializer<EmojiGroup?>(), obj)
        } catch (e: Exception) {
            // Any decoding failure is logged and turned into null rather than thrown.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
