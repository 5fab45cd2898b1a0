/*
 * Shows a game-invite message sent by the current user, drawn by MessageGameInviteView next to the
 * current user's circle-cropped avatar loaded with Glide. Both views are looked up lazily, and a
 * long click on the invite view reports this row's adapter position and that view to a callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameInviteView

internal class SenderGameInviteVH(private val view: View) : BaseMessageVH(view) {
    /**
     * Lazy, so each lookup runs on first use in bindData or bindLongClickListener rather than when
     * the holder is constructed.
     */
    private val senderAvatar by lazy { view.findViewById<ImageView>(R.id.item_sender_avatar) }
    private val gameInviteView by lazy { view.findViewById<MessageGameInviteView>(R.id.item_sender_online_invitation_view) }

    override fun bindData(message: MessageItem, position: Int) {
        gameInviteView.bindData(message, position)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop().into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        gameInviteView.setOnLongClickListener {
            val position = bindingAdapterPosition
            func.invoke(position, gameInviteView)
            true
        }
    }
}
