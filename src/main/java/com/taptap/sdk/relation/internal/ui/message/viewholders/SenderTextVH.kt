/*
 * Shows a text message sent by the current user. The text bubble and a loading widget are both
 * bound to the same message item, and the avatar is the current user's own picture, loaded with a
 * circle crop. A long press on the bubble reports the holder's current adapter position and the
 * bubble view to the supplied handler.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.view.MessageTextView
import com.taptap.sdk.relation.internal.ui.widgets.MessageLoadingWidget

internal class SenderTextVH(private val view: View) : BaseMessageVH(view) {
    private val textMessageView = view.findViewById<MessageTextView>(R.id.item_sender_text_view)
    private val textMessageLoading =
        view.findViewById<MessageLoadingWidget>(R.id.item_sender_text_loading)
    private val senderAvatar = view.findViewById<ImageView>(R.id.item_sender_avatar)

    override fun bindData(message: MessageItem, position: Int) {
        textMessageView.bindData(message, position)
        // The loading widget is rebound on every bindData call, together with the text, so a
        // recycled holder gets the new message in both views.
        textMessageLoading.bindMessage(message)
        Glide.with(view.context).load(TapRelationInternal.currentUser.avatar)
            .circleCrop()
            .into(senderAvatar)
    }

    override fun bindLongClickListener(func: (Int?, View) -> Unit) {
        textMessageView.setOnLongClickListener {
            // bindingAdapterPosition is evaluated when the press happens, and returning true marks
            // the press as handled.
            func.invoke(bindingAdapterPosition, textMessageView)
            true
        }
    }
}
