/*
 * Binds the rows and handles the taps of the leaderboard filter dialog's two lists. Each binder
 * reads its row's RankState model from the item view's tag and draws nothing when the tag holds
 * another type. It draws the name in bold and shows the indicator or radio mark only when that
 * item is selected. A group tap passes the holder's position to the dialog's view model. An option
 * tap logs a switch event, tells the view model and the fragment's callback, then hides the
 * dialog.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.components.androidx.R
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.leaderboard.androidx.data.RankState
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.extension.uiStyle

// The rows of the leaderboard picker that RankStateCollector builds: a group on the left, a
// leaderboard of the group shown on the right. Each row's model is read from its view's tag.

private inline fun <reified M> DefaultViewHolder.model(): M? =
    (itemView.getTag(R.id.adapter_item) as? DefaultViewModel<*>)?.model as? M

/**
 * The weight is rebuilt from the default face on every call, so a recycled row that was bold goes
 * back to normal.
 */
private fun TextView.showSelected(name: String, isSelected: Boolean) {
    text = name
    typeface = Typeface.create(Typeface.DEFAULT, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
}

/** A tap on a group shows its leaderboards. */
internal class CategoryItemClickListener(
    private val fragment: AndroidxLeaderboardFilterDialogFragment,
    private val holder: DefaultViewHolder,
) : View.OnClickListener {
    /**
     * adapterPosition is read when the tap happens, so it follows rows that moved after binding.
     */
    override fun onClick(v: View) = fragment.viewModel.onGroupSelected(holder.adapterPosition)
}

internal class CategoryItemBinder(private val tvName: TextView, private val indicator: View) :
        (DefaultViewHolder, List<Any>) -> Unit {
    /**
     * payloads are ignored, so every bind redraws the row in full.
     */
    override fun invoke(holder: DefaultViewHolder, payloads: List<Any>) {
        val group = holder.model<RankState.Group>() ?: return
        // The background follows isSelected.
        holder.itemView.isSelected = group.isSelected
        tvName.showSelected(group.name, group.isSelected)
        indicator.visibility = if (group.isSelected) View.VISIBLE else View.GONE
    }
}

/** A tap on a leaderboard picks it: the callback hears it and the dialog closes. */
internal class OptionItemClickListener(
    private val holder: DefaultViewHolder,
    private val fragment: AndroidxLeaderboardFilterDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val leaderboard = holder.model<RankState.Group.Leaderboard>() ?: return
        // The first-class name is read from the view model's state before onLeaderboardSelected
        // runs. With no selected group, it is logged as an empty string.
        DefaultTrackEvent.Builder("click")
            .objectType("leader_board_switch")
            .page("user_card")
            .putCtx("card_sdk_user_id", fragment.filterArguments.sdkUserId)
            .putCtx("ui_style_type", uiStyle)
            .putExtras("leader_board_first_class_name", fragment.viewModel.rankState.value.curSelectedGroup?.name ?: "")
            .putExtras("leader_board_second_class_name", leaderboard.name)
            .build()
            .submit()
        fragment.viewModel.onLeaderboardSelected(leaderboard.id)
        fragment.leaderboardCallback?.onLeaderboardChange(
            leaderboard.id,
            leaderboard.name,
            leaderboard.rank,
            leaderboard.rankDisplay
        )
        // The dialog hides even when no leaderboardCallback is set.
        fragment.hide()
    }
}

internal class OptionItemBinder(private val tvName: TextView, private val radioButton: ImageView) :
        (DefaultViewHolder, List<Any>) -> Unit {
    override fun invoke(holder: DefaultViewHolder, payloads: List<Any>) {
        val leaderboard = holder.model<RankState.Group.Leaderboard>() ?: return
        tvName.showSelected(leaderboard.name, leaderboard.isSelected)
        radioButton.visibility = if (leaderboard.isSelected) View.VISIBLE else View.GONE
    }
}
