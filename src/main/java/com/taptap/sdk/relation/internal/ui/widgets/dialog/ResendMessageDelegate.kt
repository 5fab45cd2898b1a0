/*
 * Builds a two-button confirmation dialog for CommonDialog: onCreateView inflates the layout
 * without a parent, and onBindHolder wires the confirm and cancel buttons to the caller's
 * callbacks. Both callbacks default to no-ops, so either button still closes the dialog when none
 * are given.
 */
package com.taptap.sdk.relation.internal.ui.widgets.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.relation.R

internal class ResendMessageDelegate(
    val onConfirmClick: () -> Unit = {},
    val onCancelClick: () -> Unit = {}
) : AbstractDelegate() {

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(
            R.layout.dialog_resend_confirm, null
        )
    }

    override fun onCreateViewHolder(holder: CommonDialog.ViewHolder) {}

    override fun onBindHolder(
        dialog: CommonDialog,
        holder: CommonDialog.ViewHolder,
        args: Bundle
    ) {
        // Each handler calls its callback first and then dismisses, so the callback runs while the
        // dialog is still showing.
        holder.getView<View>(R.id.btn_confirm).setOnClickListener {
            onConfirmClick()
            dialog.dismiss()
        }
        holder.getView<View>(R.id.btn_cancel).setOnClickListener {
            onCancelClick()
            dialog.dismiss()
        }
    }

    override fun onViewDestroyed() {}
}
