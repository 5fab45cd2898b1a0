/*
 * Small Android helpers for dp conversion from the system density, screen size and network state.
 * They also cover SharedPreferences storage on the app context, the X-UA string for SDK requests,
 * and MD5 and locale lookups.
 */
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import com.taptap.sdk.kit.internal.TapTapKit
import java.security.MessageDigest
import java.util.Locale

/**
 * Unrounded and taken from the system resources, so 10 at density 2.75 gives 27.5.
 */
fun getDp(value: Int): Float = value * Resources.getSystem().displayMetrics.density

/**
 * Rounds half up: 10f at density 2.75 is 27.5 + 0.5, which gives 28.
 */
fun getDip(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Int.dp: Float
    /**
     * Named intToDp so that Java calls it under a distinct static name.
     */
    @JvmName("intToDp") get() = getDp(this)

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

object NetworkUtil {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}

/** Values kept across starts, in the SharedPreferences file [spName]. */
object KVUtil {
    private const val DEFAULT_SP = "tap_sdk_kv"

    private fun sp(spName: String) = TapTapKit.context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, spName: String = DEFAULT_SP): String? = sp(spName).getString(key, null)

    @JvmStatic
    @JvmOverloads
    fun putString(key: String, value: String?, spName: String = DEFAULT_SP) {
        // apply writes in the background, and putting null removes the key.
        sp(spName).edit().putString(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int, spName: String = DEFAULT_SP): Int = sp(spName).getInt(key, default)

    @JvmStatic
    @JvmOverloads
    fun putInt(key: String, value: Int, spName: String = DEFAULT_SP) {
        sp(spName).edit().putInt(key, value).apply()
    }
}

object PlatformXUA {
    /** The user agent of the SDK's requests and reports: platform, system, app and SDK. */
    @JvmStatic
    fun getTrackUA(): String {
        val context = TapTapKit.context
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        // Key=value pairs joined by &, where a version name that cannot be read leaves AV empty.
        // TapHttpParam sends this string as X-UA.
        return "V=1&PN=TapSDK&VN=4.9.1&LANG=${Locale.getDefault().toLanguageTag()}&PLT=Android" +
            "&OSV=${Build.VERSION.RELEASE}&DM=${Build.MODEL}&PKG=${context.packageName}&AV=${version ?: ""}"
    }
}

object DeviceUtils {
    /** The display's width and height in pixels. */
    @JvmStatic
    fun getDeviceSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }
}

object CommonUtils {
    @JvmStatic
    fun getMD5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getCurrentLocale(): Locale = TapTapKit.context.resources.configuration.locales[0]
}
