/*
 * Decodes a JSON object into a FriendsList using the serializer resolved from the shared TapJson
 * instance's serializers module.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object FriendsListDecoder : (JsonObject?) -> FriendsList? {
    override fun invoke(obj: JsonObject?): FriendsList? {
        if (obj == null) return null
        return try {
            val json = TapJson.json
            json.decodeFromJsonElement(json.serializersModule.serializer<FriendsList?>(), obj)
        } catch (e: Exception) {
            // Null input and any decoding error both give null, with the error logged.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
