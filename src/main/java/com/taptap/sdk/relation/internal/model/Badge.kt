/*
 * Serializable badge holding one icon, which falls back to Image() when absent.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val icon: Image = Image()
)
