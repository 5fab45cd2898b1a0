/*
 * Keeps, in their order, the given paths that are regular readable files, as a JSON array;
 * directories and missing paths are dropped.
 */
package com.taptap.sdk.moment.legacy.widget

import android.app.Activity
import org.json.JSONArray
import java.io.File

object FilePicker {
    /** The [paths] that name files the app can read, for the moment page to publish. */
    @JvmStatic
    fun getFileValidPathArray(paths: Array<String>, activity: Activity): JSONArray =
        JSONArray(paths.filter { File(it).run { isFile && canRead() } })
}
