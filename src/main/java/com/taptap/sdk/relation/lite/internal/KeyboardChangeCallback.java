package com.taptap.sdk.relation.lite.internal;

public interface KeyboardChangeCallback {

    void onKeyboardShow();
    void onKeyboardHeightChanged(int keyboardHeightDp, int dateWithHeightDp);

    void onKeyboardHidden();
}
