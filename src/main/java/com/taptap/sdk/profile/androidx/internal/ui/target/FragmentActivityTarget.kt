/*
 * Exposes the wrapped activity's support fragment manager through ActivityTarget, so callers can
 * reach fragment transactions without depending on FragmentActivity.
 */
package com.taptap.sdk.profile.androidx.internal.ui.target

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.taptap.sdk.profile.internal.ui.ActivityTarget

internal class FragmentActivityTarget(private val activity: FragmentActivity) : ActivityTarget {
    override fun getManager(): FragmentManager = activity.supportFragmentManager
}
