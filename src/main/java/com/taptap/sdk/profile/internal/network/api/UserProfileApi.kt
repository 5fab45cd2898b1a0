/*
 * Creates a UserProfileApi client from provideRetrofit(baseUrl), calling create again on every
 * call.
 */
package com.taptap.sdk.profile.internal.network.api

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.kit.internal.extensions.baseUrl

fun provideApiService(): UserProfileApi {
    return provideRetrofit(baseUrl).create(UserProfileApi::class.java)
}
