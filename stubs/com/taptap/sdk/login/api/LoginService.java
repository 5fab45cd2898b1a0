/*
 * Stand-in for the sign-in module's service (TapTap sign-in can't be had here): what the other
 * modules ask of the signed-in account.
 */
package com.taptap.sdk.login.api;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.login.PrivateTapSdkAccount;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLoginCallback;
import com.taptap.sdk.servicemanager.ServiceManager;

public interface LoginService extends ServiceManager.Service {
    PrivateTapSdkAccount getCurrentTapAccount();

    void registerTapLoginCallback(TapTapLoginCallback callback);

    void logout();

    void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback, Class<?> resultType);
}
