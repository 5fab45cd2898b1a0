/*
 * Decodes a friends multi-get response into a FriendsList. It returns null for null input, and it
 * logs any exception thrown while decoding and returns null instead.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.FriendsList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object MultiGetFriendsParser : (JsonObject?) -> FriendsList? {

    override fun invoke(input: JsonObject?): FriendsList? {
        return input?.let {
            try {
                TapJson.json.decodeFromJsonElement<FriendsList?>(it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }
}
