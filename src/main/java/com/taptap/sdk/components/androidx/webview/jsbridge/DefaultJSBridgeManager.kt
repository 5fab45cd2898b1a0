/*
 * Routes calls from JavaScript to native handlers keyed by action name, through one process-wide
 * instance. registerHandler replaces any earlier handler with the same action.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

class DefaultJSBridgeManager private constructor() : JSBManager {
  private val handlers = mutableMapOf<String, JSHandler>()

  companion object {
    @Volatile private var INSTANCE: DefaultJSBridgeManager? = null

    val instance: DefaultJSBridgeManager
      get() =
        INSTANCE
          ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from creating
            // separate instances.
            INSTANCE ?: DefaultJSBridgeManager().also { INSTANCE = it }
          }
  }

  override suspend fun execute(request: JS2NativeRequest): JS2NativeResponse {
    val moduleName = request.action
    // A missing handler throws IllegalStateException here, outside the try, so the caller gets an
    // exception rather than a failed response.
    val handler =
      checkNotNull(handlers[moduleName]) {
        "JSBridge handler not found for action: $moduleName"
      }

    return try {
      val response = handler.handle(request)
      response
    } catch (e: Exception) {
      JS2NativeResponse(
        success = false,
        error = e.message,
      )
    }
  }

  override fun registerHandler(handler: JSHandler) {
    handlers[handler.action] = handler
  }

  override fun unregisterHandler(moduleName: String) {
    handlers.remove(moduleName)
  }
}
