/* Stand-in for the sign-in module's service factory (TapTap sign-in can't be had here). */
package com.taptap.sdk.services;

import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.login.api.LoginService;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class Sdk_tap_login_ServiceFactory {
    public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
        return Collections.singletonMap(LoginService.class, Collections.singleton(TapTapLogin.Service.class));
    }
}
