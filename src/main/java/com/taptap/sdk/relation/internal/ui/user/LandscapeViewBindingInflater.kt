package com.taptap.sdk.relation.internal.ui.user

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.taptap.sdk.relation.databinding.FragmentUserProfileLandscapeBinding
import com.taptap.sdk.ui.arch.inflateByReflect

/**
 * Inflates the landscape profile binding for the captured fragment, ignoring the passed-in one.
 */
class LandscapeViewBindingInflater(
    private val thisViewBinding: Fragment,
) : (Fragment)-> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // Callers see only ViewBinding, but the object is built from
        // FragmentUserProfileLandscapeBinding, so casting to that type matches it.
        return thisViewBinding.inflateByReflect(FragmentUserProfileLandscapeBinding::class.java)
    }

}
