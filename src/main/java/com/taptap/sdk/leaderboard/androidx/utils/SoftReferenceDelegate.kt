/*
 * Property delegate that holds its value through a SoftReference, so the garbage collector may
 * clear it under memory pressure, and reads then return null. Assigning null drops the reference
 * altogether.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import java.lang.ref.SoftReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SoftReferenceDelegate<T>(referent: T? = null) : ReadWriteProperty<Any, T?> {
    private var softRef: SoftReference<T>? =
        if (referent != null) SoftReference(referent) else null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? =
        softRef?.get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        softRef = if (value != null) SoftReference(value) else null
    }
}
