/*
 * Holder for received default invitations. Binding hands the message to the embedded invite view
 * and loads the sender's avatar as a circle. A long press on the invite view reports the holder's
 * adapter position and that view to the caller's callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageDefaultInviteView

internal class ReceiverDefaultInviteVH(private val view: View) : BaseMessageVH(view) {

    /**
     * Lookups are lazy and resolve on first bind or listener setup, not at construction.
     */
    private val receiverAvatar: ImageView by lazy { view.findViewById(R.id.item_receiver_avatar) }
    private val defaultInviteView: MessageDefaultInviteView by lazy { view.findViewById(
        R.id.item_receiver_default_invite_view) }

    override fun bindData(message: MessageItem, position: Int) {
        defaultInviteView.bindData(message, position)

        Glide.with(view.context).load(message.sender.avatar).circleCrop().into(receiverAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        defaultInviteView.setOnLongClickListener {
            // `bindingAdapterPosition` is `RecyclerView.NO_POSITION` (-1) when the holder is not
            // bound. Returning true consumes the long press so no click follows.
            func.invoke(bindingAdapterPosition, defaultInviteView)
            true
        }
    }
}
