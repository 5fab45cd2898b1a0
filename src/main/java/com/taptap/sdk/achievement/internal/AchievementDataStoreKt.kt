/*
 * Builds a per-user store name from the MD5 of the user id followed by an underscore; an empty id
 * gives an empty name.
 */
@file:JvmName("AchievementDataStoreKt")

package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.utils.CommonUtils

internal fun getSPName(userId: String): String {
    val openIdMd5 = StringBuilder()
    if (userId.isNotEmpty()) {
        openIdMd5.append(CommonUtils.getMD5(userId.toByteArray())).append("_")
    }
    return openIdMd5.toString()
}
