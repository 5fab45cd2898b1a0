/*
 * Shows a user profile card as a fragment that takes over the activity's content area, driven by
 * arguments passed as JSON in a Bundle. newInstance encodes the arguments and onCreate decodes
 * them into dialogArgs, so onCreate must run before onViewCreated calls loadData. onViewCreated
 * binds a list adapter to the recycler view, starts collecting the view model's profile state,
 * then requests the profile. Each success state adds tracking fields and diffs a new item list
 * into the adapter, while an error state finishes the hosting activity.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.into
import com.taptap.sdk.components.androidx.adapter.diff.calculateDiff
import com.taptap.sdk.components.androidx.extension.createViewModelLazy
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.profile.androidx.databinding.DialogFragmentUserProfileBinding
import com.taptap.sdk.profile.androidx.internal.base.BaseProfileFragment
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.ui.ActivityTarget
import com.taptap.sdk.profile.internal.ui.IUserProfileDialogFragment
import com.taptap.sdk.profile.internal.ui.UiState
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UserProfileFragment : BaseProfileFragment(), IUserProfileDialogFragment {

    override val trackPage: String = "user_card"

    companion object {
        /**
         * Used as the fragment tag in the replace transaction in show.
         */
        private const val TAG = "com_taptap_sdk_leaderboard_androidx_user_profile_dialog_fragment"

        fun newInstance(arguments: UserProfileDialogArguments): UserProfileFragment {
            return UserProfileFragment().apply {
                this.arguments = Bundle().apply {
                    // Stores the arguments as a JSON string under the same key that onCreate reads
                    // back.
                    putString("extra_com_taptap_sdk_leaderboard_androidx_user_profile", Json.encodeToString(arguments))
                }
            }
        }
    }

    private lateinit var binding: DialogFragmentUserProfileBinding

    // Shared with the hosting activity
    private val viewModel: UserProfileViewModel by createViewModelLazy(
        UserProfileViewModel::class,
        { requireActivity().viewModelStore },
        { UserProfileFactory() }
    )
    private lateinit var adapter: ListAdapter
    private lateinit var dialogArgs: UserProfileDialogArguments

    /**
     * Sets the width to 256 in landscape or 300 otherwise, converted by toPx, and lets the height
     * wrap content; onStart calls it again each time the fragment starts.
     */
    private fun applyWindowSize(view: View) {
        view.updateLayoutParams {
            width = if (isLandscape()) 256.toFloat().toPx() else 300.toFloat().toPx()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Turns the follow state into a tracking flag: true gives "0", false gives "1".
     */
    private fun hasFollowBtn(isFollowing: Boolean): String {
        return if (isFollowing) "0" else "1"
    }

    /**
     * Only a FragmentManager target is handled, so any other manager type does nothing; replace
     * swaps out whatever fragment currently sits in android.R.id.content.
     */
    override fun show(target: ActivityTarget) {
        val manager = target.manager
        if (manager is FragmentManager) {
            manager.beginTransaction()
                .replace(android.R.id.content, this, TAG)
                .commit()
        }
    }

    /**
     * Hides by finishing the whole hosting activity rather than removing this fragment.
     */
    override fun hide() {
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is absent, dialogArgs is left uninitialized.
        this.arguments?.getString("extra_com_taptap_sdk_leaderboard_androidx_user_profile")?.let {
            dialogArgs = Json.decodeFromString(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        applyWindowSize(binding.root)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to exist before observers start, because updateUI diffs items into it.
        adapter = ListAdapter().also { it.into(binding.rcv) }

        setupObservers()

        loadData()
    }

    private fun setupObservers() {
        // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            viewModel.userProfileState.collect { uiState ->
                updateUI(uiState, TapTapKit.sdkOptions.screenOrientation)
            }
        }
    }

    /**
     * Loading and any other state fall through to the empty branch, which leaves the list
     * unchanged.
     */
    fun updateUI(uiState: UiState<UserProfileState>, screenOrientation: Int) {
        when (uiState) {
            is UiState.Success -> {
                // putAll overwrites these two keys on every success, so tracking always reflects
                // the latest profile.
                trackCtxMap.putAll(
                    mapOf(
                        "card_sdk_user_id" to uiState.data.sdkUserId,
                        "has_follow_btn" to hasFollowBtn(uiState.data.isFollowing)
                    )
                )

                val items = uiState.data.calculateItems(this, viewModel, screenOrientation)
                adapter.calculateDiff(items)
            }
            is UiState.Error -> {
                hide()
            }
            else -> {
            }
        }
    }

    private fun loadData() {
        // Requests the profile by openId together with the unionId taken from the same arguments.
        dialogArgs.openId.let {
            viewModel.getUserProfile(openId = it, unionId = dialogArgs.unionId)
        }
    }
}
