/*
 * Reports login state: true only when a LoginService is registered and the current account's
 * access token has a non-empty kid, and false when any link is missing.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

object LoginUtils {
    fun isLogin(): Boolean {
        val loginService: LoginService? by lazy {
            ServiceManager.getService(LoginService::class.java) as LoginService?
        }
        return loginService?.getCurrentTapAccount()?.accessToken?.kid?.isEmpty()
            ?.not()
            ?: false
    }
}
