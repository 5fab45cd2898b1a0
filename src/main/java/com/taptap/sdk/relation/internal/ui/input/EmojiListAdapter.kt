/*
 * Shows a flat list of emoji entries in a RecyclerView, mixing category titles with inline emoji
 * and image emoji. getItemViewType turns each entry's style, its title flag and the screen
 * orientation into one of five type codes. onCreateViewHolder maps each code to a layout and
 * holder class. onBindViewHolder fills the holder by its class and forwards taps to the listener.
 * setData replaces the whole list and redraws every row.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.extensions.getUrl
import com.taptap.sdk.relation.internal.extensions.parseEmoji
import com.taptap.sdk.relation.internal.model.Emoji

internal class EmojiListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val emojiList = arrayListOf<Emoji>()
    private var itemClickListener: OnEmojiItemClickListener? = null

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun getItemViewType(position: Int): Int {
        val emoji = emojiList[position]
        // Example: style "inline" with isEmojiTitle true gives 0; inline non-title in portrait
        // gives 2; any other style in landscape gives 3. The title flag is checked only for inline
        // entries, so a non-inline title still gets an image type.
        return if (emoji.style == "inline") { // 单行表情
            if (emoji.isEmojiTitle) { // 表情分类标题
                0
            } else {
                // Orientation is read on each call, so a holder's layout matches the orientation
                // at the time its type was asked for.
                if (isLandscape()) {
                    1 // 单行表情，横屏
                } else {
                    2 // 单行表情，竖屏
                }
            }
        } else { // 多行表情
            if (isLandscape()) {
                3 // 多行表情，横屏
            } else {
                4 // 多行表情，竖屏
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val emoji = emojiList[position]
        // Branches on holder class, not view type: types 1 and 2 share SingleEmojiItemVH and 3 and
        // 4 share MultiEmojiItemVH, so both orientations bind the same way. Inline emoji go
        // through parseEmoji with the identifier, and image emoji load emoji.image's URL with
        // Glide.
        when (holder) {
            is SingleEmojiTitleVH -> {
                holder.singleEmojiTitle.text = emoji.name
            }

            is SingleEmojiItemVH -> {
                // 表情
                parseEmoji(holder.singleEmojiImage, emoji.identifier)

                // 点击事件
                holder.itemView.setOnClickListener {
                    // The listener is read at tap time, so one set after binding still gets the
                    // click; with none set, the tap does nothing.
                    itemClickListener?.onEmojiItemClick(emoji)
                }
            }

            is MultiEmojiItemVH -> {
                // 表情
                Glide.with(holder.itemView.context)
                    .load(emoji.image.getUrl())
                    .into(holder.multiEmojiImage)

                // 点击事件
                holder.itemView.setOnClickListener {
                    itemClickListener?.onEmojiItemClick(emoji)
                }
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                SingleEmojiTitleVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_single_emoji_title,
                        parent,
                        false,
                    ),
                )
            }

            1 -> {
                SingleEmojiItemVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_single_emoji_landscape,
                        parent,
                        false,
                    ),
                )
            }

            2 -> {
                SingleEmojiItemVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_single_emoji_portrait,
                        parent,
                        false,
                    ),
                )
            }

            3 -> {
                MultiEmojiItemVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_multi_emoji_landscape,
                        parent,
                        false,
                    ),
                )
            }

            4 -> {
                MultiEmojiItemVH(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_multi_emoji_portrait,
                        parent,
                        false,
                    ),
                )
            }

            else -> {
                // getItemViewType returns only 0 to 4, so this branch is not reached by it; it
                // gives the when a result by wrapping a bare View.
                SingleEmojiTitleVH(
                    View(parent.context),
                )
            }
        }
    }

    fun setData(list: List<Emoji>) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not show until setData is called again.
        this.emojiList.clear()
        this.emojiList.addAll(list)
        notifyDataSetChanged()
    }

    fun setEmojiItemClickListener(listener: OnEmojiItemClickListener) {
        this.itemClickListener = listener
    }
}
