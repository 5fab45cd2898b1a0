/*
 * A DSL builder for StateListDrawable. State blocks add their entries at once, while the default
 * entry is held back until build adds it.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/** A drawable per state; the states are matched in the order they were added, the default last. */
@DrawableDslMarker
interface KStateListDrawable {
    val target: StateListDrawable

    fun state(state: KDrawableStates, drawable: () -> Drawable)

    fun selectedState(drawable: () -> Drawable) = state(KDrawableStates.Selected, drawable)

    fun defaultState(drawable: () -> Drawable)
}

class KStateListDrawableBuilder(override val target: StateListDrawable) : KStateListDrawable {
    private var default: Drawable? = null

    override fun state(state: KDrawableStates, drawable: () -> Drawable) {
        // The block runs immediately, so each drawable is made once.
        target.addState(state.value, drawable())
    }

    override fun defaultState(drawable: () -> Drawable) {
        default = drawable()
    }

    fun build(): KStateListDrawable {
        // An empty state set matches any state, and StateListDrawable takes the first entry that
        // matches. Adding the default last therefore lets every earlier state win.
        default?.let { target.addState(intArrayOf(), it) }
        return this
    }
}
