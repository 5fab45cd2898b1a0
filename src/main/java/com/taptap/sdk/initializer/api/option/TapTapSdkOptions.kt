package com.taptap.sdk.initializer.api.option

import android.content.pm.ActivityInfo
import com.taptap.sdk.initializer.api.model.RegionType
import java.util.Locale

/** What the game gives the SDK's start. */
class TapTapSdkOptions @JvmOverloads constructor(
    val clientId: String,
    val clientToken: String,
    val region: RegionType = RegionType.CN,
    val enableToast: Boolean = true,
    val screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
    val preferredLanguage: Locale = Locale.getDefault()
)
