/*
 * Stand-in for TapTap sign-in (the maker's sign-in service can't be had here). Signing in asks in a
 * plain dialog ("Sign in" or "Cancel"); "Sign in" has the replacement server (apiserver.ApiServer)
 * make an account with its token, named and aged by the settings tapsdk.login.name and
 * tapsdk.login.age. The account is kept across starts until the game signs out. A server that
 * can't be reached makes the sign-in fail.
 */
package com.taptap.sdk.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttp
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.api.LoginService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object TapTapLogin {
    private const val SP = "tap_login"
    private val callbacks = CopyOnWriteArrayList<TapTapLoginCallback>()

    @Volatile
    private var current: TapTapAccount? = null

    internal fun load(context: Context) {
        current = context.getSharedPreferences(SP, Context.MODE_PRIVATE).getString("account", null)
            ?.let { TapJson.decodeFromString<TapTapAccount>(it) }
    }

    @JvmStatic
    fun getCurrentTapAccount(): TapTapAccount? = current

    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle("TapTap")
                .setMessage("Sign in to the game with TapTap? (${scopes.joinToString()})")
                .setCancelable(false)
                .setPositiveButton("Sign in") { _, _ -> signIn(scopes, callback) }
                .setNegativeButton("Cancel") { _, _ -> callback.onCancel() }
                .show()
        }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun signIn(scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        val param = TapHttp.newBuilder("TapLogin", "1.0").build().postJson("account/v1/sign-in")
        param.addBody(JSONObject()
            .put("name", System.getProperty("tapsdk.login.name", "Player"))
            .put("age", System.getProperty("tapsdk.login.age", "18").toInt())
            .put("scopes", JSONArray(scopes)))
        val parser = TapHttpParser.SdkDefaultParser { data -> data?.let { TapJson.json.decodeFromJsonElement<TapTapAccount>(it) } }
        GlobalScope.launch(Dispatchers.Main) {
            TapHttpCall(param, parser, TapHttpRetry.SdkDefault(param.backoffHandler)).enqueueResult()
                .onSuccess { account ->
                    withContext(Dispatchers.IO) {
                        TapTapKit.context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit()
                            .putString("account", TapJson.json.encodeToString(TapTapAccount.serializer(), account)).commit()
                    }
                    current = account
                    callbacks.forEach { it.onLoginStatusChange(TapTapLoginCallback.LOGIN) }
                    callback.onSuccess(account)
                }
                .onFailure { callback.onFail(it as? TapTapException ?: TapTapException(it.message, it)) }
        }
    }

    @JvmStatic
    fun logout() {
        TapTapKit.context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().remove("account").commit()
        current = null
        callbacks.forEach { it.onLoginStatusChange(TapTapLoginCallback.LOGOUT) }
    }

    /** The service that the other modules reach through the ServiceManager. */
    class Service : LoginService {
        override fun getCurrentTapAccount() = current?.let { PrivateTapSdkAccount(it) }

        override fun registerTapLoginCallback(callback: TapTapLoginCallback) {
            callbacks.addIfAbsent(callback)
        }

        override fun logout() = TapTapLogin.logout()

        override fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>, resultType: Class<*>) =
            TapTapLogin.loginWithScopes(activity, scopes, callback)
    }
}
