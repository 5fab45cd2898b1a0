/*
 * Gives each module a logger that keeps its name and version and writes every business action with
 * its parameters as one info line tagged OpenLog.
 */
package com.taptap.sdk.initializer.internal

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

/** The modules' business logs, written to the app's log under each module's name and version. */
internal class OpenLogServiceImpl : OpenLogService {
    override fun obtainOpenlog(name: String, version: String): ITapOpenlog = object : ITapOpenlog {
        override fun reportBusinessLog(action: String, params: Map<String, String>) {
            TapLogger.logi("OpenLog", "$name $version $action $params")
        }
    }
}
