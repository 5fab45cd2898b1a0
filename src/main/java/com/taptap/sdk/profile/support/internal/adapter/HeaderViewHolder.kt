/*
 * Holder for header rows; its item does all the binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.View

internal class HeaderViewHolder(
    itemView: View
) : CustomViewHolder(itemView)
