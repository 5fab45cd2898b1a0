/*
 * Shows one emoji group as a grid, chosen by an index passed in through the fragment arguments.
 * The group's style sets the padding and the cell width, and together they set the number of grid
 * columns; title rows span a whole row. For the first inline group, recently used emojis appear
 * first under two title rows, and the list is rebuilt whenever the fragment becomes visible again.
 * A tap records inline emojis as used and emits the emoji on the activity view model's selectEmoji
 * flow.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.utils.getScreenWidth
import com.taptap.sdk.relation.databinding.FragmentEmojiPanelBinding
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.EmojiList
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.launch

internal class InputEmojiPanelFragment : BaseMessengerFragment() {
    companion object {
        /**
         * The position is stored in the arguments bundle, so it survives fragment recreation,
         * unlike a constructor parameter.
         */
        fun newInstance(position: Int): InputEmojiPanelFragment {
            val fragment = InputEmojiPanelFragment()
            val args = Bundle()
            args.putInt("KEY_EMOJI_POSITION", position)
            fragment.arguments = args
            return fragment
        }
    }

    private var position: Int = 0
    private val binding: FragmentEmojiPanelBinding by LifecycleAwareViewBinding {
        inflateByReflect(FragmentEmojiPanelBinding::class.java)
    }
    private val emojiAdapter = EmojiListAdapter()
    private var emojiType = "inline"
    /**
     * The same list instance is cleared and refilled by updateEmojiList, so the span lookup, which
     * reads it by index, sees the current items.
     */
    private var emojiList = mutableListOf<Emoji>()

    override val trackPage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // If there are no arguments, the fragment shows group 0.
        position = bundle?.getInt("KEY_EMOJI_POSITION", 0) ?: 0
        emojiType =
            (MessengerDataStore.emojiGroup.list[position] as EmojiList).style
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Rebuilding when the fragment becomes visible again makes emojis used since the last showing
     * appear under the recent title; the isAdded check skips rebuilding while the fragment is
     * detached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && isAdded) {
            updateEmojiList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The padding must be set before calculateSpanCount runs, because that method subtracts
        // these paddings from the screen width.
        if (isLandscape()) {
            binding.emojiRv.setPadding(40f.toPx(), 16f.toPx(), 40f.toPx(), 0)
        } else {
            val padding = if (isSingleEmoji()) 12f.toPx() else 4f.toPx()
            binding.emojiRv.setPadding(padding, 12f.toPx(), padding, 0)
        }

        val spanCount = calculateSpanCount()
        val gridLayoutManager = GridLayoutManager(context, spanCount)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Title rows take all spanCount columns so each one gets its own line, and every
                // emoji takes one cell; this relies on emojiList matching the adapter's items
                // index for index.
                return if (emojiList[position].isEmojiTitle) spanCount else 1
            }
        }
        binding.emojiRv.adapter = emojiAdapter
        binding.emojiRv.layoutManager = gridLayoutManager
        emojiAdapter.setEmojiItemClickListener(object : OnEmojiItemClickListener {
            override fun onEmojiItemClick(item: Emoji) {
                if (item.style == "inline") {
                    MessengerDataStore.addUsedEmoji(item, spanCount)
                }
                // emit is a suspending call, so it runs in a coroutine tied to the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    activityViewModel.selectEmoji.emit(item)
                }
            }
        })
        updateEmojiList()
    }

    private fun updateEmojiList() {
        emojiList.clear()
        val emojis = (MessengerDataStore.emojiGroup.list[position] as EmojiList).items
        // Recents are added only on page 0, only for the inline style, and only when at least one
        // recent emoji exists.
        if (MessengerDataStore.recentUsedEmoji.isNotEmpty() && emojiType == "inline" && position == 0) {
            emojiList.add(0, Emoji(name = "全部表情", isEmojiTitle = true))
            // 插入最近使用的表情
            emojiList.addAll(
                0,
                MessengerDataStore.recentUsedEmoji
            )
            // Inserting at index 0 in reverse order produces the recent title, then the recents,
            // then the all-emoji title, and the group items are appended after them: with two
            // recents the list is [title, r1, r2, title, e1, …].
            emojiList.add(0, Emoji(name = "最近使用", isEmojiTitle = true))
        }
        emojiList.addAll(emojis)
        emojiAdapter.setData(emojiList)
    }

    private fun calculateSpanCount(): Int {
        val itemWidth = if (isLandscape() && isSingleEmoji()) {
            40f.toPx()
        } else if (!isLandscape() && isSingleEmoji()) {
            48f.toPx()
        } else if (isLandscape() && !isSingleEmoji()) {
            72f.toPx()
        } else {
            88f.toPx()
        }
        // Integer division drops any leftover width: with a 1080-pixel screen, 12-pixel side
        // paddings and 264-pixel cells, (1080 − 24) / 264 = 4 columns.
        return (getScreenWidth(context!!) - binding.emojiRv.paddingLeft - binding.emojiRv.paddingRight) / itemWidth
    }

    private fun isSingleEmoji() = (emojiType == "inline")
}
