/*
 * Declares the single GET request for a rep link, which takes every query parameter from one map.
 */
package com.taptap.sdk.rep.internal.api

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.rep.internal.model.RepResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 服务器API接口
 */
@Module(name = "TapRep", version = "4.9.1")
internal interface RepApiService {

    @GET("/rep/v1/get-uri")
    suspend fun getRepLink(
        @QueryMap params: Map<String, String> = emptyMap(),
    ): RepResponse

}
