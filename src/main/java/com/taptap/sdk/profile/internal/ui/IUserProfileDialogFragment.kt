/*
 * Click listeners cast their fragment to this to hide the card.
 */
package com.taptap.sdk.profile.internal.ui

/**
 * The user card as its callers show and hide it.
 */
interface IUserProfileDialogFragment {
    fun show(target: ActivityTarget)

    fun hide()
}
