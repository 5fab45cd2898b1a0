/*
 * Holds the avatar view of one send-list row for PortraitSendFriendAdapter to bind.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.lite.R

internal class PortraitSendFriendVH(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.portrait_send_list_avatar)
}
