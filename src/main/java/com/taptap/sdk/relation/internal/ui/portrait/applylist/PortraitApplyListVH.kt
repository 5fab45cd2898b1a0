package com.taptap.sdk.relation.internal.ui.portrait.applylist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.relation.R

/**
 * Row views are looked up once per holder, so binding a recycled row does not repeat findViewById.
 */
internal class PortraitApplyListVH(view: View): RecyclerView.ViewHolder(view) {
  val avatar: ImageView = view.findViewById(R.id.portrait_apply_list_avatar)

  val name: TextView = view.findViewById(R.id.portrait_apply_list_name)

  val from: TextView = view.findViewById(R.id.portrait_apply_list_follow_from)

  val followText: TextView = view.findViewById(R.id.portrait_apply_list_follow_text)
}
