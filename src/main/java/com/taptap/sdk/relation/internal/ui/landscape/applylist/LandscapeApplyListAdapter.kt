/*
 * Reuses the portrait apply list's adapter and view holder for the landscape dialog and overrides
 * only view creation. It inflates the landscape row and gives PortraitApplyListVH the landscape
 * ids for the avatar, name, follow source and follow text, so binding stays with the portrait
 * adapter.
 */
package com.taptap.sdk.relation.internal.ui.landscape.applylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.ui.portrait.applylist.PortraitApplyListAdapter
import com.taptap.sdk.relation.internal.ui.portrait.applylist.PortraitApplyListVH

/** The new fans list of the landscape dialog: the portrait list's rows in the landscape item. */
internal class LandscapeApplyListAdapter(fragment: Fragment) : PortraitApplyListAdapter(fragment) {

    /**
     * Inflating with attachToRoot false leaves it to the RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int) = PortraitApplyListVH(
        LayoutInflater.from(container.context)
            .inflate(R.layout.item_landscape_apply_list, container, false),
        R.id.landscape_apply_list_avatar,
        R.id.landscape_apply_list_name,
        R.id.landscape_apply_list_follow_from,
        R.id.landscape_apply_list_follow_text,
    )
}
