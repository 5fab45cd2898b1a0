/*
 * Declares an inline-only Boolean extension on bound property references for checking lateinit
 * properties.
 */
@file:JvmName("C_2")

package kotlin

import kotlin.internal.AccessibleLateinitPropertyLiteral
import kotlin.reflect.KProperty0

/**
 * The receiver must be an accessible lateinit property literal; if the getter body itself runs, it
 * throws NotImplementedError.
 */
@SinceKotlin("1.2")
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
@kotlin.internal.InlineOnly
public inline val @receiver:AccessibleLateinitPropertyLiteral KProperty0<*>.isInitialized: Boolean
    get() = throw NotImplementedError("Implementation is intrinsic")
