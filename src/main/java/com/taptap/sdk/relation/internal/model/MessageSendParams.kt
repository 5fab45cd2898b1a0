/*
 * Holds what one outgoing message needs, with every field defaulted so a partial message still
 * constructs.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

/**
 * Only sendState is a var, so it can change after construction.
 */
@Serializable
@Suppress("ktlint:standard:class-signature")
internal data class MessageSendParams(
    var sendState: Int = 2,
    val receiverUserId: String = "",
    val contents: String = "",
    val sharingReq: MessageSharingReq = MessageSharingReq(),
    val imageSendParams: ImageSendParams = ImageSendParams(),
)
