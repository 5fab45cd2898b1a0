/*
 * Immutable picker state whose derived lists mark the shown group and the picked leaderboard. The
 * items are ready for a list adapter that matches them with isSameItem.
 */
package com.taptap.sdk.leaderboard.androidx.data

import com.taptap.sdk.components.androidx.adapter.core.SameModel

/**
 * The leaderboard picker's state: the groups of leaderboards with a user's rank on each, the group
 * shown (-1 before the first load) and the leaderboard picked.
 */
data class RankState(
    val groups: List<Group> = emptyList(),
    val selectedGroupIndex: Int = -1,
    val selectedLeaderboardId: String = "",
) {
    val curSelectedGroup: Group?
        get() = groups.getOrNull(selectedGroupIndex)

    val curSelectedLeaderboard: Group.Leaderboard?
        get() = groups.flatMap { it.leaderboards }.firstOrNull { it.id == selectedLeaderboardId }

    /** The groups, the one shown marked selected. */
    val computedGroups: List<Group>
        get() = groups.mapIndexed { index, group -> group.copy(isSelected = index == selectedGroupIndex) }

    /** The leaderboards of the group shown, the one picked marked selected. */
    val computedLeaderboards: List<Group.Leaderboard>
        get() = curSelectedGroup?.leaderboards?.map { it.copy(isSelected = it.id == selectedLeaderboardId) }.orEmpty()

    data class Group(
        val leaderboards: List<Leaderboard>,
        val name: String,
        val isSelected: Boolean = false,
    ) : SameModel {
        // Same item by name alone, so a group whose leaderboards or selection change stays the
        // same item with new contents.
        override fun isSameItem(other: Any) = other is Group && other.name == name

        data class Leaderboard(
            val id: String,
            val name: String,
            val rank: Long?,
            val rankDisplay: String?,
            val isSelected: Boolean = false,
        ) : SameModel {
            /**
             * Same item by id, whatever the rank or selection.
             */
            override fun isSameItem(other: Any) = other is Leaderboard && other.id == id
        }
    }
}
