/*
 * Hosts a leaderboard filter dialog with two RecyclerViews, a left category list and a right item
 * list, each bound to its own ListAdapter. newInstance serializes the filter arguments to JSON in
 * the fragment bundle, and onCreate decodes them, so they exist before onViewCreated calls
 * loadData. onViewCreated creates the adapters, starts collecting the activity-scoped view model's
 * rankState, applies any cached list height and then requests user scores. Once a right-list
 * height is measured it is stored in a companion field, so later instances open with both lists at
 * that fixed height.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.base.utils.ui.TapDensityUtils
import com.taptap.sdk.common.R
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.into
import com.taptap.sdk.components.androidx.kdrawable.shapeDrawable
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.databinding.DialogFragmentFilterBinding
import com.taptap.sdk.leaderboard.androidx.utils.activityViewModels
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderboardViewModel
import com.taptap.sdk.leaderboard.data.model.LeaderboardFilterArguments
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment
import com.taptap.sdk.leaderboard.ui.Target
import com.taptap.sdk.profile.internal.extension.uiStyle
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements ILeaderboardDialogFragment so it can be shown and hidden through a Target instead of
 * a FragmentManager.
 */
class AndroidxLeaderboardFilterDialogFragment :
        AbstractDialogFragment(), ILeaderboardDialogFragment {

    private lateinit var binding: DialogFragmentFilterBinding

    /**
     * Both adapters stay null until onViewCreated creates them and attaches them to their
     * RecyclerViews.
     */
    internal var leftCategoryAdapter: ListAdapter? = null
    internal var rightItemsAdapter: ListAdapter? = null

    /**
     * Set to true only by applyCachedHeight; nothing in this class sets it back to false.
     */
    internal var isHeightFixed = false

    /**
     * Assigned only in onCreate, and only if the bundle holds EXTRA_ARGUMENTS, which newInstance
     * writes.
     */
    internal lateinit var filterArguments: LeaderboardFilterArguments
    /**
     * Zero selects the narrower dialog width in applyWindowStyle; any other value selects the
     * wider one.
     */
    private var orientation = 0

    internal var leaderboardCallback: LeaderboardCallback? = null

    // View Model
    internal val viewModel: LeaderboardViewModel by activityViewModels(LeaderboardFilterViewModelFactoryProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(EXTRA_ARGUMENTS)?.apply {
            filterArguments = Json.decodeFromString<LeaderboardFilterArguments>(this)
        }
        // Read once per instance, so the width follows the SDK option and not the device's current
        // rotation.
        orientation = LeaderboardInitializeTask.sdkOptions.screenOrientation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(true) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window style is set again each time the dialog becomes
        // visible.
        applyWindowStyle(dialog?.window)
    }

    /** Center the dialog window and give it a rounded background and an orientation-dependent width */
    private fun applyWindowStyle(window: Window?) {
        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(
                    shapeDrawable {
                        cornerRadius = TapDensityUtils.getDp(16)
                        solidColor =
                                ContextCompat.getColor(
                                        requireContext(),
                                        R.color.tap_sdk_extension_surface_gray
                                )
                    }
            )

            val params =
                    window.attributes.apply {
                        // For example, orientation 0 gives getDip(344), and orientation 1 gives
                        // getDip(420).
                        width =
                                if (orientation == 0) {
                                    TapDensityUtils.getDip(344)
                                } else {
                                    TapDensityUtils.getDip(420)
                                }
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
            // Assigning the attributes back to the window applies the new width and height;
            // changing the returned object alone does not.
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup adapters for RecyclerViews
        ListAdapter()
                .apply { into(binding.rvLeftCategories) }
                .also { leftCategoryAdapter = it }
        // Disable item animation for the right list
        binding.rvRightItems.itemAnimator = null

        ListAdapter()
                .apply { into(binding.rvRightItems) }
                .also { rightItemsAdapter = it }

        // Setup observers for ViewModel StateFlow
        setupObservers()

        // Apply cached height if available
        if (cachedRecyclerViewHeight > 0) {
            // Lets a second dialog open at the height measured by an earlier one, without waiting
            // for a layout pass.
            applyCachedHeight()
        }

        // Load user scores
        loadData()
    }

    /** Apply cached RecyclerView height to both lists */
    private fun applyCachedHeight() {
        if (cachedRecyclerViewHeight > 0) {
            // Apply to right items RecyclerView
            binding.rvRightItems.apply {
                // Assigning layoutParams back requests a new layout; setting params.height alone
                // would not redraw the list.
                val params = layoutParams
                params.height = cachedRecyclerViewHeight
                layoutParams = params
            }

            // Apply to left categories RecyclerView with the same height
            binding.rvLeftCategories.apply {
                val params = layoutParams
                params.height = cachedRecyclerViewHeight
                layoutParams = params
            }

            isHeightFixed = true
        }
    }

    /** Cache the right list's height after the next layout pass and apply it to both lists */
    internal fun fixViewHeightAfterDataLoaded() {
        // Measures only once while the companion value stays set: after any instance caches a
        // height, later calls return here.
        if (cachedRecyclerViewHeight > 0) {
            return
        }

        // Wait for the next global layout to read the measured height
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the listener runs on a single layout pass only.
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val rightItemsHeight = binding.rvRightItems.height

                        // A height of 0 means the list has not been laid out yet; nothing is
                        // cached, and this method does not retry.
                        if (rightItemsHeight > 0) {
                            // Cache the height
                            cachedRecyclerViewHeight = rightItemsHeight

                            // Apply height to both RecyclerViews
                            applyCachedHeight()
                        }
                    }
                }
        )
    }

    /** Setup observers for ViewModel StateFlow */
    private fun setupObservers() {
        // lifecycleScope is tied to the fragment, so collection stops when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch { viewModel.rankState.collect(RankStateCollector(this@AndroidxLeaderboardFilterDialogFragment)) }
    }

    private fun loadData() {
        // Use current selected leaderboard ID, or fall back to filterArguments.leaderboardId
        val currentLeaderboardId =
                viewModel.rankState.value.curSelectedLeaderboard?.id ?: filterArguments.leaderboardId
        viewModel.getUserScores(filterArguments.sdkUserId, currentLeaderboardId)
        // Set up the tracking context for this dialog
        dialogTracker.page("user_card").objectType("leader_board_switch")
                .putCtx("card_sdk_user_id", filterArguments.sdkUserId)
                .putCtx("ui_style_type", uiStyle)
    }

    /**
     * The cast throws if target.manager is not an androidx FragmentManager.
     */
    override fun show(target: Target) = show(target.manager as FragmentManager, TAG)

    override fun hide() = dismiss()

    override fun getAction(): String = "view"

    companion object {
        private const val TAG =
                "com_taptap_sdk_leaderboard_androidx_leaderboard_filter_dialog_fragment"
        private const val EXTRA_ARGUMENTS = "extra_com_taptap_sdk_leaderboard_androidx_filter"

        /** Cached RecyclerView height, shared across dialog instances */
        internal var cachedRecyclerViewHeight: Int = 0

        fun newInstance(
                arguments: LeaderboardFilterArguments,
                callback: LeaderboardCallback? = null
        ) =
                AndroidxLeaderboardFilterDialogFragment().apply {
                    // The callback is kept only in this field, while the arguments go into the
                    // bundle as JSON.
                    leaderboardCallback = callback
                    this.arguments =
                            Bundle().apply {
                                putString(
                                        EXTRA_ARGUMENTS,
                                        Json.encodeToString<LeaderboardFilterArguments>(arguments)
                                )
                            }
                }
    }
}
