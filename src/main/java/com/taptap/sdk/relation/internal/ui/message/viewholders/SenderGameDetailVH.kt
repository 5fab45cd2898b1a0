/*
 * Shows a game-detail message sent by the current user: MessageGameDetailView renders the message
 * and Glide loads the current user's avatar, circle-cropped, into the avatar image. A long click
 * on the message view passes this row's adapter position and that view to the caller's callback.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameDetailView

internal class SenderGameDetailVH(private val view: View) : BaseMessageVH(view) {
    private val gameDetailView = view.findViewById<MessageGameDetailView>(R.id.item_sender_game_detail_view)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)
    override fun bindData(message: MessageItem, position: Int) {
        gameDetailView.bindData(message, position)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop().into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        gameDetailView.setOnLongClickListener {
            val position = bindingAdapterPosition
            func.invoke(position, gameDetailView)
            // Returning true marks the long click as handled, so no ordinary click is performed
            // after it.
            true
        }
    }
}
