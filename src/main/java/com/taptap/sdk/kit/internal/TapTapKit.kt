/*
 * Holds what TapSdkInitializer.init sets; reading context or sdkOptions earlier throws
 * UninitializedPropertyAccessException. isRND always returns false.
 */
package com.taptap.sdk.kit.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

/** What every module reads of the SDK's start: the application context and the options. */
object TapTapKit {
    lateinit var context: Context
    lateinit var sdkOptions: TapTapSdkOptions

    /** The R&D environment, whose hosts the modules pick instead of the public ones. */
    @JvmStatic
    fun isRND(): Boolean = false
}
