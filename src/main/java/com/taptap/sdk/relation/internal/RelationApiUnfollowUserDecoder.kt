/*
 * Maps an unfollow response JSON object to a FriendsFollowItem through the serializer that
 * TapJson's serializers module resolves. A missing payload gives null. Malformed JSON, or JSON
 * that does not fit FriendsFollowItem, is logged under "TapJson" and also gives null, so this
 * decoder never throws.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object RelationApiUnfollowUserDecoder : (JsonObject?) -> FriendsFollowItem? {
    override fun invoke(data: JsonObject?): FriendsFollowItem? {
        return data?.let {
            try {
                val json = TapJson.json
                json.decodeFromJsonElement(json.serializersModule.serializer<FriendsFollowItem?>(), it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }
}
