/*
 * Supplies a CommonPopupWindow's content by inflating the long-press panel layout; binding does
 * nothing, so the panel appears exactly as inflated.
 */
package com.taptap.sdk.relation.internal.ui.widgets.popupwindow

import android.view.LayoutInflater
import android.view.View
import com.taptap.sdk.components.support.popupwindow.AbstractDelegate
import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow
import com.taptap.sdk.relation.R

class MessagePopupDelegate : AbstractDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        // With a null root, the layout's root layout params are not applied.
        return inflater.inflate(R.layout.usi_message_item_longclick_panel, null)
    }

    override fun onBindHolder(holder: CommonPopupWindow.ViewHolder) {

    }

}
