/*
 * Decodes a JSON object into a FriendsList with the shared TapJson format, for the response parser
 * in multiGetFriendsRequest.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object FriendsListJsonDecoder : Function1<JsonObject?, FriendsList?> {

    override fun invoke(json: JsonObject?): FriendsList? {
        // A null body returns null at once; a malformed one is logged and also ends as null, so
        // callers cannot tell them apart.
        if (json == null) return null
        return try {
            val format = TapJson.json
            val serializer = format.serializersModule.serializer<FriendsList>()
            format.decodeFromJsonElement(serializer, json)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
