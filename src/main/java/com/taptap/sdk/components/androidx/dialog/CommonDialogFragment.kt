package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows a [CommonDialog] as a fragment of [manager]'s screen. */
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
        CommonDialog(requireContext(), checkNotNull(delegate), extras, width, height)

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
