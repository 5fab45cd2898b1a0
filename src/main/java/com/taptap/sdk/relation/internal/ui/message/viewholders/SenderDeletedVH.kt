/*
 * Shows a deleted message on the current user's side: the deleted view gets the message, and the
 * avatar is loaded from TapRelationInternal.currentUser, not from message.sender. A long press on
 * the deleted view reports the adapter position and that view.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageDeletedView

internal class SenderDeletedVH(private val view: View) : BaseMessageVH(view) {

  private val deletedMessageView: MessageDeletedView =
      view.findViewById(R.id.item_sender_deleted_view)
  private val senderAvatar: ImageView = view.findViewById(R.id.item_sender_avatar)

  override fun bindData(message: MessageItem, position: Int) {
    deletedMessageView.bindData(message, position)

    Glide.with(view.context)
        .load(TapRelationInternal.currentUser.avatar)
        .centerCrop()
        .into(senderAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    deletedMessageView.setOnLongClickListener {
      val position = bindingAdapterPosition
      val view = deletedMessageView
      func(position, view)
      // Returning true consumes the press, so no click follows it.
      true
    }
  }
}
