/*
 * Gives profile code the login service and its current account, to tell whether anyone is logged
 * in and whether given ids belong to that user.
 */
package com.taptap.sdk.profile.internal.utils

import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

internal object LoginHelper {
    val loginService: LoginService? by lazy {
        ServiceManager.getService(LoginService::class.java)
    }

    fun isLogin() = loginService?.currentTapAccount != null

    /**
     * With both ids empty the answer is false, and with no logged-in account it is also false,
     * because a null account id never equals a given string.
     */
    fun isPlayerSelf(openId: String = "", unionId: String = "") =
        if (openId.isEmpty() && unionId.isEmpty()) {
            false
        } else {
            openId == loginService?.currentTapAccount?.openId
                    || unionId == loginService?.currentTapAccount?.unionId
        }
}
