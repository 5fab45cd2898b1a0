/*
 * Decodes the JSON response of a send-message request into a SendMessageResult and serves as the
 * decoder that sendMessageTask passes to its HTTP parser.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.SendMessageResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

internal object SendMessageParser :
    (JsonObject?) -> SendMessageResult? {
    override fun invoke(response: JsonObject?): SendMessageResult? {
        var result: SendMessageResult? = null
        // A null response and a decoding exception both end as null; the exception is only logged
        // under the TapJson tag and is not rethrown.
        try {
            result =
                response?.let { TapJson.json.decodeFromJsonElement<SendMessageResult?>(it) }
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throws = e)
        }
        return result
    }
}
