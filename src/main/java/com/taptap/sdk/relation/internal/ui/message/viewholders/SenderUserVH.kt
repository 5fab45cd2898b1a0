/*
 * Shows a user card sent by the current user. The card view draws the message and the avatar shows
 * the current user's picture. A long press on the card passes the current adapter position and the
 * card to the supplied handler.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageUserView

internal class SenderUserVH(private val view: View) : BaseMessageVH(view) {
    private val userView = view.findViewById<MessageUserView>(R.id.item_sender_user_view)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)

    override fun bindData(message: MessageItem, position: Int) {
        userView.bindData(message, position)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar)
            .circleCrop()
            .into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        userView.setOnLongClickListener {
            // Returning true consumes the long press so no click follows it.
            func.invoke(bindingAdapterPosition, userView)
            true
        }
    }
}
