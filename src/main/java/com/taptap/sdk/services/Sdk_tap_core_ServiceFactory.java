/*
 * Declares the core module's two services, each with its single implementation, for
 * ServiceManagerComponent to register. The name ending in _ServiceFactory is what makes the loader
 * pick this class up.
 */
package com.taptap.sdk.services;

import com.taptap.sdk.common.services.OpenLogService;
import com.taptap.sdk.initializer.api.service.InitializerService;
import com.taptap.sdk.initializer.internal.InitializerServiceImpl;
import com.taptap.sdk.initializer.internal.OpenLogServiceImpl;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The services of the SDK's core. */
public final class Sdk_tap_core_ServiceFactory {
    /**
     * Called by reflection through its name, so it must stay public and take no parameters. Each
     * call builds a fresh map, and each singleton set leaves register exactly one class to keep.
     */
    public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
        Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> result = new LinkedHashMap<>();
        result.put(InitializerService.class, Collections.singleton(InitializerServiceImpl.class));
        result.put(OpenLogService.class, Collections.singleton(OpenLogServiceImpl.class));
        return result;
    }
}
