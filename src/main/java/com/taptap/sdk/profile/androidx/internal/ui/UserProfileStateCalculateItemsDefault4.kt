/*
 * Implements a one-argument function over DefaultViewHolder whose invoke leaves the holder
 * untouched and returns Unit.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder

class UserProfileStateCalculateItemsDefault4 : Function1<DefaultViewHolder, Unit> {
    override fun invoke(it: DefaultViewHolder) {
    }
}
