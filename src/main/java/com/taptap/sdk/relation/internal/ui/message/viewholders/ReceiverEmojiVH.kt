package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageEmojiView

/**
 * Holder for received emoji messages. Binding delegates to the emoji view and loads the sender's
 * avatar as a circle. The long-press listener sits on the whole row, so pressing anywhere in it,
 * avatar included, reports the adapter position with the emoji view as the anchor.
 */
internal class ReceiverEmojiVH(private val view: View) : BaseMessageVH(view) {

    private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
    private val emojiMessageView: MessageEmojiView = view.findViewById(R.id.item_receiver_emoji_view)

    override fun bindData(message: MessageItem, position: Int) {
        emojiMessageView.bindData(message, position)

        Glide.with(view.context).load(message.sender.avatar).circleCrop().into(receiverAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        // Attached to the row view, not the emoji view. Returning true consumes the event, and the
        // position may be -1 if the holder is unbound.
        view.setOnLongClickListener {
            func.invoke(bindingAdapterPosition, emojiMessageView)
            true
        }
    }
}
