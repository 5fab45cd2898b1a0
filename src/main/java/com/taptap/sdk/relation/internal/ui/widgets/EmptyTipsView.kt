/*
 * A placeholder for empty lists that inflates its own layout into this frame. It sizes the icon
 * and text once, depending on orientation, and swaps its text and children according to a tips
 * type. show and hide only act when the visible state actually changes. For the no-friends type, a
 * view event is tracked on show and on onResume. Call setTipsType before show, because show reads
 * the current type to decide whether to track.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.goTapTap

internal class EmptyTipsView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    /**
     * These lazy lookups resolve only on first access, which happens after the inflate in init.
     * Reading them before the layout is inflated would find no child views.
     */
    private val tipsIcon: ImageView by lazy {
        findViewById(R.id.empty_tips_icon)
    }

    private val tipsTitle: TextView by lazy {
        findViewById(R.id.empty_tips_title)
    }

    private val tipsContent: TextView by lazy {
        findViewById(R.id.empty_tips_content)
    }

    private val goTapButton: TextView by lazy {
        findViewById(R.id.empty_tips_go_tap_button)
    }
    private var isShowing: Boolean = false

    private var currentTipsType: Int = TIPS_TYPE_NO_FRIENDS


    init {
        View.inflate(context, R.layout.view_empty_tips, this)
        // The icon sizes go through toPx, and setTextSize(float) takes sp. Landscape uses a
        // smaller icon and smaller text than portrait.
        if (isLandscape()) {
            tipsIcon.run {
                val layoutParams = this.layoutParams
                layoutParams.width = 100f.toPx()
                layoutParams.height = 80f.toPx()
                this.layoutParams = layoutParams
            }
            tipsTitle.setTextSize(14f)
            tipsContent.setTextSize(10f)
            goTapButton.setTextSize(12f)
        } else {
            tipsIcon.run {
                val layoutParams = this.layoutParams
                layoutParams.width = 200f.toPx()
                layoutParams.height = 160f.toPx()
                this.layoutParams = layoutParams
            }
            tipsTitle.setTextSize(16f)
            tipsContent.setTextSize(14f)
            goTapButton.setTextSize(14f)
        }
    }

    fun show() {
        // isShowing starts false, so a second show does not log a duplicate view event. A hide
        // before any show also does nothing.
        if (isShowing) return
        isShowing = true
        this.visible()
        if (currentTipsType == TIPS_TYPE_NO_FRIENDS) {
            RelationTracker.view(
                "friend_and_message_list",
                "add_friends"
            )
        }
    }

    fun hide() {
        if (!isShowing) return
        isShowing = false
        this.gone()
    }

    fun onResume() {
        // This checks the real view visibility, not isShowing, so returning to the screen logs the
        // view again only while the tips are actually on screen.
        if (visibility == View.VISIBLE && currentTipsType == TIPS_TYPE_NO_FRIENDS) {
            RelationTracker.view(
                "friend_and_message_list",
                "add_friends"
            )
        }
    }

    /**
     * Unknown types only store the value. The no-data and no-apply types hide the title and
     * button, and switching back to no-friends makes them visible again.
     */
    fun setTipsType(type: Int) {
        currentTipsType = type
        when (type) {
            TIPS_TYPE_NO_FRIENDS -> {
                tipsContent.text = "互相关注成为好友，即可开启聊天功能"
                tipsTitle.text = "你还没有好友"
                goTapButton.text = "去 TapTap 加好友"
                tipsTitle.visible()
                goTapButton.visible()
                // Each call for the no-friends type replaces the previous listener. One session id
                // is shared by the click event and the goTapTap launch, so the two can be matched.
                goTapButton.setOnClickListener {
                    val sessionId = generateSessionId()
                    RelationTracker.click(
                        "friend_and_message_list",
                        "add_friends",
                        ctxMap = mapOf(Pair("session_id", sessionId))
                    )
                    goTapTap(targetUri = TapRelationInternal.goTapAddFriendUri, sessionId = sessionId)
                }
            }
            TIPS_TYPE_NO_DATA -> {
                tipsTitle.gone()
                goTapButton.gone()
                tipsContent.text = "没有找到相关用户"
            }
            TIPS_TYPE_NO_APPLY -> {
                tipsTitle.gone()
                goTapButton.gone()
                tipsContent.text = "还没有好友申请"
            }
            else -> {}
        }
    }

    companion object {
        // 没有好友数据
        internal const val TIPS_TYPE_NO_FRIENDS = 1

        // 没有搜索数据
        internal const val TIPS_TYPE_NO_DATA = 2

        // 没有好友申请列表
        internal const val TIPS_TYPE_NO_APPLY = 3
    }
}
