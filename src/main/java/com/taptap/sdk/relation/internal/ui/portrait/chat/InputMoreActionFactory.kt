/*
 * Stateless singleton factory that returns a new InputMoreActionFragment on every invoke call.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.taptap.sdk.relation.internal.ui.input.InputMoreActionFragment

internal object InputMoreActionFactory : () -> InputMoreActionFragment {
  override fun invoke(): InputMoreActionFragment {
    return InputMoreActionFragment()
  }
}
