/*
 * The two kinds of achievement a result can name.
 */
package com.taptap.sdk.achievement

enum class TapTapAchievementType {
    NORMAL,
    PLATINUM
}
