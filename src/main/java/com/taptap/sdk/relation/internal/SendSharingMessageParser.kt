/*
 * Decodes the JSON response of a sharing-message request into a SendSharingMessageResult and
 * serves as the decoder for sendSharingMessageTask.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

internal object SendSharingMessageParser : (JsonObject?) -> SendSharingMessageResult? {

    override fun invoke(response: JsonObject?): SendSharingMessageResult? {
        var result: SendSharingMessageResult? = null
        // A missing response skips decoding, and a decoding exception is logged and swallowed, so
        // both cases return null to the HTTP parser.
        try {
            result =
                response?.let { TapJson.json.decodeFromJsonElement<SendSharingMessageResult?>(it) }
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throws = e)
        }
        return result
    }
}
