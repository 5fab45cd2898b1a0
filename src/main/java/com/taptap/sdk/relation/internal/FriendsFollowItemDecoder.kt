/*
 * Decodes a follow-relation JSON object into FriendsFollowItem using the shared TapJson
 * configuration, and serves as the decoder passed to the HTTP parser in followUserAction.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsFollowItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object FriendsFollowItemDecoder : (JsonObject?) -> FriendsFollowItem? {
    override fun invoke(jsonObject: JsonObject?): FriendsFollowItem? {
        var result: FriendsFollowItem? = null
        if (jsonObject != null) {
            try {
                val json = TapJson.json
                result = json.decodeFromJsonElement(json.serializersModule.serializer<FriendsFollowItem?>(), jsonObject)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        return result
    }
}
