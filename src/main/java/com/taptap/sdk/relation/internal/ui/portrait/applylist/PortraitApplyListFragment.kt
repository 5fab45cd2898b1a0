/*
 * Shows incoming friend applications in portrait mode and pages through them with a token. On view
 * creation it wires the back button and shows a tips banner until it has been confirmed once.
 * After a 300 ms delay it sets up the list and requests the first page. Each fetch reports to
 * requestCallback, which stores the next-page token that the load-more handler reads. The rows
 * arrive through view model flows collected in registerObservers: a full list replaces the data or
 * shows the empty tip, appended pages add to it, and follow results update rows.
 */
package com.taptap.sdk.relation.internal.ui.portrait.applylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.relation.databinding.FragmentPortraitApplyListBinding
import com.taptap.sdk.relation.internal.FriendsFollowActionCallback
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.model.FriendsApplyList
import com.taptap.sdk.relation.internal.model.FriendsApplyListItem
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PortraitApplyListFragment : BaseMessengerFragment() {
  override val trackPage: String = "friend_list"

  /**
   * The view comes from this delegate, and onCreateView only returns its root.
   */
  private val binding: FragmentPortraitApplyListBinding by LifecycleAwareViewBinding { _: Fragment ->
    inflateByReflect(FragmentPortraitApplyListBinding::class.java)
  }

  private val applyListAdapter = PortraitApplyListAdapter(this)

  /**
   * Holds the token for the next page, where an empty value means no further page is known; it
   * starts empty because the first fetch sends no token.
   */
  private var nextPage: String = ""

  private val requestCallback = object : TapTapCallback<FriendsApplyList> {
    override fun onSuccess(result: FriendsApplyList) {
      // Replaces the token on each success, so with a result.nextPage of "" the list gets
      // finishLoadMore(false).
      nextPage = result.nextPage
      binding.portraitApplyListRv.finishLoadMore(result.nextPage.isNotEmpty())
    }

    override fun onFail(exception: TapTapException) {
      // Keep the current token so a later load-more can retry the same page.
      binding.portraitApplyListRv.finishLoadMore(nextPage.isNotEmpty())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.portraitApplyListBack.setOnClickListener {
      activity?.run {
        // Pops this screen when there is a back stack entry, otherwise finishes the whole
        // activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
          supportFragmentManager.popBackStack()
        } else {
          finish()
        }
      }
    }

    // Any stored value above 0 hides the banner, and the default of 0 shows it.
    val showAppliesHint = KVUtil.getInt("KEY_APPLY_TIPS_SHOWN", 0)
    if (showAppliesHint > 0) {
      binding.portraitApplyListTipsContainer.gone()
    } else {
      binding.portraitApplyListTipsContainer.visible()
      binding.portraitApplyListTipsConfirm.setOnClickListener {
        // Stores 1 so the banner stays hidden on later visits.
        KVUtil.putInt("KEY_APPLY_TIPS_SHOWN", 1)
        binding.portraitApplyListTipsContainer.gone()
      }
    }

    view.postDelayed({ initApplyList() }, 300)
  }

  private fun initApplyList() {
    // Uses no page token, and the rows themselves come through the friendsApplyList flow rather
    // than this callback.
    activityViewModel.fetchApplyList(callback = requestCallback)

    binding.portraitApplyListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.portraitApplyListRv.adapter = applyListAdapter
    applyListAdapter.setFollowActionCallback(object : FriendsFollowActionCallback {
      override fun onFollowUser(user: FriendsApplyListItem) {
        // Follow and unfollow both pass the row's sdkUserId with the same page tag as trackPage.
        activityViewModel.followUser(user.info.sdkUserId, "friend_list")
      }

      override fun onUnfollowUser(user: FriendsApplyListItem) {
        activityViewModel.unfollowUser(user.info.sdkUserId, "friend_list")
      }
    })
    binding.portraitApplyListRv.setActionEnable(true)
    // Reads nextPage when triggered, so each load-more asks for the token stored by the latest
    // successful fetch.
    binding.portraitApplyListRv.onLoadMore = {
      activityViewModel.fetchApplyList(nextPage, requestCallback)
    }
  }

  override fun registerObservers() {
    lifecycleScope.launch {
      // An empty list swaps the RecyclerView for the no-apply tip, and a non-empty one replaces
      // the adapter data.
      activityViewModel.friendsApplyList.collectLatest {
        if (it.list.isEmpty()) {
          binding.portraitApplyListEmptyTips.setTipsType(EmptyTipsView.TIPS_TYPE_NO_APPLY)
          binding.portraitApplyListEmptyTips.visible()
          binding.portraitApplyListRv.gone()
        } else {
          binding.portraitApplyListEmptyTips.gone()
          binding.portraitApplyListRv.visible()
          applyListAdapter.setData(it.list)
        }
      }
    }

    lifecycleScope.launch {
      activityViewModel.followResult.collect {
        // Only results whose following flag matches the action reach the adapter, so unfollow
        // results in this stream are ignored.
        if (it.following) {
          applyListAdapter.onUserFollowed(it)
        }
      }
    }

    lifecycleScope.launch {
      activityViewModel.unfollowResult.collect {
        if (!it.following) {
          applyListAdapter.onUserUnfollowed(it)
        }
      }
    }

    lifecycleScope.launch {
      // Appended pages extend the current rows rather than replacing them.
      activityViewModel.appendFriendsApplyList.collectLatest {
        applyListAdapter.addData(it)
      }
    }
  }
}
