/*
 * Keeps the most recently started sheet in a static slot so that dismissWhenShow can close it.
 * When a sheet stops, it clears the slot only if the slot still holds that sheet. With no sheet in
 * the slot, dismissWhenShow does nothing.
 */
package com.taptap.sdk.moment.legacy.widget.dialog

import android.app.Dialog
import android.content.Context

/** A sheet over the moment dialog; closing the moment dialog dismisses the one showing. */
open class BottomSheet(context: Context) : Dialog(context) {
    override fun onStart() {
        super.onStart()
        showing = this
    }

    override fun onStop() {
        if (showing === this) showing = null
        super.onStop()
    }

    companion object {
        private var showing: BottomSheet? = null

        @JvmStatic
        fun dismissWhenShow() {
            showing?.dismiss()
        }
    }
}
