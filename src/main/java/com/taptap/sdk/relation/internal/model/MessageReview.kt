/*
 * Review attached to a message, with app, author, score, contents and id; every field has a
 * default, so partial JSON still decodes.
 */
package com.taptap.sdk.relation.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageReview(
    val app: MessageAppInfo = MessageAppInfo(),
    val author: Author = Author(),
    val score: Int = 0,
    val contents: MessageContents = MessageContents(),
    val id: Long = 0L
)
