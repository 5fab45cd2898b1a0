/*
 * Fills TapTapKit, loads every factory whose name ends in _TaskFactory, collects their tasks and
 * module names, runs all tasks in dependency order, then marks the SDK started. Factories are
 * reached through reflection, so each needs a no-argument constructor and a create method
 * returning a list of tasks.
 */
package com.taptap.sdk.initializer

import android.app.Application
import android.content.Context
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import com.taptap.sdk.startup.task.Task

/**
 * The SDK's start: the services of the build are registered, then every module's start-up task
 * runs after the tasks it depends on. A task whose dependency is not in the build runs without
 * it; a task that fails is logged and the others still run.
 */
object TapSdkInitializer {
    private const val TAG = "TapSdkInitializer"

    @JvmStatic
    fun init(context: Context, options: TapTapSdkOptions) {
        val app = context.applicationContext
        // baseUrl and InitializerServiceImpl read these lateinit fields, so they are set before
        // any factory or task runs.
        TapTapKit.context = app
        TapTapKit.sdkOptions = options
        (app as? Application)?.let { TapActivityLifecycleTracker.init(it) }
        val tasks = mutableListOf<Task>()
        ServiceManagerComponent.factories.filter { it.endsWith("_TaskFactory") }.forEach { name ->
            try {
                val factory = Class.forName(name).getDeclaredConstructor().newInstance()
                @Suppress("UNCHECKED_CAST")
                tasks += factory.javaClass.getMethod("create").invoke(factory) as List<Task>
                // Sdk_tap_relation_lite_TaskFactory is the module "TapRelationLite".
                TapSdkChecker.modules += "Tap" + name.substringAfterLast(".Sdk_tap_").removeSuffix("_TaskFactory")
                    .split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
            } catch (e: Throwable) {
                // Any throwable, such as a missing class or a create that returns no list, skips
                // only this factory, which then adds no tasks and no module name.
                TapLogger.loge(TAG, "passed over $name", e)
            }
        }
        run(app, options, tasks)
        TapSdkChecker.initialized = true
        TapLogger.logi(TAG, "SDK started: ${TapSdkChecker.modules.sorted()}")
    }

    /** Runs [tasks], each after those of its dependencies that are among them. */
    @JvmStatic
    fun run(context: Context, options: TapTapSdkOptions, tasks: Collection<Task>) {
        // Tasks are keyed by full class name, which dependsOn entries must match; two tasks of one
        // class run once, since done uses the same key.
        val byClass = tasks.associateBy { it.taskClass.name }
        val done = mutableSetOf<String>()
        fun run(task: Task) {
            // Marking a task before its dependencies ends cycles: if A depends on B and B on A, A
            // is marked, B runs and finds A marked, then A runs.
            if (!done.add(task.taskClass.name)) return
            task.dependsOn.forEach { dependency ->
                val before = byClass[dependency]
                if (before == null) {
                    TapLogger.logi(TAG, "${task.name}: $dependency is not in the build, passed over")
                } else {
                    run(before)
                }
            }
            try {
                // A new instance comes from the no-argument constructor, made accessible so that a
                // private one works too.
                val constructor = task.taskClass.getDeclaredConstructor().apply { isAccessible = true }
                constructor.newInstance().execute(context, options)
                TapLogger.logi(TAG, "${task.name} ran")
            } catch (e: Throwable) {
                TapLogger.loge(TAG, "${task.name} failed", e)
            }
        }
        tasks.forEach { run(it) }
    }
}
