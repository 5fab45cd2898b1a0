/*
 * Carries a bridge call's outcome as a code, a message and optional data of type T, which must
 * itself be serializable.
 */
package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.Serializable

/** The answer to a call that came through the engine's bridge, as the JSON string it gets. */
interface EngineBridgeCallback {
    fun onResult(result: String)
}

@Serializable
data class EngineBridgeResult<T>(val code: Int, val msg: String?, val data: T? = null)
