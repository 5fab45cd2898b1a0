/*
 * Stand-in for the sign-in module's accounts (TapTap sign-in can't be had here). The token is a
 * MAC token that the replacement server (apiserver.ApiServer) issued and checks.
 */
package com.taptap.sdk.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val kid: String,
    @SerialName("mac_key") val macKey: String,
    @SerialName("token_type") val tokenType: String = "mac",
    @SerialName("mac_algorithm") val macAlgorithm: String = "hmac-sha-1",
    val scopes: Set<String> = emptySet()
)

/** The signed-in account as the game sees it. */
@Serializable
data class TapTapAccount(
    @SerialName("open_id") val openId: String,
    @SerialName("union_id") val unionId: String,
    val name: String,
    val avatar: String = "",
    @SerialName("access_token") val accessToken: AccessToken,
    /** The age that the stand-in's age check answers from. */
    val age: Int = 18
)

/** The signed-in account as the SDK's modules see it. */
class PrivateTapSdkAccount(val account: TapTapAccount) {
    val openId get() = account.openId
    val unionId get() = account.unionId
    val accessToken get() = account.accessToken
    val sdkToken get() = account.accessToken
}

/** Sign-in status changes: [LOGIN] or [LOGOUT]. */
interface TapTapLoginCallback {
    fun onLoginStatusChange(status: Int)

    companion object {
        const val LOGIN = 200001
        const val LOGOUT = 200004
    }
}
