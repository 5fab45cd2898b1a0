/*
 * Serializable cover holding one Image, falling back to Image() when the key is missing.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.Serializable

@Serializable
public data class Cover(
    val image: Image = Image()
)
