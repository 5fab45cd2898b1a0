/*
 * Builds the Retrofit client for SDK server calls. A request first passes the interceptor that
 * adds client_id and X-UA, then TapHttp's serverSetting and macAuthorization, then one that passes
 * JSON error answers on as 200. DataConverterFactory then unwraps each BaseResponse and either
 * decodes its data or throws. The kotlinx JSON factory is added after it, so it only serves
 * request bodies.
 */
package com.taptap.sdk.common.network

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.taptap.sdk.common.network.data.response.BaseResponse
import com.taptap.sdk.common.network.throwable.ErrorInfo
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A Retrofit for the SDK servers at [baseUrl]: each request carries the client id, X-UA and the
 * signed-in account's token, and each answer is read from its "data", or thrown as a
 * [TapNetworkException] when not successful.
 */
fun provideRetrofit(baseUrl: String, options: TapTapSdkOptions? = TapTapKit.sdkOptions): Retrofit {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val url = request.url().newBuilder()
            // Options default to the kit's SDK options; when there are none, client_id is left
            // out.
            options?.let { url.addQueryParameter("client_id", it.clientId) }
            chain.proceed(request.newBuilder().url(url.build()).header("X-UA", PlatformXUA.getTrackUA()).build())
        }
        .addInterceptor(TapHttp.serverSetting)
        .addInterceptor(TapHttp.macAuthorization)
        .addInterceptor { chain ->
            // An error answer of the SDK servers is read by the converter below, like any other.
            val response = chain.proceed(chain.request())
            // Only failed answers with a JSON body are rewritten, for example a 401 with
            // application/json, so the converter throws TapNetworkException carrying the server's
            // error. Other failures keep their status for Retrofit's own error handling.
            if (response.isSuccessful || response.body()?.contentType()?.subtype() != "json") response
            else response.newBuilder().code(200).build()
        }
        .build()
    // Retrofit rejects a base URL without a trailing slash, so one is added: "a/b" becomes "a/b/".
    return Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(DataConverterFactory)
        .addConverterFactory(TapJson.json.asConverterFactory(MediaType.get("application/json")))
        .build()
}

private object DataConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // The serializer is looked up once, when Retrofit makes the converter, not for each
        // answer.
        val serializer = TapJson.json.serializersModule.serializer(type)
        return Converter<ResponseBody, Any?> { body ->
            val response = TapJson.json.decodeFromString(BaseResponse.serializer(), body.string())
            val data = response.data
            // A body without a success field counts as failed, because BaseResponse defaults it to
            // false; if it has no data either, an empty ErrorInfo with code 0 is thrown.
            if (!response.success) {
                throw TapNetworkException(data?.let { TapJson.json.decodeFromJsonElement<ErrorInfo>(it) } ?: ErrorInfo())
            }
            // Missing data decodes as JSON null, which gives null for a nullable result type and
            // fails for any other.
            TapJson.json.decodeFromJsonElement(serializer, data ?: kotlinx.serialization.json.JsonNull)
        }
    }
}
