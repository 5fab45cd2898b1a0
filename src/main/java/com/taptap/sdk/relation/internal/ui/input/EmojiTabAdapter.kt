/*
 * Shows the emoji group tabs as icons and keeps one selected position, drawn as the selected state
 * of that row. Tapping another tab tells the listener and then selects it. selectTab can also be
 * called from outside to move the highlight without notifying the listener.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.model.EmojiList

internal class EmojiTabAdapter : RecyclerView.Adapter<EmojiTabVH>() {

    /**
     * Starts at 0, so the first tab is highlighted before any selection; setData does not reset
     * it.
     */
    private var selectedPos: Int = 0
    private val emojiTabList = arrayListOf<EmojiList>()
    private var emojiSelectedListener: OnEmojiTabSelectedListener? = null

    fun setData(list: List<EmojiList>) {
        this.emojiTabList.clear()
        this.emojiTabList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnEmojiTabSelectedListener(listener: OnEmojiTabSelectedListener) {
        this.emojiSelectedListener = listener
    }

    override fun getItemCount(): Int {
        return emojiTabList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiTabVH {
        return EmojiTabVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_input_emoji_tab,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: EmojiTabVH, position: Int) {
        val emojiTab = emojiTabList[position]
        // 更新选择状态
        holder.itemView.isSelected = selectedPos == position
        // 点击事件
        holder.itemView.setOnClickListener {
            // A tap on the tab that is already selected does nothing. The position captured here
            // stays current because each selection change rebinds every row.
            if (selectedPos == position) return@setOnClickListener
            emojiSelectedListener?.onEmojiTabSelected(position)
            selectTab(position)
        }

        // 图标
        Glide.with(holder.itemView.context).load(emojiTab.icon.url).centerCrop().into(holder.tabImage)
    }

    fun selectTab(selectedPos: Int) {
        this.selectedPos = selectedPos
        notifyDataSetChanged()
    }
}
