package com.taptap.sdk.components.support.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.ViewGroup

/** Shows a [CommonDialog] as a fragment of [manager]'s screen. */
@Suppress("DEPRECATION")
class CommonDialogFragment private constructor(
    private val manager: FragmentManager?,
    private val delegate: AbstractDelegate?,
    private val extras: Bundle,
    private val width: Int,
    private val height: Int
) : DialogFragment() {

    /** The one the system makes again when its screen is recreated: it has no delegate, so it closes. */
    constructor() : this(null, null, Bundle(), 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (delegate == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CommonDialog(activity, checkNotNull(delegate), extras, width, height)

    fun show() {
        manager?.let { show(it, TAG) }
    }

    class Builder(private val manager: FragmentManager?) {
        private var delegate: AbstractDelegate? = null
        private val extras = Bundle()
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT

        fun setDelegate(delegate: AbstractDelegate) = apply { this.delegate = delegate }

        fun putExtras(key: String, value: String) = apply { extras.putString(key, value) }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun build() = CommonDialogFragment(manager, checkNotNull(delegate), extras, width, height)
    }

    companion object {
        const val TAG = "CommonDialogFragment"
    }
}
