/*
 * Shows a text message from the other party: bindData passes it to the text view and loads
 * message.sender.avatar with Glide, center-cropped. Both views are resolved once when the holder
 * is built and reused on every rebind.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageTextView

/**文本类型*/
internal class ReceiverTextVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
  private val textMessageView: MessageTextView = view.findViewById(R.id.item_receiver_text_view)

  override fun bindData(message: MessageItem, position: Int) {
    textMessageView.bindData(message, position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    textMessageView.setOnLongClickListener {
      // Read at press time because the row may have moved since binding; -1 means the row is no
      // longer in the adapter.
      val position = bindingAdapterPosition
      val view = textMessageView
      func(position, view)
      true
    }
  }
}
