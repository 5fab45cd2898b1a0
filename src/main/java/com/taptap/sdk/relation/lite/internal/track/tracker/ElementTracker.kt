/*
 * Checks whether one View is really visible on screen and reports its exposure once through
 * RelationLiteTracker.view. Callers poll checkVisibilityAndReport, for example on scroll or
 * layout, and call reset to allow another report. hasReportedExposure latches after the first
 * report, and isViewVisible records the last visible state seen.
 */
package com.taptap.sdk.relation.lite.internal.track.tracker

import android.graphics.Rect
import android.view.View
import com.taptap.sdk.relation.lite.internal.RelationLiteTracker

/**
 * 精准曝光追踪器，粒度到某个 View
 */
class ElementTracker(
    private val element: View,//待追踪的 View
    private val page: String,//页面路径
    private val objType: String = "",//对象类型
    private val ctxMap: MutableMap<String, String> = mutableMapOf<String, String>(),//埋点上下文
    private val extraMap: MutableMap<String, String> = mutableMapOf<String, String>(),//埋点额外数据
) {
    // 是否已上报过曝光
    private var hasReportedExposure = false
    // 是否曝光了
    private var isViewVisible = false


    /**
     * Returns true only on the call that sends the report. After that the early return makes every
     * call return false until reset.
     */
    fun checkVisibilityAndReport(): Boolean {
        if (hasReportedExposure) return false
        val isVisible = isElementVisible()
        if (isVisible && !isViewVisible) {
            isViewVisible = true
            reportElementExposure()
            return true
        } else if (!isVisible && isViewVisible) {
           isViewVisible=false
        }
        return false
    }

    /**
     * All four conditions must hold. getGlobalVisibleRect is false when the view is fully clipped,
     * and a zero width or height fails the area check.
     */
    private fun isElementVisible(): Boolean {
        return element.isAttachedToWindow &&
                element.isShown &&
                element.getGlobalVisibleRect(Rect()) &&
                (element.width * element.height > 0)
    }
    private fun reportElementExposure() {
        hasReportedExposure = true
        RelationLiteTracker.view(
            page,
            objType,
            ctxMap,
            extraMap
        )
    }

    /**
     * Both flags are cleared because the early return in checkVisibilityAndReport leaves
     * isViewVisible true after a report.
     */
    fun reset(){
        hasReportedExposure = false
        isViewVisible = false
    }
}
