@file:JvmName("B0")

package kotlin

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
public inline fun UByteArray(size: Int, init: (Int) -> UByte): UByteArray {
    // Each UByte is stored as its two's-complement byte, so 255u is held as -1.
    return UByteArray(ByteArray(size) { index -> init(index).toByte() })
}

/**
 * Creates a new array of [UByte] with the specified [elements].
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
public inline fun ubyteArrayOf(vararg elements: UByte): UByteArray = elements
