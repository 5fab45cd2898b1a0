/*
 * Runs one request on the IO dispatcher in a loop. Each try sends the request, syncs TapTime from
 * the body and parses it. A failure goes to the retry policy, which either returns a wait before
 * the next try or ends the loop with that failure, logged with the module's name.
 */
package com.taptap.sdk.kit.internal.http.call

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.TapHttpParam
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException

/** Sends [param], reads the answer with [parser] and tries again as [retry] says. */
class TapHttpCall<T>(
    private val param: TapHttpParam,
    private val parser: TapHttpParser<T>,
    private val retry: TapHttpRetry
) {
    suspend fun enqueueResult(): Result<T> = withContext(Dispatchers.IO) {
        while (true) {
            // Network and parser exceptions alike land in the Result instead of escaping.
            val result = runCatching { execute() }
            val error = result.exceptionOrNull() ?: return@withContext result
            val wait = retry.retryAfter(error) ?: return@withContext result.also {
                TapLogger.loge("TapHttp", "${param.http.module} $param failed", error)
            }
            delay(wait)
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }

    private fun execute(): T {
        val response = try {
            param.http.client.newCall(param.toRequest()).execute()
        } catch (e: IOException) {
            throw TapHttpException.NetworkError(e)
        }
        // use closes the response even if reading fails. A missing body reads as empty text, which
        // SdkDefaultParser turns into a ParseDataError.
        val body = response.use { it.body()?.string() ?: "" }
        // Any JSON object with a positive now moves TapTime, whatever the status code. A body that
        // is not an object is skipped.
        runCatching { JSONObject(body).optLong("now", 0) }.getOrNull()?.takeIf { it > 0 }?.let { TapTime.sync(it) }
        return parser.parse(response.code(), body)
    }
}
