/*
 * Holds the avatar ImageView of one chosen-friend row, looked up once when the row is inflated.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.lite.R

internal class LandscapeSendFriendVH(view: View): RecyclerView.ViewHolder(view) {
    // 头像
    val avatar: ImageView = view.findViewById(R.id.landscape_send_list_avatar)
}
