package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.baseUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * A module's HTTP client: its requests go to [domain] (or the region's API host), with the
 * module's name and version, and the signed-in account's token where authorization is enabled.
 */
class TapHttp private constructor(
    internal val module: String,
    internal val version: String,
    internal val authorization: Boolean,
    private val domain: String?,
    internal val client: OkHttpClient
) {
    internal fun url(path: String): String = when {
        path.startsWith("http://") || path.startsWith("https://") -> path
        domain != null -> "https://$domain/${path.trimStart('/')}"
        else -> "$baseUrl/${path.trimStart('/')}"
    }

    fun get(path: String) = TapHttpParam(this, "GET", path)

    fun postJson(path: String) = TapHttpParam(this, "POST", path)

    fun put(url: String, filePath: String) = TapHttpParam(this, "PUT", url, filePath)

    class Builder internal constructor(private val module: String, private val version: String) {
        private var authorization = false
        private var domain: String? = null
        private val client = OkHttpClient.Builder().addInterceptor(serverSetting)

        fun enableAuthorization() = apply { authorization = true }

        fun connectTimeout(millis: Long) = apply { client.connectTimeout(millis, TimeUnit.MILLISECONDS) }

        fun writeTimeout(millis: Long) = apply { client.writeTimeout(millis, TimeUnit.MILLISECONDS) }

        fun readTimeout(millis: Long) = apply { client.readTimeout(millis, TimeUnit.MILLISECONDS) }

        fun domain(host: String) = apply { domain = host }

        fun build() = TapHttp(module, version, authorization, domain, client.build())
    }

    companion object {
        /**
         * The setting "tapsdk.server" (a system property, e.g. http://127.0.0.1:8080) sends every
         * request of the SDK to that server instead of the hosts in the code.
         */
        @JvmField
        val serverSetting = Interceptor { chain ->
            val request = chain.request()
            val server = System.getProperty("tapsdk.server")?.let { okhttp3.HttpUrl.parse(it) }
            if (server == null) {
                chain.proceed(request)
            } else {
                val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
                chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build())
            }
        }

        @JvmStatic
        fun newBuilder(module: String, version: String) = Builder(module, version)

        internal val clientId: String
            get() = TapTapKit.sdkOptions.clientId
    }
}
