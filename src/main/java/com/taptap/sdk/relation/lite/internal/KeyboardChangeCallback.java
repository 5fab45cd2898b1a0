/*
 * Reports keyboard visibility. Only onKeyboardHidden must be implemented, because show and height
 * changes default to doing nothing.
 */
package com.taptap.sdk.relation.lite.internal;

public interface KeyboardChangeCallback {

    default void onKeyboardShow() {}
    default void onKeyboardHeightChanged(int keyboardHeightDp, int dateWithHeightDp) {}

    void onKeyboardHidden();
}
