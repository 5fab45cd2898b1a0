package com.taptap.sdk.relation.lite.internal.model

import kotlinx.serialization.Serializable

/**
 * Response model wrapping an account's user info.
 */
@Serializable
internal data class SdkAccountResponse(
    val user: SdkUserInfo = SdkUserInfo()
)
