/*
 * The two ways an open can end: success, or an error code with a message.
 */
package com.taptap.sdk.rep.internal

/** How TapTapRep.open ended: the rep link was opened, or why not. */
interface TapRepResultCallback {
    fun onRepSuccess()

    fun onRepFail(errorCode: Int, errorMessage: String)
}
