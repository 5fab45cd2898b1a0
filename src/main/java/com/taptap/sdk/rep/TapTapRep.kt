/*
 * Public entry point that opens a URL through the internal rep module and does nothing at all when
 * the SDK has not been initialized.
 */
package com.taptap.sdk.rep

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.rep.internal.TapRepInternal
import com.taptap.sdk.rep.internal.TapRepResultCallback

object TapTapRep {
    @JvmStatic
    fun open(openUrl: String, callback: TapRepResultCallback) {
        if (!TapSdkChecker.checkInitialize()) {
            // The callback is never called on this path.
            return
        }
        TapRepInternal.open(openUrl, callback)
    }
}
