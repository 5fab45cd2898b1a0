/*
 * Shows a review message sent by the current user: MessageReviewView renders the message and Glide
 * loads the current user's avatar, circle-cropped, beside it. A long click on the review view
 * reports this row's adapter position and that view to a callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageReviewView

internal class SenderReviewVH(private val view: View) : BaseMessageVH(view) {
    private val reviewView = view.findViewById<MessageReviewView>(R.id.item_sender_review_view)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)
    override fun bindData(message: MessageItem, position: Int) {
        reviewView.bindData(message, position)
        // The avatar is taken from TapRelationInternal.currentUser, not from the message, so every
        // row shows the current user's picture.
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop().into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        reviewView.setOnLongClickListener {
            val position = bindingAdapterPosition
            func.invoke(position, reviewView)
            true
        }
    }
}
