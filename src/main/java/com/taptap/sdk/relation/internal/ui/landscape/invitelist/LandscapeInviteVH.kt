/*
 * Caches the views of one invite row, looking them up once per holder so binding avoids repeated
 * findViewById calls. Each id must exist in the inflated layout: the properties are non-null, so a
 * missing view throws when the holder is built.
 */
package com.taptap.sdk.relation.internal.ui.landscape.invitelist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class LandscapeInviteVH(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.landscape_invite_list_avatar)
    val gamingIcon: ImageView = view.findViewById(R.id.landscape_invite_list_game_icon)
    val onlineIcon: ImageView = view.findViewById(R.id.landscape_invite_list_online_icon)
    val name: TextView = view.findViewById(R.id.landscape_invite_list_name)
    val gameStatusText: TextView =
        view.findViewById(R.id.landscape_invite_list_game_status_text)
    /**
     * Its selected state is the row's check mark, which the adapter toggles.
     */
    val inviteSelect: ImageView =
        view.findViewById(R.id.landscape_invite_list_check)
    val gameStatusContainer: ViewGroup =
        view.findViewById(R.id.landscape_invite_list_game_status_container)
}
