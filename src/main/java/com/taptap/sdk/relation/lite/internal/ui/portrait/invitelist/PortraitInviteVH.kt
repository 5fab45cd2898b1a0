/*
 * Caches the views of one portrait invite-list row so PortraitInviteListAdapter can bind avatar,
 * name, check mark and status without repeated lookups.
 */
package com.taptap.sdk.relation.lite.internal.ui.portrait.invitelist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.lite.R

internal class PortraitInviteVH(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.portrait_invite_list_avatar)
    val name: TextView = view.findViewById(R.id.portrait_invite_list_name)
    /**
     * Its selected state serves as the check mark; the adapter reads and toggles it on each tap.
     */
    val inviteSelect: ImageView = view.findViewById(R.id.portrait_invite_list_check)
    val gameStatusContainer: ViewGroup =
        view.findViewById(R.id.portrait_invite_list_game_status_container)
    val gameStatusText: TextView = view.findViewById(R.id.portrait_invite_list_game_status_text)
    val gamingIcon: ImageView = view.findViewById(R.id.portrait_invite_list_game_icon)
    val onlineIcon: ImageView = view.findViewById(R.id.portrait_invite_list_online_icon)

}
