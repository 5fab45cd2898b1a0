/*
 * Builds business-log events. A builder gathers the page, the object type and three string maps,
 * and build turns each non-empty map into a JSON string under args, ctx or extras in the event's
 * flat params. submit hands the action and params to an openlog obtained from ServiceManager on
 * first use; with no log service it reports nothing.
 */
package com.taptap.sdk.leaderboard.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString

/** One event of the leaderboard's business log; its args, context and extras travel as JSON. */
class DefaultTrackEvent private constructor(private val action: String, private val params: Map<String, String>) {

    fun submit() {
        openlog?.reportBusinessLog(action, params)
    }

    class Builder(private val action: String) {
        private val params = mutableMapOf<String, String>()
        private val args = mutableMapOf<String, String>()
        private val ctx = mutableMapOf<String, String>()
        private val extras = mutableMapOf<String, String>()

        /** A null value is left out. */
        fun putArgs(key: String, value: String?) = apply { value?.let { args[key] = it } }

        fun putCtx(key: String, value: String?) = apply { value?.let { ctx[key] = it } }

        fun putExtras(key: String, value: String?) = apply { value?.let { extras[key] = it } }

        fun page(page: String) = apply { params["page"] = page }

        fun objectType(objectType: String) = apply { params["object_type"] = objectType }

        /**
         * The builder keeps its own params, so building twice rewrites the same keys, and an empty
         * map adds no key. Example: putCtx with a and 1 leaves ctx holding the JSON object that
         * maps a to 1.
         */
        fun build(): DefaultTrackEvent {
            mapOf("args" to args, "ctx" to ctx, "extras" to extras).forEach { (key, map) ->
                if (map.isNotEmpty()) params[key] = TapJson.json.encodeToString(map)
            }
            // toMap copies the map, so later builder calls leave an event already built unchanged.
            return DefaultTrackEvent(action, params.toMap())
        }
    }

    private companion object {
        val openlog: ITapOpenlog? by lazy {
            ServiceManager.getService(OpenLogService::class.java)?.obtainOpenlog("TapLeaderboard", "4.9.1")
        }
    }
}
