/*
 * Shows a moment message from the other party: the message goes to the moment view's bindData, and
 * the sender's avatar is loaded with Glide and center-cropped. Only long press is handled here,
 * and it is set on the moment view rather than on the whole row.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageMomentView

internal class ReceiverMomentVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
  private val videoMomentView: MessageMomentView = view.findViewById(R.id.item_receiver_moment_view)

  override fun bindData(message: MessageItem, position: Int) {
    videoMomentView.bindData(message, position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    videoMomentView.setOnLongClickListener {
      // Read when the press happens, so it is -1 (RecyclerView.NO_POSITION) if the row is no
      // longer bound, and func must handle that.
      val position = bindingAdapterPosition
      val view = videoMomentView
      func(position, view)
      true
    }
  }
}
