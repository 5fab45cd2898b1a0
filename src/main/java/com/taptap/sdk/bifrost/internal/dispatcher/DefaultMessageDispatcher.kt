/*
 * Publishes each dispatched message to the shared flow without making the caller suspend.
 */
package com.taptap.sdk.bifrost.internal.dispatcher

import com.taptap.sdk.bifrost.internal.Message
import com.taptap.sdk.relation.internal.TapRelationInternal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class DefaultMessageDispatcher(
    override val messages: MutableSharedFlow<Message>
) : MessageDispatcher {
    override fun dispatch(message: Message) {
        // Each message gets its own coroutine, so order across calls depends on that scope's
        // dispatcher.
        TapRelationInternal.realtimeMessageScope.launch {
            messages.emit(message)
        }
    }
}
