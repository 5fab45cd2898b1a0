package com.taptap.sdk.profile.androidx.internal.ui

import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder

/**
 * Passed where an exposure callback is required, and leaves the holder untouched.
 */
class UserProfileStateCalculateItemsExposure2 : Function1<DefaultViewHolder, Unit> {
    // Nothing to do when this item is exposed.
    override fun invoke(holder: DefaultViewHolder) {
    }

}
