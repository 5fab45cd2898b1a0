/*
 * Shows a team invitation from the other party: the message is bound into the invitation view, and
 * the sender's avatar is loaded with Glide. The views are found lazily, on the first call to
 * bindData or bindLongClickListener, whichever the adapter makes first.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageTeamInviteView

/**对方组队邀请类型*/
internal class ReceiverTeamInviteVH(private val view: View) : BaseMessageVH(view) {

  private val receiverAvatar: ImageView by lazy {
    view.findViewById(R.id.item_receiver_avatar)
  }

  private val teamInviteView: MessageTeamInviteView by lazy {
    view.findViewById(R.id.item_receiver_team_invitation_view)
  }

  override fun bindData(message: MessageItem, position: Int) {
    teamInviteView.bindData(message, position)
    Glide.with(view.context).load(message.sender.avatar).centerCrop().into(receiverAvatar)
  }

  override fun bindLongClickListener(func: (position: Int?, view: View) -> Unit) {
    teamInviteView.setOnLongClickListener {
      val position = bindingAdapterPosition
      val view = teamInviteView
      func(position, view)
      // Returning true consumes the long press, so no ordinary click follows it.
      true
    }
  }
}
