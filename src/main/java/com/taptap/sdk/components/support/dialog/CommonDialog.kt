/*
 * A Dialog whose content comes from a delegate: on create the delegate inflates the view and
 * receives the new holder, and once the window is sized it is bound with the dialog and args; on
 * stop it learns the view is gone.
 */
package com.taptap.sdk.components.support.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import com.taptap.sdk.components.support.R

/** A dialog whose content the delegate makes and binds, [width] by [height] pixels. */
class CommonDialog(
    context: Context,
    private val delegate: AbstractDelegate,
    private val args: Bundle,
    private val width: Int,
    private val height: Int
) : Dialog(context, R.style.com_taptap_sdk_ui_common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = ViewHolder(delegate.onCreateView(layoutInflater))
        delegate.onCreateViewHolder(holder)
        setContentView(holder.itemView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sizing comes after setContentView; width and height are pixels or layout constants such
        // as WRAP_CONTENT, the fragment builder's default.
        window?.setLayout(width, height)
        delegate.onBindHolder(this, holder, args)
    }

    /** Runs on dismiss; the dismiss listener belongs to the DialogFragment that shows the dialog. */
    override fun onStop() {
        super.onStop()
        delegate.onViewDestroyed()
    }

    class ViewHolder(val itemView: View) {
        private val views = SparseArray<View>()

        @Suppress("UNCHECKED_CAST")
        fun <T : View> getView(@IdRes id: Int): T =
            (views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }) as T
    }
}
