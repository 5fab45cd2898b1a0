/*
 * Reports a result or a failure; onCancel does nothing unless overridden.
 */
package com.taptap.sdk.kit.internal.callback

import com.taptap.sdk.kit.internal.exception.TapTapException

interface TapTapCallback<T> {
    fun onSuccess(t: T)

    fun onCancel() {}

    fun onFail(exception: TapTapException)
}
