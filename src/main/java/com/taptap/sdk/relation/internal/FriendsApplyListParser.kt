/*
 * Decodes a JSON object into a FriendsApplyList in the same way as FriendsApplyListDecoder, and
 * the apply list fetch uses it for pages reached through a next page link.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsApplyList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

object FriendsApplyListParser : (JsonObject?) -> FriendsApplyList? {
    override fun invoke(obj: JsonObject?): FriendsApplyList? {
        // A null object yields null without touching the JSON decoder.
        if (obj == null) return null
        return try {
            val json = TapJson.json
            json.decodeFromJsonElement(json.serializersModule.serializer<FriendsApplyList?>(), obj)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
    }
}
