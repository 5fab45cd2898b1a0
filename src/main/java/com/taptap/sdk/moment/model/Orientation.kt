/*
 * Chooses the moment panel's sizing: LANDSCAPE fills the height, PORTRAIT the width.
 */
package com.taptap.sdk.moment.model

/** How the moment dialog lies on the screen. */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}
