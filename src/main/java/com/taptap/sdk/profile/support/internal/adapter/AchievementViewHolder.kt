/*
 * Holder for achievement rows; its item does all the binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.View

internal class AchievementViewHolder(
    itemView: View
) : CustomViewHolder(itemView)
