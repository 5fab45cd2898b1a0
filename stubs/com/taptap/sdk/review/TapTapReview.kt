/* Stand-in for the store review page (the store can't be had here): it only logs that it was asked. */
package com.taptap.sdk.review

import com.taptap.sdk.kit.internal.TapLogger

object TapTapReview {
    @JvmStatic
    fun openReview() {
        TapLogger.logi("TapTapReview", "asked to open the store review page")
    }
}
