/*
 * Builds per-module OkHttp clients and starts the requests made on them. build puts the
 * server-override interceptor first and, when signing is on, the MAC interceptor after it, so the
 * signature covers the host and port that actually go out. get, postJson and put return a
 * TapHttpParam, which later asks url for its address and client to send. The MAC timestamp comes
 * from TapTime, so it follows the server's clock once a response has synced it.
 */
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.TapTapKit
import android.util.Base64
import com.taptap.sdk.kit.internal.extensions.baseUrl
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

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

    /**
     * The request built from this gets no client_id and no X-UA, and the file's bytes are its
     * body.
     */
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

        fun build() = TapHttp(module, version, authorization, domain,
            (if (authorization) client.addInterceptor(macAuthorization) else client).build())
    }

    companion object {
        /**
         * The setting "tapsdk.server" (a system property, e.g. http://127.0.0.1:8080) sends every
         * request of the SDK to that server instead of the hosts in the code.
         */
        @JvmField
        val serverSetting = Interceptor { chain ->
            val request = chain.request()
            // The property is read and parsed on every request, so it can change while the app
            // runs. A value that does not parse gives null and leaves the request alone.
            val server = System.getProperty("tapsdk.server")?.let { okhttp3.HttpUrl.parse(it) }
            if (server == null) {
                chain.proceed(request)
            } else {
                // Only the scheme, host and port change. The path, query and headers stay, and the
                // former host goes in X-Original-Host.
                val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
                chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build())
            }
        }

        /**
         * Signs a request with the signed-in account's MAC token (id, ts, nonce, and the
         * HMAC-SHA1 of them with the method, path, host and port), as the SDK servers check it.
         */
        @JvmField
        val macAuthorization = Interceptor { chain ->
            val request = chain.request()
            // With no login service, account or token, the request goes out unsigned.
            val token = ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken
                ?: return@Interceptor chain.proceed(request)
            val url = request.url()
            // In seconds, on the server-adjusted clock, so that it lines up with the server's own
            // time.
            val ts = TapTime.currentTimeInMillis / 1000
            val nonce = UUID.randomUUID().toString().take(8)
            // The lines come in this order: ts, nonce, method, the encoded path with ?query when
            // present, host, port, then an empty line. url.port() gives 443 for an https address
            // with no port, so the default port is signed too.
            val normalized = "$ts\n$nonce\n${request.method()}\n${url.encodedPath()}" +
                (url.encodedQuery()?.let { "?$it" } ?: "") + "\n${url.host()}\n${url.port()}\n\n"
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(token.macKey.toByteArray(), "HmacSHA1")) }
            // NO_WRAP keeps line breaks out of the header value.
            val signature = Base64.encodeToString(mac.doFinal(normalized.toByteArray()), Base64.NO_WRAP)
            chain.proceed(request.newBuilder()
                .header("Authorization", "MAC id=\"${token.kid}\",ts=\"$ts\",nonce=\"$nonce\",mac=\"$signature\"").build())
        }

        @JvmStatic
        fun newBuilder(module: String, version: String) = Builder(module, version)

        /**
         * Read from the SDK options on every access. TapHttpParam adds it to every request except
         * a file PUT.
         */
        internal val clientId: String
            get() = TapTapKit.sdkOptions.clientId
    }
}
