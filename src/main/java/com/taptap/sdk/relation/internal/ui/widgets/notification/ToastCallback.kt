/*
 * The single callback a banner fires once its animation finishes.
 */
package com.taptap.sdk.relation.internal.ui.widgets.notification

/** Told when a banner's animation has ended, so the next queued message can show. */
internal interface ToastCallback {
    fun onAnimEnd()
}
