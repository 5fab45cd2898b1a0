/*
 * Shows a user profile card as a fragment placed over the host activity's content. newInstance
 * stores the arguments as JSON in the Bundle, and onCreate decodes them. onViewCreated then wires
 * the list and a view-model state listener, and only after that requests the profile. Each Success
 * state is handled on the UI thread: it updates the tracking context and rebuilds the adapter's
 * rows from the state. onStart sizes the root view by orientation, and the exposure callbacks are
 * forwarded to the adapter.
 */
package com.taptap.sdk.profile.support.internal.ui

import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.extensions.getColorRes
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.UserProfileAdapter
import com.taptap.sdk.profile.support.internal.adapter.items.AchievementItem
import com.taptap.sdk.profile.support.internal.adapter.items.FollowButtonItem
import com.taptap.sdk.profile.support.internal.adapter.items.GameDurationItem
import com.taptap.sdk.profile.support.internal.adapter.items.HeaderItem
import com.taptap.sdk.profile.support.internal.adapter.items.LeaderboardItem
import com.taptap.sdk.profile.support.internal.adapter.items.RelationItem
import com.taptap.sdk.profile.support.internal.adapter.items.UserProfileItem
import com.taptap.sdk.profile.support.internal.base.BaseProfileFragment
import com.taptap.sdk.profile.support.internal.viewmodel.SimpleUserProfileFactory
import com.taptap.sdk.profile.support.internal.viewmodel.SimpleUserProfileViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UserProfileFragment : BaseProfileFragment() {

    companion object {
        /**
         * The JSON goes under the same fixed key that onCreate reads back. A fragment created any
         * other way never gets dialogArgs set, so onViewCreated fails when it reads them.
         */
        fun newInstance(
            arguments: UserProfileDialogArguments,
        ): UserProfileFragment {
            return UserProfileFragment().apply {
                val args = Bundle().apply {
                    putString(
                        "extra_com_taptap_sdk_profile_support_user_profile",
                        Json.encodeToString(arguments),
                    )
                }
                setArguments(args)
            }
        }
    }

    /**
     * Overrides the base fragment's tracking page name.
     */
    override val trackPage = "user_card"

    /**
     * One view model per fragment instance. It is also handed to the relation and follow-button
     * rows so they can act on it.
     */
    val viewModel: SimpleUserProfileViewModel = SimpleUserProfileFactory().create()
    private val adapter: UserProfileAdapter = UserProfileAdapter()

    /**
     * Kept so applyWindowSize can resize the inflated root in onStart.
     */
    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Assigned only in onCreate, and only when the argument string is present.
     */
    private lateinit var dialogArgs: UserProfileDialogArguments

    private fun setupRecyclerView() {
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(activity)
    }

    private fun setupObservers() {
        // The callback is posted to the UI thread because it changes the adapter. If the fragment
        // has no activity, the state is dropped.
        viewModel.addStateListener { state ->
            activity?.runOnUiThread {
                // Only Success states change anything; any other state leaves the current rows in
                // place.
                if (state is SimpleUserProfileViewModel.UiState.Success) {
                    // putAll overwrites both keys on every success, so the context reflects the
                    // latest state.
                    trackCtxMap.putAll(
                        mapOf(
                            "card_sdk_user_id" to state.data.sdkUserId,
                            "has_follow_btn" to hasFollowBtn(state.data.isFollowing),
                        ),
                    )
                    updateUI(state.data)
                }
            }
        }
    }

    private fun setupViews(view: View) {
        recyclerView = view.findViewById(R.id.user_profile_rv)
        setupRecyclerView()
    }

    /**
     * Tracking value: "0" when already following, "1" when not.
     */
    private fun hasFollowBtn(isFollowing: Boolean): String {
        return when (isFollowing) {
            true -> "0"
            false -> "1"
        }
    }

    private fun generateItems(state: UserProfileState): List<UserProfileItem> {
        return mutableListOf<UserProfileItem>().apply {
            // The header is always the first row, even for deleted or deactivated accounts.
            add(HeaderItem(state = state, fragment = this@UserProfileFragment))
            if (!state.isDeleted && !state.isDeactivated && state.gameTime.isNotEmpty()) {
                add(GameDurationItem(gameTime = state.gameTime, fragment = this@UserProfileFragment))
            }
            // Example: 3 completed out of 10 gives the text "3/10". A total of 0 hides the row.
            if (!state.isDeleted && !state.isDeactivated && state.achievementTotalCount > 0) {
                add(
                    AchievementItem(
                        hasPlatinum = state.hasPlatinum,
                        achievementText = "${state.achievementCompletedCount}/${state.achievementTotalCount}",
                        fragment = this@UserProfileFragment
                    )
                )
            }
            if (!state.isDeleted && !state.isDeactivated && state.lbId.isNotEmpty()) {
                add(
                    LeaderboardItem(
                        leaderboardName = state.lbName,
                        rank = state.rankDisplay ?: state.lbRank?.toString() ?: "未上榜",
                        rankColor = getColorRes(
                            if (state.lbRank == null) com.taptap.sdk.common.R.color.tap_sdk_common_gray_07
                            else com.taptap.sdk.common.R.color.tap_sdk_common_primary_tap_blue
                        ),
                        fragment = this@UserProfileFragment,
                    )
                )
            }
            // The relation row appears only for mutual follows on a live account with either
            // relation module present. Every other case, including deleted accounts, gets the
            // follow button. The list therefore always ends with exactly one of the two.
            if (
                !state.isDeleted &&
                !state.isDeactivated &&
                state.isFollowing &&
                state.followedBy &&
                (TapSdkChecker.checkModule("TapRelation") ||
                        TapSdkChecker.checkModule("TapRelationLite"))
            ) {
                add(
                    RelationItem(
                        state = state,
                        viewModel = viewModel,
                        fragment = this@UserProfileFragment
                    )
                )
            } else {
                add(
                    FollowButtonItem(
                        state = state,
                        viewModel = viewModel,
                        fragment = this@UserProfileFragment
                    )
                )
            }
        }
    }

    private fun updateUI(state: UserProfileState) {
        // Replaces the whole row list on each state rather than patching it.
        adapter.setData(generateItems(state))
    }

    private fun applyWindowSize() {
        rootView?.let { view ->
            view.layoutParams = view.layoutParams?.apply {
                width = when {
                    isLandscape() -> 256F.toPx()
                    else -> 300F.toPx()
                }
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave dialogArgs uninitialized rather than defaulted.
        arguments?.getString(
            "extra_com_taptap_sdk_profile_support_user_profile"
        )?.let {
            dialogArgs = Json.decodeFromString<UserProfileDialogArguments>(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.support_dialog_fragment_user_profile,
            container,
            false
        )
    }

    /**
     * Exposure tracking is delegated to the adapter, which tracks the rows it holds.
     */
    override fun onPageExposure() {
        adapter.exposure()
    }

    override fun onResetExposure() {
        adapter.resetExposure()
    }

    override fun onStart() {
        super.onStart()
        applyWindowSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view
        setupViews(view)
        // The listener is registered before the request below starts, so no result arrives before
        // anyone is listening.
        setupObservers()
        viewModel.getUserProfile(dialogArgs.openId, dialogArgs.unionId)
    }

    /**
     * This replaces whatever is in the activity's content container with this fragment.
     * Exceptions, such as committing after state is saved, are printed and swallowed, so the card
     * simply does not appear.
     */
    fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                replace(android.R.id.content, this@UserProfileFragment, tag)
                commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hide() {
        // Finishes the whole host activity rather than just removing this fragment.
        activity?.finish()
    }
}
