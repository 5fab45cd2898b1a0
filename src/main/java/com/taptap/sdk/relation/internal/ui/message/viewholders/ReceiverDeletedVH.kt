/*
 * Holder for received messages that were deleted: binding delegates the content to the
 * deleted-message view and loads the sender's avatar cropped to a circle.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageDeletedView

/**
 * Unlike the other receiver holders, it does not override `bindLongClickListener`, so deleted
 * items set up no long-press listener of their own.
 */
internal class ReceiverDeletedVH(private val view: View) : BaseMessageVH(view) {

    private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
    private val deletedMessageView: MessageDeletedView = view.findViewById(R.id.item_receiver_deleted_view)

    override fun bindData(message: MessageItem, position: Int) {
        deletedMessageView.bindData(message, position)

        Glide.with(view.context).load(message.sender.avatar).circleCrop().into(receiverAvatar)
    }
}
