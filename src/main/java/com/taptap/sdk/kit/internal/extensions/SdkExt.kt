/*
 * Derives values from TapTapKit's options and application context, so all of them need init to
 * have run: the region's server host and app package, the installed version and the night theme,
 * plus random session ids and file reading.
 */
package com.taptap.sdk.kit.internal.extensions

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import java.io.File
import java.util.UUID

/** A new id for one call of a module's job, as its tracking reports it. */
fun generateSessionId(): String = UUID.randomUUID().toString()

/** The SDK servers of the region (the setting "tapsdk.server" sends requests elsewhere). */
val baseUrl: String
    get() = when (TapTapKit.sdkOptions.region) {
        RegionType.CN -> "https://tapsdk.tapapis.cn"
        RegionType.GLOBAL -> "https://tapsdk.tapapis.com"
    }

/** The TapTap app of the region. */
val tapPkgName: String
    get() = when (TapTapKit.sdkOptions.region) {
        RegionType.CN -> "com.taptap"
        RegionType.GLOBAL -> "com.taptap.global"
    }

/**
 * A missing package gives -1, so any version code of 0 or more counts as installed.
 */
fun isTapInstalled(): Boolean = getTapVersionCode() >= 0

/** The installed TapTap app's version code, or -1 when it is not installed. */
fun getTapVersionCode(): Int = try {
    val info = TapTapKit.context.packageManager.getPackageInfo(tapPkgName, 0)
    // From API 28 the long version code is cut to Int, which keeps its low 32 bits, where
    // versionCode lives.
    if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
} catch (e: PackageManager.NameNotFoundException) {
    -1
}

/** "dark" or "light", as the app's configuration is. */
val themeText: String
    get() = if (TapTapKit.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

/**
 * Reads the whole file into memory at once.
 */
fun File.toByteArray(): ByteArray = readBytes()
