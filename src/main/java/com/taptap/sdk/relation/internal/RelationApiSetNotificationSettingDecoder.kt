/*
 * Decodes the notification-setting response payload as a nullable Unit and serves as the decoder
 * for setNotificationSettingRequest. A null payload returns null, and a decoding exception is
 * logged under "TapJson" and turned into null.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object RelationApiSetNotificationSettingDecoder : (JsonObject?) -> Unit? {
    override fun invoke(data: JsonObject?): Unit? {
        return data?.let {
            try {
                val json = TapJson.json
                json.decodeFromJsonElement(json.serializersModule.serializer<Unit?>(), it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }
}
