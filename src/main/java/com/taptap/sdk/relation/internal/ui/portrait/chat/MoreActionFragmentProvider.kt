/*
 * Creates a new InputMoreActionFragment on each call, acting as a factory function object.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.ui.input.InputMoreActionFragment

internal object MoreActionFragmentProvider : () -> InputMoreActionFragment {

    override fun invoke(): InputMoreActionFragment {
        return InputMoreActionFragment()
    }

}
