/*
 * Reads every copy of the factory list on the class path and instantiates each named class that
 * ends in _ServiceFactory. It then hands what that class's provide method returns to
 * ServiceManager.register, once, in the object's initializer.
 */
package com.taptap.sdk.servicemanager.utils

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * Fills the ServiceManager from every Sdk_*_ServiceFactory that the build holds; touching this
 * object is enough, and the SDK's start does it first.
 */
object ServiceManagerComponent {
    /** The factories of the build, one class name a line (the build writes one such list). */
    const val FACTORIES = "com/taptap/sdk/factories.txt"

    val factories: List<String> by lazy {
        // getResources finds the list in every jar that ships one. Their lines are merged, blank
        // lines dropped and duplicates kept once.
        ServiceManagerComponent::class.java.classLoader!!.getResources(FACTORIES).toList()
            .flatMap { url -> url.openStream().bufferedReader().use { it.readLines() } }
            .filter { it.isNotBlank() }.distinct()
    }

    init {
        factories.filter { it.endsWith("_ServiceFactory") }.forEach { name ->
            try {
                val factory = Class.forName(name).getDeclaredConstructor().newInstance()
                @Suppress("UNCHECKED_CAST")
                ServiceManager.register(factory.javaClass.getMethod("provide").invoke(factory)
                    as Map<Class<out ServiceManager.Service>, Set<Class<out ServiceManager.Service>>>)
            } catch (e: Throwable) {
                // Any failure, even an Error such as a missing class, skips only that factory.
                // Later factories still register, and they replace earlier ones that provide the
                // same service.
                TapLogger.loge("ServiceManager", "passed over $name", e)
            }
        }
    }
}
