/*
 * Holds the single avatar image of one send-list row, looked up once by id.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class PortraitSendFriendVH(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.portrait_send_list_avatar)
}
