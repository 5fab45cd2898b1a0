package com.taptap.sdk.components.androidx.popupwindow

import android.view.LayoutInflater
import android.view.View

/**
 * Hooks run in order onCreateView, onCreateHolder, then onBindHolder once the window flags are
 * set.
 */
abstract class AbstractDelegate {

    open fun onCreateHolder(holder: CommonPopupWindow.ViewHolder) {}

    abstract  fun onCreateView(inflater: LayoutInflater): View

    abstract  fun onBindHolder(holder: CommonPopupWindow.ViewHolder)
}
