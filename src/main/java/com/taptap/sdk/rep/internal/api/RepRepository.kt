/*
 * Fetches a rep link asynchronously for TapRepInternal. getRepLink builds the query map and calls
 * RepApiService through RetryUtils with a fixed retry strategy. It then reports the result through
 * a TapTapCallback. Network errors that carry server error data are rewrapped as
 * TapHttpException.ServerError, which is what the caller inspects to pick its error codes.
 */
package com.taptap.sdk.rep.internal.api

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.kit.internal.extensions.getTapVersionCode
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.TapHttpException.ErrorData
import com.taptap.sdk.rep.internal.extensions.getErrorMessage
import com.taptap.sdk.rep.internal.extensions.runAsync
import com.taptap.sdk.rep.internal.model.RepResponse

import kotlinx.coroutines.Job

/**
 * 服务端接口响应
 */
internal object RepRepository {
    /**
     * Built on first access, so baseUrl is read at that moment rather than when the object loads.
     */
    private val apiService: RepApiService by lazy {
        provideRetrofit(baseUrl = baseUrl)
            .create(RepApiService::class.java)
    }

    /**
     * 获取rep链接
     */
    @Suppress("TooGenericExceptionCaught")
    fun getRepLink(
        openUrl: String,
        callback: TapTapCallback<RepResponse>
    ): Job {
        // Returns the Job from runAsync, which TapRepInternal.open does not keep.
        return runAsync {
            try {
                val params = mutableMapOf<String, String>()
                params["open_url"] = openUrl

                getTapVersionCode().apply {
                    // A negative version code is left out, so taptap_version_code is sent only for
                    // values of zero or more.
                    if (this >= 0) {
                        params["taptap_version_code"] = this.toString()
                    }
                }

                val retryStrategy = RetryStrategy.Fixed()

                val result = RetryUtils.retry(
                    strategy = retryStrategy,
                    apiCall = { apiService.getRepLink(params) }
                )

                // onSuccess runs inside the try, so an exception thrown by the callback itself is
                // caught and also delivered to onFail.
                callback.onSuccess(result)
            } catch (e: Throwable) {
                // A server's error answer goes on as a ServerError: its error tells the codes apart.
                val err = (e as? TapNetworkException)?.err
                callback.onFail(err?.let { TapHttpException.ServerError(it.code, ErrorData(it.code, it.msg, it.error)) }
                    ?: TapTapException(e.getErrorMessage("获取Rep链接失败")))
            }
        }
    }

}
