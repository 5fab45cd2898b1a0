package com.taptap.sdk.relation.internal.ui.landscape

import androidx.fragment.app.Fragment
import com.taptap.sdk.relation.databinding.FragmentLandscapeMessengerBinding
import com.taptap.sdk.ui.arch.inflateByReflect

/**
 * Acts as a plain (Fragment) -> binding function, so it fits wherever such a factory is expected.
 */
class FragmentBindingFactory(
    private val host: Fragment,
): (Fragment) -> FragmentLandscapeMessengerBinding {
    // The binding is always inflated for the captured host fragment, not the argument.
    override fun invoke(fragment: Fragment): FragmentLandscapeMessengerBinding =
        host.inflateByReflect(FragmentLandscapeMessengerBinding::class.java)
}
