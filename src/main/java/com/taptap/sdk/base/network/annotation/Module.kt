package com.taptap.sdk.base.network.annotation

/** The module, and its version, that a Retrofit service belongs to. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Module(val name: String, val version: String)
