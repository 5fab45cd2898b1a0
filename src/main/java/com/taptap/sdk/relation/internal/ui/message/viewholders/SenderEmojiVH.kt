/*
 * Shows an emoji message sent by the current user, with the avatar loaded from
 * TapRelationInternal.currentUser. Unlike the other holders, the long-press listener is set on the
 * whole row, so a press anywhere in it fires func.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageEmojiView

internal class SenderEmojiVH(private val view: View) : BaseMessageVH(view) {

  private val emojiView: MessageEmojiView = view.findViewById(R.id.item_sender_emoji_view)
  private val senderAvatar: ImageView = view.findViewById(R.id.item_sender_avatar)

  override fun bindData(message: MessageItem, position: Int) {
    emojiView.bindData(message, position)
    Glide.with(view.context)
        .load(TapRelationInternal.currentUser.avatar)
        .centerCrop()
        .into(senderAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    view.setOnLongClickListener {
      val position = bindingAdapterPosition
      // This shadows the holder's view, so the callback is given emojiView as the anchor even when
      // the press landed elsewhere in the row.
      val view = emojiView
      func(position, view)
      true
    }
  }
}
