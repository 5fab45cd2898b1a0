/*
 * Holds an openId and a unionId for serialization; either one decodes as an empty string when its
 * key is absent.
 */
package com.taptap.sdk.leaderboard.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDialogArguments(
    val openId: String = "",
    val unionId: String = ""
)
