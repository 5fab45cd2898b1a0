/*
 * Shows a team invitation sent by the current user. The invitation view draws the message, and the
 * avatar comes from the logged-in user, so every row of this type shows the same picture.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageTeamInviteView

internal class SenderTeamInviteVH(private val view: View) : BaseMessageVH(view) {
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)
    private val teamInviteView =
        view.findViewById<MessageTeamInviteView>(R.id.item_sender_team_invitation_view)

    override fun bindData(message: MessageItem, position: Int) {
        teamInviteView.bindData(message, position)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop()
            .into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        // Only the invitation view reacts to long presses. The handler gets the position at press
        // time along with that view, and returning true stops a click from also firing.
        teamInviteView.setOnLongClickListener {
            func.invoke(bindingAdapterPosition, teamInviteView)
            true
        }
    }
}
