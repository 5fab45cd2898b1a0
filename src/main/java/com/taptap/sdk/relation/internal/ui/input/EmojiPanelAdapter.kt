/*
 * Supplies one ViewPager2 page per emoji group. Each page is an InputEmojiPanelFragment built from
 * its position alone, so the groups held here only set the page count. setData replaces the list
 * and refreshes the pager.
 */
package com.taptap.sdk.relation.internal.ui.input

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.taptap.sdk.relation.internal.model.EmojiList

internal class EmojiPanelAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val emojiList = arrayListOf<EmojiList>()

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun createFragment(position: Int): Fragment {
        return InputEmojiPanelFragment.newInstance(
            position,
        )
    }

    fun setData(list: List<EmojiList>) {
        this.emojiList.clear()
        this.emojiList.addAll(list)
        notifyDataSetChanged()
    }
}
