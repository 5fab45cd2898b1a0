/*
 * Holder for received online game invitations. Binding passes the message to the invitation view
 * and loads the sender's avatar as a circle. A long press on the invitation view reports the
 * adapter position and that view to the supplied callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameInviteView

internal class ReceiverGameInviteVH(private val view: View) : BaseMessageVH(view) {

    /**
     * Resolved lazily on first use, so a missing id fails at bind or listener setup rather than
     * when the holder is created.
     */
    private val receiverAvatar: ImageView by lazy { view.findViewById(R.id.item_receiver_avatar) }
    private val gameInviteView: MessageGameInviteView by lazy { view.findViewById(
        R.id.item_receiver_online_invitation_view) }

    override fun bindData(message: MessageItem, position: Int) {
        gameInviteView.bindData(message, position)

        Glide.with(view.context).load(message.sender.avatar).circleCrop().into(receiverAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        gameInviteView.setOnLongClickListener {
            // The position is read at press time and is -1 if the holder is unbound. Returning
            // true stops further click handling.
            func.invoke(bindingAdapterPosition, gameInviteView)
            true
        }
    }
}
