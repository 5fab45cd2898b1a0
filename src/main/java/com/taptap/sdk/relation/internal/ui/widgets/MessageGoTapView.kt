/*
 * A FrameLayout that inflates view_message_go_tap into itself when constructed, so its icon and
 * tip come from that layout's children.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.taptap.sdk.relation.R

/** The "open in TapTap" line under a shared card: an icon and its tip (view_message_go_tap). */
class MessageGoTapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.view_message_go_tap, this)
    }
}
