package com.taptap.sdk.startup.annotation

/** The tasks, by class name, that must run before the annotated one (its factory repeats them). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Initialize(vararg val dependsOn: String)
