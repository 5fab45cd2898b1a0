/*
 * Converts the general user-settings JSON object into UserSettingResponse through the shared
 * TapJson instance; getNotificationSettingAction passes it to its HTTP parser.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.UserSettingResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object UserSettingResponseDecoder : (JsonObject?) -> UserSettingResponse? {
    override fun invoke(jsonObject: JsonObject?): UserSettingResponse? {
        var result: UserSettingResponse? = null
        // A null input skips decoding, and any exception thrown while decoding is logged, so both
        // cases return null instead of propagating.
        if (jsonObject != null) {
            try {
                val json = TapJson.json
                result = json.decodeFromJsonElement(json.serializersModule.serializer<UserSettingResponse?>(), jsonObject)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        return result
    }
}
