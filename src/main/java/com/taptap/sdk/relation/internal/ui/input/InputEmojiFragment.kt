/*
 * Hosts the emoji input area: a ViewPager2 with one panel page per group in
 * MessengerDataStore.emojiGroup.list, and above it a horizontal tab strip built from the same
 * list, so page index and tab index match. The two stay in step both ways: swiping to a page
 * selects that tab and scrolls to it, and picking a tab moves the pager to that page. Before the
 * first draw, the pager's height is set from the screen size, with one rule for landscape and
 * another for portrait.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.utils.getScreenHeight
import com.taptap.sdk.kit.internal.utils.getScreenWidth
import com.taptap.sdk.relation.databinding.FragmentInputEmojiBinding
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlin.math.min

internal class InputEmojiFragment : BaseMessengerFragment() {

    private val binding: FragmentInputEmojiBinding by LifecycleAwareViewBinding {
        inflateByReflect(FragmentInputEmojiBinding::class.java)
    }

    private val emojiTabAdapter = EmojiTabAdapter()
    /**
     * Lazy because childFragmentManager and lifecycle are only usable once the fragment is
     * attached; the adapter is first built in onViewCreated.
     */
    private val emojiPanelAdapter by lazy { EmojiPanelAdapter(childFragmentManager, lifecycle) }

    override val trackPage: String = ""

    override fun initElementTrackers() {
        // Outside the window where the fragment has a view, view is null and no tracker is
        // registered; the friend's sdkUserId is read at registration time.
        view?.run {
            registerElementTracker(
                this, "message_detail", "emoji_block",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isLandscape()) {
            // The pre-draw callback runs once, after measuring, so measuredHeight is valid. In
            // landscape the height is capped at half of the screen's shorter side and never
            // exceeds the measured height: with a measured height of 900 on a 2340x1080 screen,
            // min(900, 1080/2) = 540.
            OneShotPreDrawListener.add(binding.inputEmojiVp, Runnable {
                binding.inputEmojiVp.layoutParams =
                    binding.inputEmojiVp.layoutParams.apply {
                        height =
                            min(
                                binding.inputEmojiVp.measuredHeight,
                                min(
                                    getScreenHeight(TapTapKit.context),
                                    getScreenWidth(TapTapKit.context)
                                ) / 2
                            )
                    }
            })
        } else {
            // In portrait the height is a fixed third of the screen height, for example 2340 / 3 =
            // 780 with integer division.
            OneShotPreDrawListener.add(binding.inputEmojiVp) {
                binding.inputEmojiVp.layoutParams =
                    binding.inputEmojiVp.layoutParams.apply {
                        height = getScreenHeight(TapTapKit.context) / 3
                    }
            }
        }

        // The data is set before the adapter is attached, so the pager creates one page per group
        // from the start.
        emojiPanelAdapter.setData(MessengerDataStore.emojiGroup.list)
        binding.inputEmojiVp.adapter = emojiPanelAdapter

        binding.inputEmojiTabRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Page-to-tab direction: the selected page marks its tab and brings it into view.
        binding.inputEmojiVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                emojiTabAdapter.selectTab(position)
                binding.inputEmojiTabRv.smoothScrollToPosition(position)
            }
        })

        binding.inputEmojiTabRv.adapter = emojiTabAdapter
        emojiTabAdapter.setData(MessengerDataStore.emojiGroup.list)
        binding.inputEmojiTabRv.addItemDecoration(EmojiTabItemDecoration())
        binding.inputEmojiTabRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Tab-to-page direction: when setting currentItem changes the page, the callback above
        // runs too, which also scrolls the tab strip.
        emojiTabAdapter.setOnEmojiTabSelectedListener(object : OnEmojiTabSelectedListener {
            override fun onEmojiTabSelected(position: Int) {
                binding.inputEmojiVp.currentItem = position
            }
        })
    }
}
