/*
 * Bridges the engine's open call to TapTapRep.open and turns each outcome into an
 * EngineBridgeResult encoded as JSON. Success is sent with code 0 and no message, and failure
 * carries the error code and message it receives. If TapTapRep.open returns early because the SDK
 * is not initialized, the bridge callback is never called.
 */
package com.taptap.sdk.rep.enginebridge

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.rep.TapTapRep
import com.taptap.sdk.rep.internal.TapRepResultCallback
import kotlinx.serialization.encodeToString

internal class BridgeRepServiceImpl : BridgeRepService {
    companion object {
        private const val TAG = "BridgeRepService"
    }

    override fun open(openUrl: String, callback: EngineBridgeCallback) {
        TapLogger.logi(TAG, "call open from bridge, openUrl=$openUrl")
        TapTapRep.open(openUrl, object : TapRepResultCallback {
            override fun onRepSuccess() {
                TapLogger.logi(TAG, "open success")
                // Code 0 with a null message marks success for the engine side.
                val result = EngineBridgeResult<String>(0, null)
                val jsonString = try {
                    TapJson.json.encodeToString(result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                // If encoding throws, the engine still receives exactly one reply, containing the
                // fixed fallback text instead of JSON.
                callback.onResult(jsonString ?: "json convert error")
            }

            override fun onRepFail(errorCode: Int, errorMessage: String) {
                TapLogger.logi(TAG, "open fail, errorCode=$errorCode, errorMessage=$errorMessage")
                // The error code and message are passed through unchanged from the rep callback.
                val result = EngineBridgeResult<String>(errorCode, errorMessage)
                val jsonString = try {
                    TapJson.json.encodeToString(result)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
                callback.onResult(jsonString ?: "json convert error")
            }
        })
    }
}
