/*
 * A single callback that reports the cloud save's state as a code.
 */
package com.taptap.sdk.cloudsave.internal

/**
 * The cloud save's state: 300001 (sign-in needed) or 300002 (start failed).
 */
interface TapCloudSaveCallback {
    fun onResult(code: Int)
}
