/*
 * Loads the current SDK account and caches its user in TapRelationInternal.currentUser for other
 * relation code to read. Nothing is returned. A failure is only logged, so any previously cached
 * user stays unchanged.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.model.SdkAccountResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

suspend fun getSdkUser() {
    val queries = LinkedHashMap<String, String>()
    val headers = LinkedHashMap<String, String>()
    val param = netApi.get("/account/v1/me")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    for ((key, value) in headers) {
        param.addHeader(key, value)
    }
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<SdkAccountResponse> { jsonObject: JsonObject? ->
            var result: SdkAccountResponse? = null
            if (jsonObject != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<SdkAccountResponse>(jsonObject)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler),
    )
    // Only a successful call assigns currentUser. Code that reads that user should run this
    // function first and wait for it, since the function suspends until the request finishes.
    call.enqueueResult()
        .onSuccess { response ->
            TapRelationInternal.currentUser = response.user
        }
        .onFailure { exception ->
            logError("getSdkUser failed", exception)
        }
}
