/*
 * Shows a user card from the other party: the message is bound into the user view, and the
 * sender's avatar is loaded with Glide. A long press on the user view passes the adapter position
 * and that view to the callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageUserView

internal class ReceiverUserVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
  private val userView: MessageUserView = view.findViewById(R.id.item_receiver_user_view)

  override fun bindData(message: MessageItem, position: Int) {
    // The card is bound synchronously, while Glide loads the avatar asynchronously, so the avatar
    // may appear after the card.
    userView.bindData(message, position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    userView.setOnLongClickListener {
      val position = bindingAdapterPosition
      val view = userView
      func(position, view)
      true
    }
  }
}
