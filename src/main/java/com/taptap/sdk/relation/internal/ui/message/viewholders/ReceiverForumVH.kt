package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageForumView

/**
 * Holder for received forum-post messages. Binding hands the message to the forum view and loads
 * the sender's avatar cropped to a circle. Long presses count only on the forum view and report
 * the current adapter position and that view.
 */
internal class ReceiverForumVH(private val view: View) : BaseMessageVH(view) {

    private val receiverAvatar: ImageView = view.findViewById(R.id.item_receiver_avatar)
    private val forumView: MessageForumView = view.findViewById(R.id.item_receiver_forum_view)

    override fun bindData(message: MessageItem, position: Int) {
        forumView.bindData(message, position)

        Glide.with(view.context)
            .load(message.sender.avatar)
            .circleCrop()
            .into(receiverAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        forumView.setOnLongClickListener {
            // The position is read when the press happens, not at bind time, so it stays correct
            // after items move; it is -1 if the holder is detached.
            func.invoke(bindingAdapterPosition, forumView)
            true
        }
    }
}
