/*
 * Base class for the leaderboard dialogs that ties a DialogTracker to the fragment lifecycle.
 * onCreate builds the tracker from the subclass's getAction and registers it as a lifecycle
 * observer. onViewCreated marks the dialog visible, hide marks it hidden, and onDestroy
 * unregisters the tracker and resets it.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.taptap.sdk.leaderboard.androidx.event.DialogTracker
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment

abstract class AbstractDialogFragment() : DialogFragment(), ILeaderboardDialogFragment {
    abstract fun getAction(): String

    protected lateinit var dialogTracker: DialogTracker

    /**
     * Calling this before onCreate throws, because dialogTracker is lateinit and is not yet set.
     */
    override fun hide() {
        dialogTracker.setDialogVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogTracker = DialogTracker(getAction()).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(dialogTracker)
        dialogTracker.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogTracker.setDialogVisible(true)
    }
}
