package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameDetailView

/**
 * Holder for received game-detail messages. Binding delegates the card to the game detail view and
 * loads the sender's avatar as a circle. A long press on the card reports the current adapter
 * position and the card.
 */
internal class ReceiverGameDetailVH(private val view: View) : BaseMessageVH(view) {

    private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
    private val gameDetailView: MessageGameDetailView = view.findViewById(R.id.item_receiver_game_detail_view)

    override fun bindData(message: MessageItem, position: Int) {
        gameDetailView.bindData(message, position)

        Glide.with(view.context).load(message.sender.avatar).circleCrop().into(receiverAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        gameDetailView.setOnLongClickListener {
            // Returning true marks the long press handled. The position comes from
            // `bindingAdapterPosition` and can be -1 when unbound.
            func.invoke(bindingAdapterPosition, gameDetailView)
            true
        }
    }
}
