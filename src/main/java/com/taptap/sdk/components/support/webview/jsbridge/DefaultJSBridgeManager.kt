/*
 * Routes JavaScript-to-native requests to the handler registered for the request's action, through
 * one lazily created process-wide instance. Handlers are keyed by action, so registering a second
 * handler with the same action replaces the first. A handler exception becomes a failed response.
 */
package com.taptap.sdk.components.support.webview.jsbridge

import com.taptap.sdk.components.support.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.support.webview.jsbridge.data.response.JS2NativeResponse

class DefaultJSBridgeManager private constructor() : JSBManager {
    
    private val handlers = mutableMapOf<String, JSHandler>()
    
    companion object {
        @Volatile
        private var INSTANCE: DefaultJSBridgeManager? = null
        
        // The volatile read skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from each building an instance.
        fun getInstance(): DefaultJSBridgeManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DefaultJSBridgeManager().also { INSTANCE = it }
            }
        }
    }
    
    override suspend fun execute(request: JS2NativeRequest): JS2NativeResponse {
        val action = request.action
        // A missing handler throws IllegalStateException from execute itself. This happens outside
        // the try, so it never becomes a failed response.
        val handler = handlers[action] ?: error("JSBridge handler not found for action: $action")

        return try {
            handler.handle(request)
        } catch (e: Exception) {
            JS2NativeResponse(
                success = false,
                error = e.message
            )
        }
    }
    
    override fun registerHandler(handler: JSHandler) {
        handlers[handler.action] = handler
    }
    
    /**
     * The map key is the handler's action, so moduleName only matches if it equals that action.
     */
    override fun unregisterHandler(moduleName: String) {
        handlers.remove(moduleName)
    }
}
