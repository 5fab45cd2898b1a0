/*
 * Marks follow notifications as read on the server, then refreshes the unread counters held in
 * MessengerDataStore. The two requests run in sequence: the count fetch starts only after the
 * mark-read call succeeds. The stored counts therefore come from the server after the change.
 * Errors from either step are logged, not surfaced, because the function takes no callback.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.model.UnreadTotalResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

suspend fun markAsRead() {
    // The request body names only the follow type.
    val json = JSONObject().apply {
        put("type", "follow")
    }.toString()
    val queries = LinkedHashMap<String, String>()
    val param = netApi.postJson("message/v1/mark-read")
    for ((key, value) in queries) {
        param.addQuery(key, value)
    }
    param.addBody(JSONObject(json))
    val call = TapHttpCall(
        param,
        TapHttpParser.SdkDefaultParser<Unit> { jsonObject: JsonObject? ->
            var result: Unit? = null
            if (jsonObject != null) {
                try {
                    result = TapJson.json.decodeFromJsonElement<Unit>(jsonObject)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                }
            }
            result
        },
        TapHttpRetry.SdkDefault(param.backoffHandler),
    )

    call.enqueueResult()
        .onSuccess {
            // Success triggers a fresh count fetch rather than clearing the counts locally. As a
            // result, both stored values reflect what the server reports.
            RelationApi.fetchUnreadCount(object : TapTapCallback<UnreadTotalResponse> {
                override fun onFail(exception: TapTapException) {
                    logError("fetchUnreadCount fail", exception)
                }

                override fun onSuccess(result: UnreadTotalResponse) {
                    // Both counts are replaced together, and only when the fetch succeeds. A
                    // failed fetch leaves the previous values in place.
                    MessengerDataStore.followCount.value = result.followCount
                    MessengerDataStore.unreadMessageCount.value = result.messageUnreadCount
                }

            })
        }
        .onFailure { exception ->
            logError("markAsRead failed", exception)
        }
}
