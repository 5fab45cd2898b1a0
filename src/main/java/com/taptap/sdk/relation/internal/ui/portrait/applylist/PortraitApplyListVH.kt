/*
 * Holds one apply-list row's avatar, name, source and follow-text views, each looked up once by id
 * when the holder is created. The id parameters default to the portrait row ids, so a layout with
 * other ids can reuse the holder.
 */
package com.taptap.sdk.relation.internal.ui.portrait.applylist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

internal class PortraitApplyListVH(
  view: View,
  avatarId: Int = R.id.portrait_apply_list_avatar,
  nameId: Int = R.id.portrait_apply_list_name,
  fromId: Int = R.id.portrait_apply_list_follow_from,
  followTextId: Int = R.id.portrait_apply_list_follow_text,
): RecyclerView.ViewHolder(view) {
  val avatar: ImageView = view.findViewById(avatarId)

  val name: TextView = view.findViewById(nameId)

  val from: TextView = view.findViewById(fromId)

  val followText: TextView = view.findViewById(followTextId)
}
