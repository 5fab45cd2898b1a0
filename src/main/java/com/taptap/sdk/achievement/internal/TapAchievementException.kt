/*
 * Exception type that carries an error message and an optional achievement ID.
 */
package com.taptap.sdk.achievement.internal

class TapAchievementException(val message: String?, val achievementId: String = "")
