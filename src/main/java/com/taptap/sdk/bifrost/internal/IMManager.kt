/*
 * Bridges the native bifrost layer and the SDK through one shared IMManager. connect sends the
 * service, URL, token and callback names as JSON to TapBifrostRemote, whose callbacks feed raw
 * messages back into the three handlers. Received and subscribe messages are converted, then
 * dispatched; subscribe messages of error or disconnect types first request a new messenger token.
 */
package com.taptap.sdk.bifrost.internal

import com.taptap.sdk.bifrost.internal.convert.DefaultMessageConvertor
import com.taptap.sdk.bifrost.internal.convert.MessageConvertor
import com.taptap.sdk.bifrost.internal.dispatcher.DefaultMessageDispatcher
import com.taptap.sdk.bifrost.internal.dispatcher.MessageDispatcher
import com.taptap.sdk.bifrost.internal.messages.DeadlineExceededMessage
import com.taptap.sdk.bifrost.internal.messages.DisconnectMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidRequestMessage
import com.taptap.sdk.bifrost.internal.messages.InvalidTokenMessage
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage
import com.taptap.sdk.bifrost.internal.messages.RawRequestMessage
import com.taptap.sdk.bifrost.internal.messages.RawSubScribeMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceErrorMessage
import com.taptap.sdk.bifrost.internal.messages.ServiceUnavailableMessage
import com.taptap.sdk.bifrost.internal.messages.SystemBusyMessage
import com.taptap.sdk.bifrost.internal.messages.SystemErrorMessage
import com.taptap.sdk.bifrost.internal.messages.UnrecognizedMessage
import com.taptap.sdk.bifrost.internal.service.IMService
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.MessengerToken
import com.taptap.sdk.relation.internal.utils.JsonUtils
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The constructor is private, so every caller shares the instance from getInstance, which uses
 * these defaults: a DefaultMessageConvertor and a dispatcher over a new MutableSharedFlow.
 */
internal class IMManager private constructor(
    override val messageConvertor: MessageConvertor = DefaultMessageConvertor(),
    override val messageDispatcher: MessageDispatcher = DefaultMessageDispatcher(MutableSharedFlow()),
    override val connected: Boolean = false
) : IMService {
    companion object {
        /**
         * Volatile makes a published instance visible to the lock-free first read in getInstance.
         */
        @Volatile
        private var sharedInstance: IMManager? = null

        @JvmStatic
        fun getInstance(): IMManager {
            // Double-checked: the common path skips the lock, and the second check inside it stops
            // two racing threads from each creating an instance.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: IMManager().also { sharedInstance = it }
            }
        }
    }

    /**
     * Each of the nine listed message types triggers a fresh messenger token request; a fetched
     * token goes to TapRelationInternal.onFetchImToken, and any other message type does nothing.
     */
    private fun shouldReConnect(message: Message) {
        when (message) {
            is DeadlineExceededMessage, is DisconnectMessage, is InvalidRequestMessage,
            is InvalidTokenMessage, is UnrecognizedMessage, is ServiceErrorMessage,
            is ServiceUnavailableMessage, is SystemBusyMessage, is SystemErrorMessage -> {
                RelationApi.fetchMessengerToken(object : TapTapCallback<MessengerToken> {
                    override fun onSuccess(result: MessengerToken) {
                        TapRelationInternal.onFetchImToken(result)
                    }

                    override fun onFail(exception: TapTapException) {
                    }

                })
            }
            else -> {}
        }
    }

    override fun connect(serviceName: String, webSocketURL: String, token: String) {
        // The *_cb values name the TapBifrostRemote callback methods
        val params = mapOf(
            "svc" to serviceName,
            "url" to webSocketURL,
            "jwt" to token,
            "sub_cb" to "subscribeCallback",
            "msg_cb" to "messageCallback",
            "req_cb" to "requestCallback",
        )
        TapBifrostRemote.subscribeService(
            JsonUtils.stringify(params)
        )
    }

    override fun disconnect() {
        TapBifrostRemote.finalize()
    }

    override fun onReceiveMessage(message: RawReceivedMessage) {
        try {
            // A null conversion result is skipped without dispatch; anything thrown by convert or
            // dispatch is logged here rather than escaping to the native callback caller.
            val converted = messageConvertor.convert(message)
            converted?.apply {
                messageDispatcher.dispatch(this)
            }
        } catch (t: Throwable) {
            logError("convert realtime message failed, message=$message", t)
        }
    }

    override fun onRequestMessage(message: RawRequestMessage) {
        // Request replies are only logged; they are not converted or dispatched.
        logInfo("onRequestMessage: message=$message")
    }

    override fun onSubscribeMessage(message: RawSubScribeMessage) {
        // Unlike onReceiveMessage there is no catch here, and the reconnect check runs before
        // dispatch, so the token request is issued before subscribers see the message.
        messageConvertor.convert(message)?.apply {
            shouldReConnect(this)
            messageDispatcher.dispatch(this)
        }
    }
}
