/*
 * Serializable badge holding one icon, which defaults to a default-constructed Image when absent.
 */
package com.taptap.sdk.relation.lite.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    @SerialName("icon") val icon: Image = Image()
)
