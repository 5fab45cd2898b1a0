/*
 * Renders a sharing message sent by the current user in a message list. The card view draws the
 * message, while the avatar always shows the current user's picture rather than one taken from the
 * message.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageSharingView

internal class SenderSharingVH(private val view: View) : BaseMessageVH(view) {
    private val webActivityView =
        view.findViewById<MessageSharingView>(R.id.item_sender_web_activity_view)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)

    override fun bindData(message: MessageItem, position: Int) {
        webActivityView.bindData(message, position)
        // Glide ties the load to the view's context and crops the image to a circle.
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar).circleCrop()
            .into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        webActivityView.setOnLongClickListener {
            // The position is read when the press happens, so it reflects moves made after
            // binding. Returning true consumes the press so no click follows.
            func.invoke(bindingAdapterPosition, webActivityView)
            true
        }
    }
}
