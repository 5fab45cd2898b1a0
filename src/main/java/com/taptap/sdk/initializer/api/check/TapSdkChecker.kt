/*
 * Holds the flag and the module names that TapSdkInitializer fills in.
 */
package com.taptap.sdk.initializer.api.check

/** Whether the SDK has started, and which modules the build holds. */
object TapSdkChecker {
    /**
     * Volatile, so another thread calling checkInitialize sees the write made at the end of init.
     */
    @Volatile
    internal var initialized = false
    internal val modules = mutableSetOf<String>()

    @JvmStatic
    fun checkInitialize(): Boolean = initialized

    /** [name] as the modules call themselves, e.g. "TapRelationLite". */
    @JvmStatic
    fun checkModule(name: String): Boolean = name in modules
}
