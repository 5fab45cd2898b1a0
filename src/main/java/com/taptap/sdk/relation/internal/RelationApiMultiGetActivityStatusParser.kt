/*
 * Exposes activity-status decoding as one object that implements (JsonObject?) -> Any?, so it can
 * be passed wherever a parser callback of that shape is expected. Because the return type is Any?,
 * callers receive the list without its static type.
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
object RelationApiMultiGetActivityStatusParser : (JsonObject?) -> Any? {
    override fun invoke(data: JsonObject?): Any? {
        var statusList: LoopFriendsActivityStatusList? = null
        if (data != null) {
            try {
                val json = TapJson.json
                statusList = json.decodeFromJsonElement(
                    json.serializersModule.serializer<LoopFriendsActivityStatusList?>(), data
                )
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        // Null here covers both absent data and a decoding failure, so callers cannot tell the two
        // apart.
        return statusList
    }
}
