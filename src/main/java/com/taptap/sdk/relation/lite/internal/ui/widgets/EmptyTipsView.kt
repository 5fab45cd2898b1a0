/*
 * A FrameLayout that shows an empty-state message in one of three modes, chosen through
 * setTipsType. show and hide toggle visibility and are guarded by isShowing, so repeated calls do
 * nothing. Only mode 1 (no friends) reports view events to RelationLiteTracker, both on show and
 * on onResume while visible, and it wires a button that opens TapTap. Sizes are picked once in
 * init, from the orientation at construction time.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets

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
import com.taptap.sdk.relation.lite.R
import com.taptap.sdk.relation.lite.internal.RelationLiteTracker
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.extensions.goTapTap

internal class EmptyTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(
    context,
    attrs
) {

    /**
     * These lazy lookups resolve only after the inflate call in init, so none may be touched
     * before it.
     */
    private val tipsIcon by lazy { findViewById<ImageView>(R.id.empty_tips_icon) }
    private val tipsTitle by lazy { findViewById<TextView>(R.id.empty_tips_title) }
    private val tipsContent by lazy { findViewById<TextView>(R.id.empty_tips_content) }
    private val goTapButton by lazy { findViewById<TextView>(R.id.empty_tips_go_tap_button) }

    // 1: no friends yet, 2: no search result, 3: no friend requests
    private var currentTipsType = 1

    /**
     * This only tracks the show and hide calls. onResume checks the real visibility instead.
     */
    private var isShowing: Boolean = false

    init {
        inflate(context, R.layout.relation_lite_view_empty_tips, this)

        // The landscape icon is half the portrait size in each dimension, for example 100x80
        // against 200x160 before the dp-to-px conversion.
        if (isLandscape()) {
            tipsIcon.layoutParams = tipsIcon.layoutParams.apply {
                width = 100F.toPx()
                height = 80F.toPx()
            }
            tipsTitle.textSize = 14F
            tipsContent.textSize = 10F
            goTapButton.textSize = 12F
        } else {
            tipsIcon.layoutParams = tipsIcon.layoutParams.apply {
                width = 200F.toPx()
                height = 160F.toPx()
            }
            tipsTitle.textSize = 16F
            tipsContent.textSize = 14F
            goTapButton.textSize = 14F
        }
    }

    fun show() {
        if (isShowing) {
            return
        }
        isShowing = true
        visible()
        // The event depends on the current type, so setTipsType should run before show to report
        // the right event.
        if (currentTipsType == 1) {
            RelationLiteTracker.view("friend_and_message_list", "add_friends")
        }
    }

    fun onResume() {
        // This re-reports the view each time the host resumes while the add-friends state is on
        // screen.
        if (visibility == View.VISIBLE && currentTipsType == 1) {
            RelationLiteTracker.view("friend_and_message_list", "add_friends")
        }
    }

    fun hide() {
        if (!isShowing) {
            return
        }
        isShowing = false
        gone()
    }

    fun setTipsType(type: Int) {
        // Values other than 1, 2 and 3 are stored but leave every view unchanged.
        currentTipsType = type
        when (type) {
            // no friends yet
            1 -> {
                tipsContent.text = "在 TapTap 互相关注即可成为好友。"
                tipsTitle.text = "你还没有好友"
                goTapButton.text = "去 TapTap 加好友"
                // Types 2 and 3 hide the title and button, so type 1 must make them visible again
                // when switching back.
                tipsTitle.visible()
                goTapButton.visible()
                // Each call to type 1 replaces the listener. Types 2 and 3 leave it set, but the
                // button is gone then.
                goTapButton.setOnClickListener {
                    // One session id is passed to both the click event and goTapTap.
                    val sessionId = generateSessionId()
                    RelationLiteTracker.click(
                        "friend_and_message_list", "add_friends",
                        extraMap = mutableMapOf("session_id" to sessionId)
                    )
                    goTapTap(targetUri = TapRelationLiteInternal.goTapAddFriendUri, sessionId = sessionId)
                }
            }

            // no search result
            2 -> {
                tipsTitle.gone()
                goTapButton.gone()
                tipsContent.text = "没有找到相关用户"
            }

            // no friend requests
            3 -> {
                tipsTitle.gone()
                goTapButton.gone()
                tipsContent.text = "还没有好友申请"
            }
        }
    }
}
