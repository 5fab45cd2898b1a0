/*
 * The engine-facing open: it takes the rep URL and reports the outcome through the bridge
 * callback.
 */
package com.taptap.sdk.rep.enginebridge

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback

/** TapTapRep.open for the engine's bridge, which answers with a JSON string. */
interface BridgeRepService {
    fun open(openUrl: String, callback: EngineBridgeCallback)
}
