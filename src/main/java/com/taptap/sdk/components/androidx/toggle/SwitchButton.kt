/*
 * A SwitchCompat that also accepts a listener typed to SwitchButton; the overload wraps it in the
 * platform callback, which replaces any listener set before, and reports this switch with its new
 * state.
 */
package com.taptap.sdk.components.androidx.toggle

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** An on/off switch. */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {
    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) =
        setOnCheckedChangeListener { _, checked -> listener.onCheckedChanged(this, checked) }
}
