/*
 * Declares the listener that TapRelationInternal's dispatch calls for realtime pushes, with one
 * suspend method per message type, each defaulting to nothing. The calls run on the main thread
 * inside its collector, one push at a time.
 */
package com.taptap.sdk.relation.internal

import com.taptap.sdk.relation.internal.model.RealtimeChatMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage

internal interface RealtimeMessageCallback {
    suspend fun onRealtimeSendMessageReceived(message: RealtimeSendMessage) {}

    suspend fun onRealtimeChatMessageReceived(message: RealtimeChatMessage) {}

    suspend fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) {}

    suspend fun onRealtimeNewFriendMessageReceived(message: RealtimeNewFriendMessage) {}
}
