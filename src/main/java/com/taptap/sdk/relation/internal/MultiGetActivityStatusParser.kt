/*
 * Turns a response JSON object into a LoopFriendsActivityStatusList. Null input yields null. Any
 * exception thrown while decoding is logged under the TapJson tag and also becomes null, so it
 * does not reach the HTTP call.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.LoopFriendsActivityStatusList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object MultiGetActivityStatusParser : (JsonObject?) -> LoopFriendsActivityStatusList? {

    override fun invoke(input: JsonObject?): LoopFriendsActivityStatusList? {
        return input?.let {
            try {
                TapJson.json.decodeFromJsonElement<LoopFriendsActivityStatusList?>(it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }
}
