/*
 * Gives a random UUID as the device id. It is stored under device_id in tap_sdk_identifier on the
 * first call and read back on every later one.
 */
package com.taptap.sdk.kit.internal.identifier

import android.content.Context
import java.util.UUID

/** This install's device id: made once, then kept. */
object TapIdentifierUtil {
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val sp = context.getSharedPreferences("tap_sdk_identifier", Context.MODE_PRIVATE)
        return sp.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("device_id", it).apply()
        }
    }
}
