/*
 * Loads one fans page for a callback caller by running fetchFansPage inside RetryUtils.retry with
 * a RetryStrategy.Fixed() strategy, handing the page to onSuccess.
 */
package com.taptap.sdk.relation.lite.internal

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.relation.lite.internal.extensions.getErrorMessage
import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserList

internal suspend fun loadFans(
    callback: TapTapCallback<RelationLiteUserList>,
    nextPage: String
) {
    try {
        callback.onSuccess(RetryUtils.retry(RetryStrategy.Fixed()) { fetchFansPage(nextPage) })
    } catch (throwable: Throwable) {
        // Any throwable, including one raised by onSuccess itself, becomes a TapTapException whose
        // message comes from getErrorMessage given this list's fixed text.
        callback.onFail(
            TapTapException(throwable.getErrorMessage("获取粉丝列表失败"))
        )
    }
}
