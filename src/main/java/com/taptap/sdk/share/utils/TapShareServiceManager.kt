/*
 * Reads the app id and the "browser" share URL from the InitializerService that is registered in
 * ServiceManager.
 */
package com.taptap.sdk.share.utils

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.servicemanager.ServiceManager

internal object TapShareServiceManager {

    private val initializerService: InitializerService by lazy {
        // The service is looked up once, on first access, and then reused; if the lookup yields
        // null, the cast throws.
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }

    @JvmStatic
    fun getAppId(): Int? {
        return initializerService.appId
    }

    @JvmStatic
    fun getUrl(): String? {
        return initializerService.getShareUrl("browser")
    }
}
