/*
 * Fetches the signed-in account from the account endpoint and stores its user as the relation
 * module's current user. The call uses the SDK default retry policy, built from the request's own
 * backoff handler. A failure only logs an error and leaves the current user unchanged.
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
import kotlinx.serialization.serializer

internal suspend fun fetchSdkUser() {
    val request = netApi.get("/account/v1/me")

    // Decodes the response data; parse errors are logged and yield null
    val parser = TapHttpParser.SdkDefaultParser { data: JsonObject? ->
        var account: SdkAccountResponse? = null
        if (data != null) {
            try {
                val json = TapJson.json
                // Decoding uses the shared TapJson configuration and its serializers module, so it
                // follows the same JSON settings as the rest of the SDK.
                account = json.decodeFromJsonElement(json.serializersModule.serializer<SdkAccountResponse?>(), data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        account
    }

    TapHttpCall(request, parser, TapHttpRetry.SdkDefault(request.backoffHandler)).enqueueResult().onSuccess {
        TapRelationInternal.setCurrentUser(it.user)
    }.onFailure {
        logError("getSdkUser failed", it)
    }

}
