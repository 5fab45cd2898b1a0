package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * Decodes the first page of the friends list; decoding errors are logged and give null.
 */
internal fun decodeFirstFriendsListPage(jsonObject: JsonObject?): FriendsList? {
    // Stays null when the body is null or decoding throws; the exception is logged under
    // "TapJson", never rethrown.
    var result: FriendsList? = null
    if (jsonObject != null) {
        try {
            val json = TapJson.json
            result = json.decodeFromJsonElement(json.serializersModule.serializer<FriendsList>(), jsonObject)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
        }
    }
    return result
}
