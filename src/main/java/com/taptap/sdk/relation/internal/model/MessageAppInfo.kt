/*
 * Describes an app shown with a message, as decoded from JSON keys such as banner, icon and
 * title_labels.
 */
package com.taptap.sdk.relation.internal.model

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let payloads missing any key still decode, to empty images and lists, a blank title and
 * id 0.
 */
@Serializable
internal data class MessageAppInfo(
    @SerialName("banner")
    val banner: Image = Image(),
    @SerialName("icon")
    val icon: Image = Image(),
    @SerialName("id")
    val id: Long = 0L,
    @SerialName("stat")
    val stat: GameStat = GameStat(),
    @SerialName("tags")
    val tags: List<GameTag> = emptyList(),
    @SerialName("title")
    val title: String = "",
    @SerialName("title_labels")
    val titleLabels: List<String> = emptyList(),
)
