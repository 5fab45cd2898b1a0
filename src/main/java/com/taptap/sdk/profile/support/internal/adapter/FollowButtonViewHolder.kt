/*
 * Holder for follow button rows; its item does all the binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.View

internal class FollowButtonViewHolder(
    itemView: View
) : CustomViewHolder(itemView)
