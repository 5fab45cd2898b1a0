/*
 * Shows the landscape list of friend applications in a RecyclerView, with paging through the
 * shared activity view model. onViewCreated fetches the list without a page cursor and wires the
 * close, follow/unfollow and load-more actions. registerObservers collects the view model's flows
 * to replace, append or update the adapter's rows. The request callback keeps the next-page cursor
 * that both the first fetch and each load-more rely on, and tells the list whether more pages
 * remain. A tips panel stays visible until the user confirms it, which sets a stored flag.
 */
package com.taptap.sdk.relation.internal.ui.landscape.applylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.relation.databinding.FragmentLandscapeApplyListBinding
import com.taptap.sdk.relation.internal.FriendsFollowActionCallback
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.model.FriendsApplyList
import com.taptap.sdk.relation.internal.model.FriendsApplyListItem
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class LandscapeApplyListFragment private constructor() : BaseMessengerFragment() {
  internal val binding by LifecycleAwareViewBinding {
    inflateByReflect(FragmentLandscapeApplyListBinding::class.java)
  }

  override val trackPage: String
    get() = "friend_list"
  internal val applyListAdapter = LandscapeApplyListAdapter(this)
  /**
   * Cursor from the last successful fetch. It starts empty, and an empty cursor makes
   * finishLoadMore report that no pages remain.
   */
  private var nextPage: String = ""

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = binding.root

  @Suppress("OPT_IN_USAGE")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.landscapeApplyListClose.setOnClickListener {
      activity?.finish()
    }
    // The rows are drawn by the friendsApplyList observer, while requestCallback only updates the
    // cursor and the load-more state.
    activityViewModel.fetchApplyList(callback = requestCallback)
    binding.landscapeApplyListRv.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding.landscapeApplyListRv.adapter = applyListAdapter
    applyListAdapter.setFollowActionCallback(object : FriendsFollowActionCallback {
      override fun onFollowUser(user: FriendsApplyListItem) {
        activityViewModel.followUser(user.info.sdkUserId, "friend_list")
      }

      override fun onUnfollowUser(user: FriendsApplyListItem) {
        activityViewModel.unfollowUser(
          user.info.sdkUserId,
          "friend_list"
        )
      }
    })
    // The panel is hidden once the stored flag is above zero. Confirming writes 1, so the panel
    // appears only until the first confirmation.
    if (KVUtil.getInt("KEY_APPLY_TIPS_SHOWN", 0) > 0) {
      binding.landscapeApplyListTipsContainer.gone()
    } else {
      binding.landscapeApplyListTipsContainer.visible()
      binding.landscapeApplyListTipsConfirm.setOnClickListener {
        KVUtil.putInt("KEY_APPLY_TIPS_SHOWN", 1)
        binding.landscapeApplyListTipsContainer.gone()
      }
    }
    binding.landscapeApplyListRv.setActionEnable(true)
    // Each load-more passes the cursor saved by the previous successful fetch.
    binding.landscapeApplyListRv.onLoadMore = {
      activityViewModel.fetchApplyList(nextPage, requestCallback)
    }
  }

  override fun registerObservers() {
    lifecycleScope.launch {
      activityViewModel.friendsApplyList.collectLatest {
        // An empty list swaps the RecyclerView for the no-apply tips view. Otherwise the adapter's
        // rows are replaced wholesale.
        if (it.list.isEmpty()) {
          binding.landscapeApplyListEmptyTips.setTipsType(EmptyTipsView.TIPS_TYPE_NO_APPLY)
          binding.landscapeApplyListEmptyTips.visible()
          binding.landscapeApplyListRv.gone()
        } else {
          binding.landscapeApplyListEmptyTips.gone()
          binding.landscapeApplyListRv.visible()
          applyListAdapter.setData(it.list)
        }
      }
    }
    lifecycleScope.launch {
      activityViewModel.followResult.collectLatest {
        // A follow result that still reports not-following is ignored, so its row is left
        // unchanged.
        if (it.following) {
          applyListAdapter.onUserFollowed(it)
        }
      }
    }
    lifecycleScope.launch {
      activityViewModel.unfollowResult.collectLatest {
        if (!it.following) {
          applyListAdapter.onUserUnfollowed(it)
        }
      }
    }
    lifecycleScope.launch {
      activityViewModel.appendFriendsApplyList.collectLatest {
        applyListAdapter.addData(it)
      }
    }
  }

  companion object {
    fun newInstance() = LandscapeApplyListFragment()
  }

  /**
   * It is initialized when the fragment is constructed, so it exists before onViewCreated first
   * passes it to a fetch.
   */
  private val requestCallback = object : TapTapCallback<FriendsApplyList> {
    override fun onSuccess(result: FriendsApplyList) {
      nextPage = result.nextPage
      // An empty cursor ends load-more, and any non-empty cursor keeps it enabled.
      binding.landscapeApplyListRv.finishLoadMore(result.nextPage.isNotEmpty())
    }

    override fun onFail(exception: TapTapException) {
      // The cursor is left as it was, so the next load-more asks for the same page again.
      binding.landscapeApplyListRv.finishLoadMore(nextPage.isNotEmpty())
    }
  }
}
