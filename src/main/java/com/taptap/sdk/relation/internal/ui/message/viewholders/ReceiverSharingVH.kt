/*
 * Shows a shared web page from the other party: the message is bound into the sharing view, and
 * the sender's avatar is loaded with Glide. Both views are looked up lazily, on first use in
 * bindData or bindLongClickListener, rather than when the holder is built.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageSharingView

/**对方转发网页类型*/
internal class ReceiverSharingVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView by lazy {
    view.findViewById(R.id.item_receiver_avatar)
  }

  private val webActivityView: MessageSharingView by lazy {
    view.findViewById(R.id.item_receiver_web_activity_view)
  }

  override fun bindData(message: MessageItem, position: Int) {
    webActivityView.bindData(message,position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    webActivityView.setOnLongClickListener {
      // Position is read when the press happens, not at bind time, so it is -1 if the row has
      // since been unbound.
      val position = bindingAdapterPosition
      val view = webActivityView
      func(position, view)
      true
    }
  }
}
