/*
 * Creates a new InputEmojiFragment on every call, for use as a function value.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.ui.input.InputEmojiFragment

internal object PortraitChatEmojiFragmentFactory : () -> InputEmojiFragment {
    override fun invoke(): InputEmojiFragment = InputEmojiFragment()
}
