/*
 * Renders each emitted RankState into the filter dialog's two lists: groups become left-column
 * category rows and the state's computed leaderboards become right-column option rows, each list
 * handed to its adapter's calculateDiff. Every row reads its data back from the model stored in
 * the item view's tag at bind or click time, so a view holder created once shows the right item
 * when reused. Tapping an option records a click event, passes the choice to the dialog's view
 * model and optional callback, then hides the dialog. After both lists are submitted, the dialog's
 * height may be fixed once.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.core.ViewModel
import com.taptap.sdk.components.androidx.adapter.diff.calculateDiff
import com.taptap.sdk.components.androidx.kdrawable.stateListDrawable
import com.taptap.sdk.leaderboard.androidx.R
import com.taptap.sdk.leaderboard.androidx.data.RankState
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.extension.uiStyle
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderboardStateCollector(
    private val fragment: AndroidxLeaderboardFilterDialogFragment,
) : FlowCollector<RankState> {

    override suspend fun emit(state: RankState) {
        fragment.leftCategoryAdapter.calculateDiff(
            state.computedGroups.map { group ->
                LayoutViewModel<Any>(R.layout.item_filter_category_selected, null).apply {
                    model = group

                    onCreateViewHolder {
                        // View lookups happen once per view holder here and are reused by every
                        // bind below.
                        val selectedIndicator = itemView.findViewById(R.id.selectedIndicator) as View
                        val tvCategoryName = itemView.findViewById(R.id.tvCategoryName) as TextView
                        itemView.setOnClickListener(
                            CategoryClickListener(
                                fragment, this
                            )
                        )
                        itemView.background = stateListDrawable(
                            CategoryBackgroundState(fragment)
                        )

                        onBindViewHolder {
                            // The bound item is stored as a tag on the item view
                            val viewModel = itemView
                                .getTag(com.taptap.sdk.components.androidx.R.id.adapter_item) as? ViewModel
                            // A model that is not a Group ends the bind early, leaving the row's
                            // previous text and selection as they were.
                            val category = viewModel?.model as? RankState.Group ?: return@onBindViewHolder

                            itemView.isSelected = category.isSelected
                            tvCategoryName.text = category.name
                            // Both branches are set on every bind because recycled views would
                            // otherwise keep the bold font or visible indicator of an earlier row.
                            tvCategoryName.typeface = if (category.isSelected) {
                                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                            } else {
                                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                            }
                            selectedIndicator.visibility = if (category.isSelected) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }

                    // The exposure handler is empty, so category rows report no exposure.
                    onExposure {  }
                }
            }
        )

        fragment.rightItemsAdapter.calculateDiff(
            state.computedLeaderboards.map { leaderboard ->
                LayoutViewModel<Any>(R.layout.item_filter_leaderboard_selected, null).apply {
                    model = leaderboard

                    onCreateViewHolder {
                        val radioButton = itemView.findViewById(R.id.radioButton) as ImageView
                        val tvOptionName = itemView.findViewById(R.id.tvOptionName) as TextView

                        itemView.setOnClickListener {
                            // The model is read at click time, so the click uses the leaderboard
                            // currently bound to this row, not the one present when the holder was
                            // created.
                            val viewModel = itemView.getTag(com.taptap.sdk.components.androidx.R.id.adapter_item) as? ViewModel
                            val leaderboard =
                                viewModel?.model as? RankState.Group.Leaderboard ?: return@setOnClickListener

                            // The group name comes from the view model's current state and becomes
                            // an empty string when no group is selected.
                            val firstClassName = fragment.viewModel.rankState.value.curSelectedGroup?.name ?: ""

                            // Tracking event with the selected group as the first class name and
                            // this leaderboard as the second class name.
                            DefaultTrackEvent.Builder("click")
                                .objectType("leader_board_switch")
                                .page("user_card")
                                .putCtx("card_sdk_user_id", fragment.filterArguments.sdkUserId)
                                .putCtx("ui_style_type", uiStyle)
                                .putExtras("leader_board_first_class_name", firstClassName)
                                .putExtras("leader_board_second_class_name", leaderboard.name)
                                .build()
                                .submit()

                            // The view model is updated first, then the optional external callback
                            // gets id, name, rank and display text, and only then is the dialog
                            // hidden.
                            fragment.viewModel.onLeaderboardSelected(leaderboard.id)

                            fragment.leaderboardCallback?.onLeaderboardChange(
                                leaderboard.id,
                                leaderboard.name,
                                leaderboard.rank,
                                leaderboard.rankDisplay
                            )

                            fragment.hide()
                        }

                        onBindViewHolder {
                            val viewModel =
                                itemView.getTag(com.taptap.sdk.components.androidx.R.id.adapter_item) as? ViewModel
                            val leaderboard =
                                viewModel?.model as? RankState.Group.Leaderboard ?: return@onBindViewHolder

                            tvOptionName.text = leaderboard.name

                            // Bold font and visible radio marker both follow isSelected;
                            // unselected rows reset to normal font and a GONE marker.
                            tvOptionName.typeface = if (leaderboard.isSelected) {
                                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                            } else {
                                Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                            }

                            radioButton.visibility = if (leaderboard.isSelected) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }

                    // The exposure handler is empty, so option rows report no exposure.
                    onExposure {  }
                }
            }
        )

        // Checked after both lists are submitted; a shared cached height of 0 means no height has
        // been stored yet, and isHeightFixed keeps later emissions from fixing it again.
        if (AndroidxLeaderboardFilterDialogFragment.cachedRecyclerViewHeight == 0 && !fragment.isHeightFixed) {
            fragment.fixViewHeightAfterDataLoaded()
        }
    }
}
