/*
 * Inflates the portrait chat layout binding by reflection for the owner fragment given at
 * construction, and ignores the fragment passed to invoke.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.taptap.sdk.relation.databinding.FragmentPortraitChatBinding
import com.taptap.sdk.ui.arch.inflateByReflect

internal class ViewBindingFactory(private val owner: Fragment) : (Fragment) -> ViewBinding {
  override fun invoke(p1: Fragment): ViewBinding {
    return inflateByReflect(owner, FragmentPortraitChatBinding::class.java)
  }

}
