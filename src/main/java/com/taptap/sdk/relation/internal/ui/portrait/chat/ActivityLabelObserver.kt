/*
 * Forwards each ActivityLabel it is invoked with to the owning fragment's updateActivityStatus.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.model.ActivityLabel

internal class ActivityLabelObserver(private val fragment: PortraitChatFragment) :
  (ActivityLabel) -> Unit {
  override fun invoke(label: ActivityLabel) {
    fragment.updateActivityStatus(label)
  }
}
