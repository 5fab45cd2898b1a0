/*
 * Turns a string-keyed map into JSON text through org.json's JSONObject.
 */
package com.taptap.sdk.relation.internal.utils

import org.json.JSONObject

object JsonUtils {

    /**
     * 转换为字符串
     */
    fun stringify(map: Map<String, Any>): String {
        val json = JSONObject(map)
        return json.toString()
    }

}
