/*
 * On a follow update with following false, toasts that the unfollow succeeded and pops the host
 * activity's back stack.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.internal.model.FriendsFollowItem

internal class FollowCancelObserver(private val fragment: PortraitChatFragment) :
  (FriendsFollowItem) -> Unit {
  override fun invoke(item: FriendsFollowItem) {
    if (!item.following) {
      showToast("取消关注成功")
      // Does nothing if the fragment is detached, since activity is then null.
      fragment.activity?.supportFragmentManager?.popBackStack()
    }
  }
}
