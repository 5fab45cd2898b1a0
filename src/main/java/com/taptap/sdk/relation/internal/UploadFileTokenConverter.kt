/*
 * Turns an upload-token JSON object into UploadFileTokenResponse, returning null for null input or
 * a decode error. Decode errors are logged rather than thrown. As a function type, the object can
 * be passed wherever a converter lambda is expected.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.model.UploadFileTokenResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

internal object UploadFileTokenConverter : (JsonObject?) -> UploadFileTokenResponse? {

	override fun invoke(jsonObject: JsonObject?): UploadFileTokenResponse? {
		if (jsonObject == null) return null
		return try {
			val json = TapJson.json
			json.decodeFromJsonElement(
				json.serializersModule.serializer<UploadFileTokenResponse?>(),
				jsonObject
			)
		} catch (e: Exception) {
			TapLogger.loge("TapJson", throwable = e)
			null
		}
	}
}
