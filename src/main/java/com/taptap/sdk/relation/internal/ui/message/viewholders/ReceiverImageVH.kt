/*
 * Shows an image message from the other party in a chat row. bindData passes the message to the
 * image view and loads the sender's avatar with Glide. Long-press and tap listeners are set on the
 * image view only, and each reads the adapter position at the moment of the gesture.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageImageView

/**对方图片类型*/
internal class ReceiverImageVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
  private val imageMessageView: MessageImageView = view.findViewById(R.id.item_receiver_image_view)

  override fun bindData(message: MessageItem, position: Int) {
    imageMessageView.bindData(message, position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    imageMessageView.setOnLongClickListener {
      val position = bindingAdapterPosition
      val view = imageMessageView
      func(position, view)
      // Returning true consumes the long press, so the tap listener does not also fire for the
      // same touch.
      true
    }
  }

  override fun bindMessageClickListener(func: (position: Int?, view: View) -> Unit) {
    imageMessageView.setOnClickListener {
      val position = bindingAdapterPosition
      val view = imageMessageView
      func(position, view)
    }
  }
}
