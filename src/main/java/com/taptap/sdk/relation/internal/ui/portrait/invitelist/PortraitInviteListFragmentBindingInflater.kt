/*
 * Supplies the view binding for the portrait invite list, inflating it by reflection on the
 * fragment held since construction.
 */
package com.taptap.sdk.relation.internal.ui.portrait.invitelist

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.taptap.sdk.relation.databinding.FragmentPortraitInviteBinding
import com.taptap.sdk.ui.arch.inflateByReflect

internal class PortraitInviteListFragmentBindingInflater(
    private val thisViewBinding: Fragment,
) : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // The result comes from the constructor's fragment, not from the fragment passed in.
        return thisViewBinding.inflateByReflect(FragmentPortraitInviteBinding::class.java)
    }
}
