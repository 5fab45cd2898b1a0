/*
 * Wraps Android state attributes as single-element arrays in the state-set form used by
 * StateListDrawable. Each Un variant holds the negated attribute id, which a state list matches
 * when that state is not set.
 */
package com.taptap.sdk.components.androidx.kdrawable

/**
 * StateListDrawable支持的状态
 *
 * 如果目标状态属于KDrawableStates状态数组,那么添加否定(UnXXX)状态可以实现反向目标状态
 *
 * 因为StateListDrawable提供了对目标状态的支持,但没有提供反向操作的支持,于是提供了KDrawableStates来补充StateListDrawable
 *
 */
sealed class KDrawableStates(val value: IntArray) {
    object Enabled : KDrawableStates(intArrayOf(android.R.attr.state_enabled))
    /**
     * The negative id matches when the view is not enabled, so Disabled needs no attribute of its
     * own.
     */
    object Disabled : KDrawableStates(intArrayOf(-android.R.attr.state_enabled))
    object Selected : KDrawableStates(intArrayOf(android.R.attr.state_selected))
    object UnSelected : KDrawableStates(intArrayOf(-android.R.attr.state_selected))
    object Pressed : KDrawableStates(intArrayOf(android.R.attr.state_pressed))
    object UnPressed : KDrawableStates(intArrayOf(-android.R.attr.state_pressed))
    object Checked : KDrawableStates(intArrayOf(android.R.attr.state_checked))
    object UnChecked : KDrawableStates(intArrayOf(-android.R.attr.state_checked))
}
