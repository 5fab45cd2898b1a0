/*
 * Declares a soft keyboard listener whose three methods default to doing nothing; screens register
 * it through TapRelationInternal.
 */
package com.taptap.sdk.relation.internal

/** Told of the soft keyboard by the messenger's activity; each listener takes what it needs. */
interface KeyboardChangeCallback {
    fun onKeyboardShow() {}

    fun onKeyboardHeightChanged(visibleHeight: Int, keyboardHeight: Int) {}

    fun onKeyboardHidden() {}
}
