/*
 * Renders each emitted RankState into the filter dialog's two lists: computed groups go to the
 * left category adapter and computed leaderboards to the right option adapter. Every row wraps its
 * model in a LayoutViewModel whose view-holder setup finds the row's views, attaches a click
 * listener that gets the fragment and the holder, and installs a binder for those views. After
 * both lists are handed over, the fragment may be asked to fix its list height.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.diff.calculateDiff
import com.taptap.sdk.components.androidx.kdrawable.stateListDrawable
import com.taptap.sdk.leaderboard.androidx.R as ResourceIds
import com.taptap.sdk.leaderboard.androidx.data.RankState

import kotlinx.coroutines.flow.FlowCollector

internal class RankStateCollector(
    private val fragment: AndroidxLeaderboardFilterDialogFragment
) : FlowCollector<RankState> {
    override suspend fun emit(state: RankState) {
        // If leftCategoryAdapter is null, the group rows are never built, because the mapping sits
        // inside the argument of the null-checked call.
        fragment.leftCategoryAdapter?.calculateDiff(
            state.computedGroups.map { group ->
                LayoutViewModel<RankState.Group>(
                    ResourceIds.layout.item_filter_category_selected,
                    null
                ).also {
                    it.model = group
                    it.onCreateViewHolder {
                        val indicator: View = itemView.findViewById(ResourceIds.id.selectedIndicator)
                        val tvName: TextView = itemView.findViewById(ResourceIds.id.tvCategoryName)

                        itemView.setOnClickListener(CategoryItemClickListener(
                            fragment, this
                        ))
                        // Only category rows get a state-list background; option rows keep their
                        // layout's own.
                        itemView.background = stateListDrawable {
                            LeaderboardFilterStateListStyle(fragment).invoke(this)
                        }
                        onBindViewHolder(CategoryItemBinder(tvName, indicator))
                    }
                    it.onExposure { }
                }
            }
        )

        // This runs even when the left adapter was null, since each list is checked on its own.
        fragment.rightItemsAdapter?.calculateDiff(
            state.computedLeaderboards.map { leaderboard ->
                LayoutViewModel<RankState.Group.Leaderboard>(
                    ResourceIds.layout.item_filter_leaderboard_selected,
                    null
                ).also {
                    it.model = leaderboard
                    it.onCreateViewHolder {
                        // The option indicator is an ImageView, while the category indicator is a
                        // plain View.
                        val indicator: ImageView = itemView.findViewById(ResourceIds.id.radioButton)
                        val tvName: TextView = itemView.findViewById(ResourceIds.id.tvOptionName)

                        // Note the argument order is the reverse of CategoryItemClickListener:
                        // holder first, then fragment.
                        itemView.setOnClickListener(OptionItemClickListener(
                            this, fragment
                        ))
                        onBindViewHolder(OptionItemBinder(tvName, indicator))
                    }
                    it.onExposure { }
                }
            }
        )

        // Fix the list height once after the first data load, unless a cached height exists
        // or the height has already been fixed.
        if (AndroidxLeaderboardFilterDialogFragment.cachedRecyclerViewHeight == 0
            && !fragment.isHeightFixed) {
            // This check runs on every emission and only reads the two values, so it keeps firing
            // until isHeightFixed is true or a height has been cached.
            fragment.fixViewHeightAfterDataLoaded()
        }
    }
}
