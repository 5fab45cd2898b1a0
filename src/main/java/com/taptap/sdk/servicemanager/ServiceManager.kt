/*
 * Keeps one implementation class per service interface and builds one shared instance of it on the
 * first request. Both calls hold the object's lock.
 */
package com.taptap.sdk.servicemanager

import com.taptap.sdk.kit.internal.TapLogger

/**
 * Hands each module the services of the others by interface. The services come from the
 * Sdk_*_ServiceFactory classes of the build; each implementation is made once, on first use.
 */
object ServiceManager {
    /** What the ServiceManager hands out. */
    interface Service

    private const val TAG = "ServiceManager"
    private val implementations = mutableMapOf<Class<*>, Class<*>>()
    private val instances = mutableMapOf<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun register(services: Map<Class<out Service>, Set<Class<out Service>>>) {
        // Only the last class of each set counts, and a later call for the same service replaces
        // it. An empty set adds nothing, so for {A: [X, Y]}, A maps to Y.
        services.forEach { (service, impls) -> impls.lastOrNull()?.let { implementations[service] = it } }
    }

    @JvmStatic
    @Synchronized
    fun <T : Service> getService(service: Class<T>): T? {
        instances[service]?.let { return service.cast(it) }
        val impl = implementations[service] ?: return null
        return try {
            val constructor = impl.getDeclaredConstructor().apply { isAccessible = true }
            // Any failure, such as a missing no-argument constructor or a class that does not
            // implement the service, gives null. The failure is not cached, so the next call tries
            // again.
            service.cast(constructor.newInstance()).also { instances[service] = it }
        } catch (e: Exception) {
            TapLogger.loge(TAG, "cannot make ${impl.name}", e)
            null
        }
    }
}
