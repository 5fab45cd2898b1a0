/*
 * Holds the views of one picker row, looked up once when the row is inflated, so
 * LandscapeInviteListAdapter binds them without searching again.
 */
package com.taptap.sdk.relation.lite.internal.ui.landscape.invitelist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.lite.R

internal class LandscapeInviteVH(view: View): RecyclerView.ViewHolder(view) {
    // 头像
    val avatar: ImageView = view.findViewById(R.id.landscape_invite_list_avatar)
    // 游戏状态
    val gamingIcon: ImageView = view.findViewById(R.id.landscape_invite_list_game_icon)
    /**
     * When the status container is shown, the adapter makes exactly one of gamingIcon and
     * onlineIcon visible.
     */
    val onlineIcon: ImageView = view.findViewById(R.id.landscape_invite_list_online_icon)
    // 名字
    val name: TextView = view.findViewById(R.id.landscape_invite_list_name)
    // 状态文字
    val gameStatusText: TextView = view.findViewById(R.id.landscape_invite_list_game_status_text)
    // 选择按钮
    val inviteSelect: ImageView = view.findViewById(R.id.landscape_invite_list_check)
    // 游戏状态的容器
    val gameStatusContainer: ViewGroup = view.findViewById(R.id.landscape_invite_list_game_status_container)
}
