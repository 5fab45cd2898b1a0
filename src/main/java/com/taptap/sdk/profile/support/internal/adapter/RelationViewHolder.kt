/*
 * Holder for relation rows; its item does all the binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.View

internal class RelationViewHolder(
    itemView: View
) : CustomViewHolder(itemView)
