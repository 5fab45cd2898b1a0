/*
 * Sends one exposure event for a view the first time it is found visible. The caller polls
 * checkVisibilityAndReport, which compares current visibility with the last seen state and reports
 * through RelationTracker.view. After that, every poll returns false at once until reset clears
 * both flags.
 */
package com.taptap.sdk.relation.internal.track.tracker

import android.graphics.Rect
import android.view.View
import com.taptap.sdk.relation.internal.RelationTracker

internal class ElementTracker(
    private val element: View,
    private val page: String,
    private val objType: String = "",
    private val ctxMap: Map<String, String> = mutableMapOf(),
    private val extraMap: Map<String, String> = mutableMapOf(),
) {
    private var hasReportedExposure = false

    private var isViewVisible = false

    private fun isElementVisible(): Boolean {
        if (!element.isAttachedToWindow || !element.isShown) return false

        val rect = Rect()
        if (!element.getGlobalVisibleRect(rect)) return false

        // Being attached, shown and having an on-screen rect is still not enough: a view measured
        // 0 wide or 0 tall has zero area and counts as not visible.
        val hasArea = element.width * element.height > 0

        return hasArea
    }

    private fun reportElementExposure() {
        hasReportedExposure = true
        RelationTracker.view(
            page = page,
            objectType = objType,
            ctxMap = ctxMap,
            extraMap = extraMap,
        )
    }

    fun checkVisibilityAndReport(): Boolean {
        // 已经展示，则不再处理
        if (hasReportedExposure) return false
        val isVisible = isElementVisible()
        // 当View首次变得可见时上报曝光
        if (isVisible && !isViewVisible) {
            isViewVisible = true
            reportElementExposure()
            return true
        }

        // 当View从可见变为不可见时更新状态
        if (!isVisible && isViewVisible) {
            // Only reached before any report, because a report makes later calls return early; it
            // lets a view that hides and shows again still be reported once.
            isViewVisible = false
        }

        return false
    }

    fun reset() {
        hasReportedExposure = false
        isViewVisible = false
    }
}
