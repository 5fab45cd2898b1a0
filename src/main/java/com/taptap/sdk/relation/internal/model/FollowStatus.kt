/*
 * Enum of follow relationship states, each keyed by an integer code.
 */
package com.taptap.sdk.relation.internal.model

internal enum class FollowStatus(val value: Int) {
    UNKNOWN(0),
    UNFOLLOW(1),
    FOLLOW(2),
    FOLLOWED(3),
    MUTUAL(4);

    companion object {
        /**
         * Unmatched codes, such as 7, return UNKNOWN.
         */
        fun from(value: Int): FollowStatus =
                FollowStatus.values().associateBy { it.value }[value] ?: UNKNOWN
    }
}
