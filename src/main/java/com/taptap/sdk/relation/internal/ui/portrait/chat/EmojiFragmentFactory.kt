/*
 * Creates a fresh InputEmojiFragment on every call, for use as a fragment-producing function.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.ui.input.InputEmojiFragment

internal object EmojiFragmentFactory : () -> InputEmojiFragment {
    override fun invoke(): InputEmojiFragment {
        return InputEmojiFragment()
    }

}
