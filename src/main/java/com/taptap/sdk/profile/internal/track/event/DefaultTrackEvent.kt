/*
 * Builds and sends one tracking event. The builder gathers a page, an object type and three string
 * maps, and build() flattens them into a five-key map in which the maps become JSON strings.
 * submit() logs the event and passes it to the shared profile openlog.
 */
package com.taptap.sdk.profile.internal.track.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import org.json.JSONObject

/**
 * One event of the user card, reported to the profile module's business log.
 */
class DefaultTrackEvent private constructor(
    private val action: String,
    private val params: Map<String, String>,
) {
    fun submit() {
        TapLogger.logi("TapProfileLog", "reportBizLog: action=$action, params=$params")
        // When no OpenLogService is registered, openlog is null and the event is only written to
        // the local log.
        openlog?.reportBusinessLog(action, params)
    }

    class Builder(private val action: String) {
        private var page = ""
        private var objectType = ""
        private val ctx = mutableMapOf<String, String>()
        private val extras = mutableMapOf<String, String>()
        private val args = mutableMapOf<String, String>()

        fun page(page: String) = apply { this.page = page }

        fun objectType(objectType: String) = apply { this.objectType = objectType }

        /**
         * A repeated key keeps the last value.
         */
        fun putCtx(key: String, value: String) = apply { ctx[key] = value }

        fun putExtras(key: String, value: String) = apply { extras[key] = value }

        fun putArgs(key: String, value: String) = apply { args[key] = value }

        /**
         * Empty ctx, extras or args still serialize as "{}", and an unset page or objectType is an
         * empty string.
         */
        fun build() = DefaultTrackEvent(
            action,
            mapOf(
                "page" to page,
                "object_type" to objectType,
                "ctx" to JSONObject(ctx as Map<*, *>).toString(),
                "extra" to JSONObject(extras as Map<*, *>).toString(),
                "args" to JSONObject(args as Map<*, *>).toString(),
            ),
        )
    }

    private companion object {
        /**
         * lazy caches the result even when it is null, so a service registered later is never
         * picked up.
         */
        val openlog: ITapOpenlog? by lazy {
            ServiceManager.getService(OpenLogService::class.java)?.obtainOpenlog("TapProfile", "4.9.1")
        }
    }
}
