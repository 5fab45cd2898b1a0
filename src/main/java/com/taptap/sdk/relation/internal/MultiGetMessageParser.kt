/*
 * Decodes a message multi-get response into a ChatMessageList. Null input gives null, and an
 * exception thrown while decoding is logged under the TapJson tag and returned as null rather than
 * thrown.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.ChatMessageList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object MultiGetMessageParser : (JsonObject?) -> ChatMessageList? {

    override fun invoke(input: JsonObject?): ChatMessageList? {
        return input?.let {
            try {
                TapJson.json.decodeFromJsonElement<ChatMessageList?>(it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }
}
