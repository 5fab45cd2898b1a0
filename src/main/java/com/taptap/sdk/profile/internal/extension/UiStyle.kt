package com.taptap.sdk.profile.internal.extension

import com.taptap.sdk.kit.internal.extensions.isLandscape

/** The screen's orientation as the tracking context names it. */
val uiStyle: String
    get() = if (isLandscape()) "horizontal_screen" else "vertical_screen"
