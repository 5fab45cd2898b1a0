/*
 * Wraps the user of an SDK account response, which decodes as a default SdkUserInfo when absent.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SdkAccountResponse(
    val user: SdkUserInfo = SdkUserInfo(),
)
