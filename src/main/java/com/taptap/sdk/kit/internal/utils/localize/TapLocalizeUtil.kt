/*
 * Looks up string resources in the SDK's preferred language instead of the device's language.
 */
package com.taptap.sdk.kit.internal.utils.localize

import com.taptap.sdk.kit.internal.TapTapKit
import java.util.Locale

/** Strings in the language the game prefers for the SDK (its options' preferredLanguage). */
object TapLocalizeUtil {
    @JvmStatic
    fun getPreferredLanguage(): Locale = TapTapKit.sdkOptions.preferredLanguage

    @JvmStatic
    fun getLocalizedString(resId: Int): String {
        val context = TapTapKit.context
        // Works on a copy, so the app's own configuration keeps its locale. Each call builds a
        // fresh configuration context.
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(getPreferredLanguage())
        return context.createConfigurationContext(config).getString(resId)
    }
}
