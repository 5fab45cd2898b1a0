/*
 * Marks follow-type messages as read on the server, then refreshes the cached unread counters. The
 * POST carries a JSON body whose type is follow. On success, fetchUnreadCount is called, and its
 * callback writes both counts into MessengerDataStore. A failure at either step only logs an
 * error, so the stored counters change only after both the mark-read call and the count fetch
 * succeed.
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
import kotlinx.serialization.serializer
import org.json.JSONObject

internal suspend fun markAsRead() {
    // The body is built as a string here and parsed back into a JSONObject when it is attached to
    // the request.
    val body = JSONObject().apply {
        put("type", "follow")
    }.toString()

    val request = netApi.postJson("message/v1/mark-read")
    request.addBody(JSONObject(body))

    // Decodes the response data; parse errors are logged and yield null
    val parser = TapHttpParser.SdkDefaultParser { data: JsonObject? ->
        var result: Unit? = null
        if (data != null) {
            try {
                val json = TapJson.json
                // The success handler never reads the parsed value, so the data is decoded only as
                // a nullable Unit.
                result = json.decodeFromJsonElement(json.serializersModule.serializer<Unit?>(), data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
            }
        }
        result
    }

    TapHttpCall(request, parser, TapHttpRetry.SdkDefault(request.backoffHandler)).enqueueResult().onSuccess {
        // 更新关注未读消息数和通知未读消息数
        RelationApi.fetchUnreadCount(object : TapTapCallback<UnreadTotalResponse> {
            override fun onSuccess(result: UnreadTotalResponse) {
                // Both counts come from the same response and are written together, so they stay
                // consistent with one server snapshot.
                MessengerDataStore.followCount.value = result.followCount
                MessengerDataStore.unreadMessageCount.value = result.messageUnreadCount
            }

            override fun onFail(exception: TapTapException) {
                logError("fetchUnreadCount fail", exception)
            }
        })
    }.onFailure {
        logError("markAsRead failed", it)
    }
}
