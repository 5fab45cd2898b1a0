/*
 * Turns a profile JSON object into UserProfile through the shared TapJson instance, acting as the
 * decoder handed to the parser in fetchUserProfileAction.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.UserProfile
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object UserProfileDecoder : (JsonObject?) -> UserProfile? {
    override fun invoke(jsonObject: JsonObject?): UserProfile? {
        var result: UserProfile? = null
        if (jsonObject != null) {
            try {
                val json = TapJson.json
                result = json.decodeFromJsonElement(json.serializersModule.serializer<UserProfile?>(), jsonObject)
            } catch (e: Exception) {
                // Errors are logged under the TapJson tag and swallowed, which leaves result null
                // for the caller to handle.
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        return result
    }
}
