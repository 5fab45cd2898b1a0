package com.taptap.sdk.relation.internal.ui.portrait.chat

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.taptap.sdk.relation.databinding.FragmentPortraitChatBinding
import com.taptap.sdk.ui.arch.inflateByReflect

// Inflates the chat layout binding for the owning fragment; the argument itself is not used.
class PortraitChatViewBindingFactory(private val owner: Fragment) : (Fragment) -> ViewBinding {
    override operator fun invoke(fragment: Fragment): ViewBinding {
        // The declared type is plain ViewBinding, so callers must cast to reach
        // FragmentPortraitChatBinding's views.
        return owner.inflateByReflect(FragmentPortraitChatBinding::class.java)
    }
}
