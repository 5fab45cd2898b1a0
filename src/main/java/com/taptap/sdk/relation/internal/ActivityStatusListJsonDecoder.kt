/*
 * Decodes a JSON object into a LoopFriendsActivityStatusList exactly as ActivityStatusJsonDecoder
 * does; multiGetActivityStatusRequest uses it for pages reached through a next-page link.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object ActivityStatusListJsonDecoder :
    Function1<JsonObject?, LoopFriendsActivityStatusList?> {

    override fun invoke(json: JsonObject?): LoopFriendsActivityStatusList? {
        if (json == null) return null
        return try {
            val format = TapJson.json
            // The serializer is looked up from the format's module on each call rather than
            // cached.
            val serializer = format.serializersModule.serializer<LoopFriendsActivityStatusList>()
            format.decodeFromJsonElement(serializer, json)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
