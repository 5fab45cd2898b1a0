/*
 * Shows a review message from the other party: bindData hands the message to the review view and
 * loads the sender's avatar with Glide. A long press on the review view reports the current
 * adapter position and the review view itself.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageReviewView

internal class ReceiverReviewVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
  private val reviewView: MessageReviewView = view.findViewById(R.id.item_receiver_review_view)

  override fun bindData(message: MessageItem, position: Int) {
    reviewView.bindData(message, position)
    // Glide's into replaces any earlier request on this recycled ImageView, so a slow avatar load
    // from a previous row cannot overwrite this one.
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    reviewView.setOnLongClickListener {
      val position = bindingAdapterPosition
      val view = reviewView
      func(position, view)
      true
    }
  }
}
