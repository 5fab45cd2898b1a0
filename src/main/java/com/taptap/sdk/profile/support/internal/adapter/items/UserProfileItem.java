/*
 * Contract for rows of the profile list: each row reports a view type for the adapter and fills a
 * CustomViewHolder, and exposure handling does nothing by default.
 */
package com.taptap.sdk.profile.support.internal.adapter.items;

import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder;

public interface UserProfileItem {
    int getViewType();

    void bind(CustomViewHolder holder);

    default void onExposure() {
    }

    final class DefaultImpls {
        public static void onExposure(UserProfileItem userProfileItem) {
            // default nothing to do
        }
    }
}
