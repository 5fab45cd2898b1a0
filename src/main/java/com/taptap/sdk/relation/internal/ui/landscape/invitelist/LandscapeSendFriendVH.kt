/*
 * Holds the avatar view of one send-list row; because the property is non-null, a missing id
 * throws when the holder is built.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class LandscapeSendFriendVH(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.landscape_send_list_avatar)
}
