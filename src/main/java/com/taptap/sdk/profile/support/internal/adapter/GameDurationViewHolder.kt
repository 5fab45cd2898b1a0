/*
 * Holder for game duration rows; its item does all the binding.
 */
package com.taptap.sdk.profile.support.internal.adapter

import android.view.View

internal class GameDurationViewHolder(
    itemView: View
) : CustomViewHolder(itemView)
