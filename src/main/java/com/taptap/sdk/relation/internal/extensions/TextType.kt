/*
 * Names the two kinds of segment that make up a message's text.
 */
package com.taptap.sdk.relation.internal.extensions

/** A piece of a message's text: plain text, or an emoji's name. */
internal enum class TextType {
    TEXT, EMOTION
}
