/*
 * Connects the TapTap login service to a JavaScript bridge web view. It reports the current
 * account's token as JSON, starts a public_profile login when no token exists, and logs out when
 * an API error matches a caller-supplied expiry code. All three entry points share one login
 * service that is fetched lazily on first use. Failures reach the bridge as small JSON objects
 * keyed "err", plus "msg" in one case.
 */
package com.taptap.sdk.moment.wrapper

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.widget.JavaScriptBridgeWebView
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject

class AccessTokenUtils private constructor() {
    companion object {
        /**
         * The cast is unchecked, so a missing service fails on first use, not at class load.
         */
        private val tapLoginService: LoginService by lazy {
            ServiceManager.getService(LoginService::class.java) as LoginService
        }

        /**
         * 检查API返回是否token过期
         * @param data - recent api return data
         * @param errors - compare error return token is expired
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun authDenied(data: String, vararg errors: String) {
            // With no account or no token there is nothing to expire, so the method returns
            // without parsing data.
            val tapAccount: PrivateTapSdkAccount = tapLoginService.getCurrentTapAccount() ?: return

            tapAccount.sdkToken ?: return
            val dataJson = JSONObject(data)

            // A missing "success" key counts as false, so such responses are still checked for
            // errors.
            if (dataJson.optBoolean("success", false)) return

            val errorJson = dataJson.optJSONObject("data") ?: return

            for (error in errors) {
                // The comparison ignores case, and getString throws JSONException when "data" has
                // no "error". For example, errors ("token_expired") and
                // {"success":false,"data":{"error":"TOKEN_EXPIRED"}} trigger logout.
                if (error.equals(errorJson.getString("error"), true)) {
                    // Token expired
                    // Clear current login token
                    tapLoginService.logout()
                    return
                }
            }
        }

        @JvmStatic
        fun getAccessToken(callback: JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback) {
            try {
                val tapAccount: PrivateTapSdkAccount? = tapLoginService.getCurrentTapAccount()
                val sdkToken: AccessToken? = tapAccount?.sdkToken
                val res: String
                // A missing token yields {"err":"failed","msg":"empty access token"} rather than
                // an exception.
                if (sdkToken == null) {
                    res = errResponse2Json("failed", "empty access token")
                } else {
                    res = Json.encodeToString(sdkToken)
                }
                callback.onResult(res)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun loginByTap(
            activity: Activity,
            callback: JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback,
        ) {
            val loginService = tapLoginService
            val tapAccount: PrivateTapSdkAccount? = loginService.getCurrentTapAccount()
            // An existing token is not returned here. The caller gets an error and no login
            // starts.
            if (null != tapAccount?.sdkToken) {
                callback.onResult(errResponse2Json("accessToken not empty"))
                return
            }

            tapLoginService.loginWithScopes(
                activity,
                arrayOf("public_profile"),
                object : TapTapCallback<TapTapAccount> {
                    override fun onSuccess(result: TapTapAccount) {
                        val loginService = tapLoginService
                        // The token is re-read from the service instead of using result. If it is
                        // still null, the callback receives the JSON literal null.
                        val tapAccount: PrivateTapSdkAccount? = loginService.getCurrentTapAccount()
                        val sdkToken: AccessToken? = tapAccount?.sdkToken
                        val res: String = Json.encodeToString(sdkToken)
                        callback.onResult(res)
                        // The broadcast is sent after the callback and carries the same JSON under
                        // "token".
                        SimpleLocalBroadcastManager.getInstance()
                            .sendBroadcast(
                                "login_success.moment.taptap.action",
                                mapOf("token" to res),
                            )
                    }

                    override fun onCancel() {
                        super.onCancel()
                        callback.onResult(errResponse2Json("login cancel"))
                    }

                    override fun onFail(exception: TapTapException) {
                        // A null exception message becomes an empty "err" value.
                        callback.onResult(errResponse2Json(exception.message ?: ""))
                    }
                },
                TapTapAccount::class.java,
            )
        }

        /**
         * If building the object fails, "{}" is returned so callers always get parseable JSON.
         */
        private fun errResponse2Json(err: String): String {
            return try {
                val obj = JSONObject()
                obj.put("err", err)
                obj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "{}"
            }
        }

        private fun errResponse2Json(
            err: String,
            msg: String,
        ): String {
            return try {
                val obj = JSONObject()
                obj.put("err", err)
                obj.put("msg", msg)
                obj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                "{}"
            }
        }
    }
}
