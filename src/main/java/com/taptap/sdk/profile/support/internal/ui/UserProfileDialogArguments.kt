/*
 * Serializable pair of user identifiers, both empty by default.
 */
package com.taptap.sdk.profile.support.internal.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class UserProfileDialogArguments(
    val openId: String = "",
    val unionId: String = "",
)
