/*
 * Reads a `Parcelable` class's static `CREATOR` field by reflection, throwing
 * `IllegalArgumentException` when the value isn't a `Creator`.
 */
package parcelable

import android.os.Parcelable

public inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T> {
    return T::class.java.getDeclaredField("CREATOR")[null] as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
