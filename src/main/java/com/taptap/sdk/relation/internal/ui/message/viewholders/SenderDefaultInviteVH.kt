/*
 * Shows a default invite sent by the current user: the message is bound into the invite view. The
 * avatar comes from TapRelationInternal.currentUser rather than from the message, so each sent row
 * shows the current user's picture. Long press is handled on the invite view.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageDefaultInviteView

/**默认类型*/
internal class SenderDefaultInviteVH(private val view: View) : BaseMessageVH(view) {

  private val defaultMessageView: MessageDefaultInviteView =
      view.findViewById(R.id.item_sender_default_invite_view)
  private val senderAvatar: ImageView = view.findViewById(R.id.item_sender_avatar)

  override fun bindData(message: MessageItem, position: Int) {
    defaultMessageView.bindData(message, position)

    Glide.with(view.context)
        .load(TapRelationInternal.currentUser.avatar)
        .centerCrop()
        .into(senderAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    defaultMessageView.setOnLongClickListener {
      // Read at press time, so it is -1 if the row is no longer bound.
      val position = bindingAdapterPosition
      val view = defaultMessageView
      func(position, view)
      true
    }
  }
}
