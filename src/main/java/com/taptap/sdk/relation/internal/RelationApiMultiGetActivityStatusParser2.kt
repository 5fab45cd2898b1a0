/*
 * Holds the same decoding as a stateless function object. invoke reads the JsonObject with
 * TapJson's shared configuration and returns a LoopFriendsActivityStatusList, or null.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * Decodes the activity status list; parse errors are logged and yield null.
 */
object RelationApiMultiGetActivityStatusParser2 : (JsonObject?) -> Any? {
    override fun invoke(data: JsonObject?): Any? {
        var statusList: LoopFriendsActivityStatusList? = null
        // A null data argument skips decoding and returns null without logging anything.
        if (data != null) {
            try {
                val json = TapJson.json
                statusList = json.decodeFromJsonElement(
                    json.serializersModule.serializer<LoopFriendsActivityStatusList?>(), data
                )
            } catch (e: Exception) {
                // An Exception thrown during decoding is logged rather than rethrown, so malformed
                // data does not reach the caller as an exception.
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        return statusList
    }
}
