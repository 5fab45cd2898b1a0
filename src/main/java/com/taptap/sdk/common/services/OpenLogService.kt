/*
 * A ServiceManager service that returns a module's log by name and version, or null, which callers
 * must handle.
 */
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager

/** Gives each module its business log, under the module's name and version. */
interface OpenLogService : ServiceManager.Service {
    fun obtainOpenlog(name: String, version: String): ITapOpenlog?
}
