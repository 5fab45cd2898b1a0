/*
 * Decodes a JSON object into a LoopFriendsActivityStatusList with the shared TapJson format;
 * multiGetActivityStatusRequest uses it for the first page.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object ActivityStatusJsonDecoder :
    Function1<JsonObject?, LoopFriendsActivityStatusList?> {

    override fun invoke(json: JsonObject?): LoopFriendsActivityStatusList? {
        if (json == null) return null
        return try {
            val format = TapJson.json
            val serializer = format.serializersModule.serializer<LoopFriendsActivityStatusList>()
            format.decodeFromJsonElement(serializer, json)
        } catch (e: Exception) {
            // Decoding errors are logged and turned into null, the same result a null body gives.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
