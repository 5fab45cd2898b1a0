/*
 * Collects one request's parts and turns them into an OkHttp Request when TapHttpCall sends it.
 * The address comes from the owning TapHttp, and the backoff state travels with the request for
 * the retry policy to read.
 */
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.utils.PlatformXUA
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

/** One request being built: its queries, headers and JSON body (or file, for a PUT). */
class TapHttpParam internal constructor(
    internal val http: TapHttp,
    private val method: String,
    private val path: String,
    private val filePath: String? = null
) {
    /**
     * Kept in insertion order, and setting a key again replaces its value.
     */
    private val queries = linkedMapOf<String, String>()
    private val headers = linkedMapOf<String, String>()
    private var body: JSONObject? = null

    /** How long to wait before each retry; [TapHttpRetry.SdkDefault] follows it. */
    val backoffHandler = BackoffHandler()

    fun addQuery(key: String, value: String) = apply { queries[key] = value }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun addBody(json: JSONObject) = apply { body = json }

    internal fun toRequest(): Request {
        // The path must resolve to a parseable http or https address, or the !! throws.
        val url = HttpUrl.parse(http.url(path))!!.newBuilder()
        if (filePath == null) {
            url.addQueryParameter("client_id", TapHttp.clientId)
        }
        queries.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val builder = Request.Builder().url(url.build())
        if (filePath == null) {
            builder.header("X-UA", PlatformXUA.getTrackUA())
        }
        // Caller headers are added after X-UA, so a caller's own X-UA replaces the default one.
        headers.forEach { (key, value) -> builder.header(key, value) }
        // GET has no branch and stays the builder's default, and a POST with no body sends {}.
        when (method) {
            "POST" -> builder.post(RequestBody.create(JSON, (body ?: JSONObject()).toString()))
            "PUT" -> builder.put(RequestBody.create(MediaType.parse("application/octet-stream"), File(filePath!!)))
        }
        return builder.build()
    }

    override fun toString() = "$method ${http.url(path)} $queries"

    class BackoffHandler {
        internal var attempt = 0

        /** Milliseconds before the next try: 1, 2, then 4 seconds. */
        fun nextDelay(): Long = 1000L shl attempt++
    }

    private companion object {
        val JSON: MediaType = MediaType.parse("application/json; charset=utf-8")!!
    }
}
