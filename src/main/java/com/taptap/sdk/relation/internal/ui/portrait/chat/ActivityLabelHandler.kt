/*
 * Passes an incoming activity label straight to the fragment's updateActivityStatus.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ActivityLabel

// Handle activity label
// 处理活动标签
internal suspend fun PortraitChatFragment.handleActivityLabel(label: ActivityLabel) {
    updateActivityStatus(label)
}
