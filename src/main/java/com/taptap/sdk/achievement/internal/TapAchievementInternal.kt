/*
 * Sends achievement unlocks and step increments to the server while keeping each request in local
 * storage until the server answers, so that requests made offline or interrupted are retried
 * later. Public entry points check initialization, region and login, upload whatever is still
 * stored, save the new record and then call the API. A synchronized in-memory list of storage keys
 * marks records whose request is in flight, so a retry pass skips them. Server results reach the
 * registered callbacks on the main thread, with toasts for newly unlocked achievements. The file
 * also opens the achievement page, either in the TapTap app or in an in-app web fragment.
 */
package com.taptap.sdk.achievement.internal

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.achievement.TapAchievementCallback
import com.taptap.sdk.achievement.TapTapAchievementResult
import com.taptap.sdk.achievement.TapTapAchievementType
import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.bean.AchievementResponse
import com.taptap.sdk.achievement.extensions.runAsync
import com.taptap.sdk.achievement.extensions.runOnMain
import com.taptap.sdk.achievement.ui.AchievementToastManager
import com.taptap.sdk.achievement.web.AchievementWebFragment
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.isTapInstalled
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.tapPkgName
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.UUID
import kotlinx.serialization.decodeFromString

internal object TapAchievementInternal {

    /**
     * Resolved on first use, which here is only when showAchievements builds the app URI.
     */
    private val initializerService by lazy<InitializerService> {
        ServiceManager.getService(InitializerService::class.java) as InitializerService
    }

    var isInitialized: Boolean = false

    var regionType: RegionType = RegionType.CN

    var clientId: String = ""
    var clientToken: String = ""

    var isToastEnable: Boolean = true

    /**
     * Listeners for every success and failure report; notify methods iterate over an array copy,
     * so a listener may unregister while being called.
     */
    internal val achievementCallbacks = mutableListOf<TapAchievementCallback>()

    /**
     * Storage keys of local records whose upload has started and has not yet been answered; all
     * access goes through the synchronized helpers below, which lock on this object.
     */
    private val uploadingList = mutableListOf<String>()

    /**
     * Marks a key as in flight; returns true only when the key was newly added, so a duplicate key
     * yields false and leaves the list unchanged.
     */
    @Synchronized
    private fun addToUploadingList(key: String): Boolean {
        var flag = false
        try {
            if (!uploadingList.contains(key)) {
                uploadingList.add(key)
                if (uploadingList.contains(key)) {
                    flag = true
                    logInfo("Successfully added to uploadingList: key=$key")
                } else {
                    logInfo("Failed to add to uploadingList: key=$key")
                }
            } else {
                logInfo("Key already exists in uploadingList: key=$key")
            }
        } catch (e: Exception) {
            logError("addToUploadingList failed: key=$key, error=${e.message}", e)
            // 发生异常时确保数据一致性
            try {
                uploadingList.remove(key)
            } catch (cleanupException: Exception) {
                logError("Cleanup failed: key=$key, error=${cleanupException.message}", cleanupException)
            }
        }
        return flag
    }

    @Synchronized
    private fun removeFromUploadingList(key: String): Boolean {
        var flag = false
        try {
            flag = uploadingList.remove(key)
            if (flag) {
                logInfo("Successfully removed from uploadingList: key=$key")
            } else {
                logInfo("Key not found in uploadingList: key=$key")
            }
        } catch (e: Exception) {
            logError("removeFromUploadingList failed: key=$key, error=${e.message}", e)
            flag = false
        }
        return flag
    }

    @Synchronized
    private fun isInUploadingList(key: String): Boolean {
        return try {
            uploadingList.contains(key)
        } catch (e: Exception) {
            logError("isInUploadingList failed: key=$key, error=${e.message}", e)
            false
        }
    }

    @Synchronized
    private fun checkDataConsistency(): Boolean {
        return try {
            val uploadingSize = uploadingList.size
            val uniqueSize = uploadingList.distinct().size
            
            if (uploadingSize != uniqueSize) {
                logInfo("Data inconsistency detected: currentSize=$uploadingSize, uniqueSize=$uniqueSize")
                return false
            }
            
            // 检查本地数据存储的键是否与uploadingList中的键匹配
            val localUnlockData = AchievementDataStore.getLocalUnlockData()
            val localIncrementData = AchievementDataStore.getLocalIncrementData()
            
            val localKeys = mutableSetOf<String>()
            // Collects the keys of both stored record sets into one set; a null store contributes
            // nothing.
            localUnlockData?.keys()?.let { keys ->
                while (keys?.hasNext() == true) {
                    localKeys.add(keys.next())
                }
            }
            localIncrementData?.keys()?.let { keys ->
                while (keys?.hasNext() == true) {
                    localKeys.add(keys.next())
                }
            }
            
            // 检查是否有重叠的键
            val overlappingKeys = localKeys.intersect(uploadingList.distinct())
            
            if (overlappingKeys.isNotEmpty()) {
                logInfo("Found keys in both local storage and uploadingList: $overlappingKeys")
            }
            
            logInfo("Data consistency check passed: uploadingSize=$uploadingSize, localSize=${localKeys.size}")
            true
        } catch (e: Exception) {
            logError("checkDataConsistency failed: error=${e.message}", e)
            false
        }
    }

    /**
     * Uploads one unlock and settles its local record by outcome. A success or a server error
     * removes the key from the in-flight list and deletes the stored record. A parse error or any
     * other failure leaves both in place. An empty localKey means nothing was stored, so no
     * bookkeeping is done.
     */
    internal suspend fun unlockAchievementInternal(achievementId: String, localKey: String = "") {
        if (localKey.isNotEmpty()) {
            addToUploadingList(localKey)
        }

        val sessionId = generateSessionId()
        AchievementTracker.trackStart("unlock", sessionId, achievementId)

        TapAchievementApi.unlockAchievement(achievementId, object : TapTapCallback<AchievementResponse> {
            override fun onSuccess(result: AchievementResponse) {
                logInfo("unlockAchievement success, result=$result")
                AchievementTracker.trackSuccess("unlock", sessionId, achievementId)
                // Action type 1 makes the callbacks fire only if the achievement or its platinum
                // achievement was newly unlocked.
                notifyAchievementSuccess(
                    70001,
                    actionType = 1,
                    result = result
                )
                if (localKey.isNotEmpty()) {
                    removeFromUploadingList(localKey)
                    logInfo("remove unlock data: sessionId=$localKey")
                    AchievementDataStore.removeUnlockData(localKey)
                }
            }

            override fun onFail(exception: TapTapException) {
                logError("unlockAchievement fail, cause=${exception.message}", exception)
                when (exception) {
                    is TapHttpException.ServerError -> {
                        val error = exception.error
                        AchievementTracker.trackFail("unlock", sessionId, achievementId, 
                            exception.error.code, exception.error.msg)
                        if (localKey.isNotEmpty()) {
                            removeFromUploadingList(localKey)
                            logInfo("remove unlock data: sessionId=$localKey")
                            AchievementDataStore.removeUnlockData(localKey)
                        }
                        // The failure code is chosen by the server's error string: "access_denied"
                        // gives 80010, while any other value, including null, gives 80020.
                        val code = if (error.error == "access_denied") {
                            80010
                        } else {
                            80020
                        }
                        notifyAchievementError(achievementId, code, error.error ?: "")
                        return
                    }
                    is TapHttpException.ParseDataError -> {
                        AchievementTracker.trackFail("unlock", sessionId, achievementId, 
                            exception.httpCode, exception.message)
                        return
                    }
                    else -> {
                        notifyAchievementError(
                            achievementId,
                            80100,
                            "Unknown error: ${exception.message}"
                        )
                        return
                    }
                }
            }
        })
    }

    /**
     * Same flow as unlockAchievementInternal, but for a step increment, and the stored record is
     * removed through the increment store.
     */
    internal suspend fun incrementAchievementInternal(
        achievementId: String,
        steps: Int,
        localKey: String = ""
    ) {
        if (localKey.isNotEmpty()) {
            addToUploadingList(localKey)
        }

        val sessionId = generateSessionId()
        AchievementTracker.trackStart("increment", sessionId, achievementId)

        TapAchievementApi.incrementSteps(achievementId, steps, object : TapTapCallback<AchievementResponse> {
            override fun onSuccess(result: AchievementResponse) {
                logInfo("incrementSteps success: result=$result, sessionId=$localKey")
                AchievementTracker.trackSuccess("increment", sessionId, achievementId)
                // Increments are always reported with the achievement's current steps. For
                // example, a response with newlyUnlocked true produces a 70002 report and then a
                // 70001 report with a toast, so each callback is called twice.
                notifyAchievementSuccess(
                    70002,
                    actionType = 2,
                    result = result
                )
                if (result.achievement.newlyUnlocked) {
                    notifyAchievementSuccess(
                        70001,
                        actionType = 1,
                        result = result
                    )
                }
                if (localKey.isNotEmpty()) {
                    removeFromUploadingList(localKey)
                    logInfo("remove increment data: sessionId=$localKey")
                    AchievementDataStore.removeIncrementData(localKey)
                }
            }

            override fun onFail(exception: TapTapException) {
                logError("incrementSteps fail, cause=${exception.message}", exception)
                when (exception) {
                    is TapHttpException.ServerError -> {
                        val error = exception.error
                        AchievementTracker.trackFail("increment", sessionId, achievementId, 
                            exception.error.code, exception.error.msg)
                        if (localKey.isNotEmpty()) {
                            removeFromUploadingList(localKey)
                            logInfo("remove increment data: sessionId=$localKey")
                            AchievementDataStore.removeIncrementData(localKey)
                        }
                        val code = if (error.error == "access_denied") {
                            80010
                        } else {
                            80020
                        }
                        notifyAchievementError(achievementId, code, error.error ?: "")
                        return
                    }
                    is TapHttpException.ParseDataError -> {
                        AchievementTracker.trackFail("increment", sessionId, achievementId, 
                            exception.httpCode, exception.message)
                        return
                    }
                    else -> {
                        notifyAchievementError(
                            achievementId,
                            80100,
                            "Unknown error: ${exception.message}"
                        )
                        return
                    }
                }
            }
        })
    }

    /**
     * Runs in the background; a null ID or a failed check stops the call before anything is stored
     * or sent.
     */
    fun unlockAchievement(achievementId: String?) = runAsync {
        logInfo("invoke unlockAchievement")
        if (achievementId == null || !checkActionValid(achievementId)) {
            return@runAsync
        }
        
        // 先尝试上传本地数据，然后保存当前数据
        tryUploadLocalData().join()
        
        // An unlock is stored under the achievement ID itself, so the in-flight key for an unlock
        // equals its ID.
        AchievementDataStore.saveUnlockData(achievementId, achievementId)

        // With no network the record stays in storage and is sent by a later tryUploadLocalData
        // pass, for example at the start of the next unlock or increment.
        if (!isNetworkAvailable()) {
            logInfo("checkActionValid fail, network not available")
            notifyAchievementError(
                achievementId,
                80030,
                "The network is currently unavailable"
            )
            return@runAsync
        }
        unlockAchievementInternal(achievementId, achievementId)
    }

    /**
     * Steps default to 0. Unlike an unlock, there is no null guard here, because the ID parameter
     * is non-null.
     */
    fun incrementSteps(achievementId: String, steps: Int = 0) = runAsync {
        logInfo("invoke incrementSteps")
        if (!checkActionValid(achievementId)) {
            return@runAsync
        }
        
        // Each increment gets its own random key, so two calls for the same achievement are stored
        // and retried as separate records rather than sharing one.
        val key = UUID.randomUUID().toString()
        
        // 先尝试上传本地数据，然后保存当前数据
        tryUploadLocalData().join()
        
        logInfo("save increment data: key=$key, achievementId=$achievementId, steps=$steps")
        AchievementDataStore.saveIncrementData(achievementId, steps, key)

        if (!isNetworkAvailable()) {
            logInfo("checkActionValid fail, network not available")
            notifyAchievementError(
                achievementId,
                80030,
                "The network is currently unavailable"
            )
            return@runAsync
        }
        incrementAchievementInternal(achievementId, steps, key)
    }

    /**
     * Walks the stored unlock records, then the stored increment records, and sends each one that
     * is not already in flight, one after another in this coroutine. The consistency check runs
     * before and after the walk, and its result is only logged.
     */
    fun tryUploadLocalData() = runAsync {
        checkDataConsistency()
        
        val unlockData = AchievementDataStore.getLocalUnlockData()
        unlockData?.let {
            val keys = it.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Skipping in-flight keys stops a record from being sent twice while its first
                // request is still waiting for an answer.
                if (isInUploadingList(key)) {
                    continue
                }
                // A missing or empty value yields null, and malformed JSON is logged and also
                // yields null, so that record is skipped but stays in storage.
                val local = it.getString(key)?.let { localStr ->
                    if (localStr.isEmpty()) null else {
                        localStr.runCatching {
                            TapJson.json.decodeFromString<AchievementLocalData>(this)
                        }.onFailure {
                            TapLogger.loge("TapJson", throwable = it)
                        }.getOrNull()
                    }
                }
                if (local != null) {
                    logInfo("try upload unlock: key=$key, achievementId=${local.achievementId}")
                    unlockAchievementInternal(local.achievementId, key)
                }
            }
        }


        // Increment records are decoded the same way; their steps come from the stored value
        // rather than from any current call.
        val incrementData = AchievementDataStore.getLocalIncrementData()
        incrementData?.let {
            val keys = incrementData.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (isInUploadingList(key)) {
                    continue
                }
                val local = it.getString(key)?.let { localStr ->
                    if (localStr.isEmpty()) null else {
                        localStr.runCatching {
                            TapJson.json.decodeFromString<AchievementLocalData>(this)
                        }.onFailure {
                            TapLogger.loge("TapJson", throwable = it)
                        }.getOrNull()
                    }
                }
                if (local != null) {
                    logInfo("try upload increment: key=$key, achievementId=${local.achievementId}, steps=${local.steps}")
                    incrementAchievementInternal(local.achievementId, local.steps, key)
                }
            }
        }
        
        checkDataConsistency()
    }

    /**
     * Runs on the caller's thread. It checks init, region and login first, and reports a failed
     * check through the callbacks without opening anything.
     */
    fun showAchievements() {
        logInfo("invoke showAchievements")
        if (!checkActionValid()) {
            return
        }
        
        val sessionId = generateSessionId()
        AchievementTracker.trackStart("showAchievements", sessionId)
        
        // With the TapTap app installed, the page opens in the app through a URI restricted to the
        // app's package.
        if (isTapInstalled()) {
            val achievementUrl = initializerService.getAchievementUrl("uri")
            val intent = Intent().apply {
                data = Uri.parse(achievementUrl)
                setPackage(tapPkgName)
                // Android requires this flag when an activity is started from a context that is
                // not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            TapTapKit.context.startActivity(intent)
            AchievementTracker.trackSuccess("showAchievements", sessionId)
        } else {
            // Without the app, the page is shown as a fragment over the current top activity; if
            // there is none, a toast is shown and the attempt is tracked as a failure with code
            // -1.
            val top = TapActivityLifecycleTracker.getTopActivity()
            if (top == null) {
                showToast("\u672a\u5b89\u88c5TapTap\u5ba2\u6237\u7aef")
                AchievementTracker.trackFail("showAchievements", sessionId, "", -1, 
                    "\u672a\u627e\u5230top activity")
                return
            }
            AchievementTracker.trackSuccess("showAchievements", sessionId)
            AchievementWebFragment().show(top.fragmentManager, "achv_page")
        }
    }

    /**
     * Calls the listeners directly on the current thread, unlike the success path, which posts to
     * the main thread.
     */
    fun notifyAchievementError(
        achievementId: String = "",
        errorCode: Int,
        errorMsg: String = ""
    ) {
        achievementCallbacks.toTypedArray().forEach {
            it.onAchievementFailure(achievementId, errorCode, errorMsg)
        }
    }

    /**
     * Action type 0 reports only the code. Type 2 reports the achievement and returns without a
     * toast. Type 1 returns early unless the achievement or its platinum achievement is newly
     * unlocked, and then shows a toast and a callback for each one that is.
     */
    private fun notifyAchievementSuccess(
        successCode: Int,
        actionType: Int = 0,
        result: AchievementResponse? = null
    ) = runOnMain {
        if (actionType == 0) {
            achievementCallbacks.toTypedArray().forEach {
                it.onAchievementSuccess(successCode)
            }
        } else {
            result?.let {
                val code = successCode
                val identifier = it.achievement.id
                if (actionType == 2) {
                    achievementCallbacks.toTypedArray().forEach { callback ->
                        callback.onAchievementSuccess(
                            code,
                            TapTapAchievementResult(
                                identifier,
                                it.achievement.name,
                                TapTapAchievementType.NORMAL,
                                it.achievement.currentSteps
                            )
                        )
                    }
                    return@runOnMain
                } else if ((actionType == 1)) {
                    // If only the platinum achievement is newly unlocked, the block for the normal
                    // achievement below is skipped and only the platinum report is sent.
                    val platinumUnlocked = it.platinumAchievement?.newlyUnlocked ?: false
                    val unlocked = it.achievement.newlyUnlocked
                    if (!platinumUnlocked && !unlocked) {
                        return@runOnMain
                    }
                }
                if (it.achievement.newlyUnlocked) {
                    AchievementToastManager.showToast(it.achievement)
                    achievementCallbacks.toTypedArray().forEach { callback ->
                        callback.onAchievementSuccess(
                            code,
                            TapTapAchievementResult(
                                identifier,
                                it.achievement.name,
                                TapTapAchievementType.NORMAL,
                                it.achievement.currentSteps
                            )
                        )
                    }
                }
                // Runs for action type 1 only, since type 2 has already returned. The platinum
                // result uses the platinum achievement's own ID and steps, with an empty name and
                // 0 steps as fallbacks.
                val platinumUnlocked = it.platinumAchievement?.newlyUnlocked ?: false
                if (platinumUnlocked) {
                    AchievementToastManager.showToast(it.platinumAchievement!!)
                    val platinumId = it.platinumAchievement.id
                    achievementCallbacks.toTypedArray().forEach { callback ->
                        callback.onAchievementSuccess(
                            code,
                            TapTapAchievementResult(
                                platinumId,
                                it.platinumAchievement?.name ?: "",
                                TapTapAchievementType.PLATINUM,
                                it.platinumAchievement?.currentSteps ?: 0
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A listener already in the list is not added again, so each one is called once per report.
     */
    fun registerAchievementCallback(callback: TapAchievementCallback) {
        if (!achievementCallbacks.contains(callback)) {
            achievementCallbacks.add(callback)
        }
    }

    fun unregisterAchievementCallback(callback: TapAchievementCallback) {
        achievementCallbacks.remove(callback)
    }

}

/**
 * 校验当前Action 是否合法
 * return true 合法
 */
internal fun checkActionValid(achievementId: String = ""): Boolean {
    // The checks run in a fixed order: init, then region, then login. Only the first failure is
    // reported, with code 80000, 80001 or 80002, so a caller that is neither initialized nor
    // logged in sees only 80000.
    return if (!checkInit()) {
        logInfo("checkActionValid fail, need initialize first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80000,
            "Currently not initialized, please initialize first."
        )
        false
    } else if (!checkRegion()) {
        logInfo("checkActionValid fail, region not supported")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80001,
            "Current RegionType not supported, only support TapTapRegionType.CN"
        )
        false
    } else if (!checkLogin()) {
        logInfo("checkActionValid fail, need login first")
        TapAchievementInternal.notifyAchievementError(
            achievementId,
            80002,
            "Currently not logged in, please login first."
        )
        false
    } else {
        true
    }
}

/**
 * Reads the flag kept on TapAchievementInternal; nothing in this file sets it.
 */
internal fun checkInit(): Boolean {
    return TapAchievementInternal.isInitialized
}

/**
 * True only when the login service is registered and its current account has a non-null SDK token.
 */
internal fun checkLogin(): Boolean {
    return null != ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.sdkToken
}

/**
 * Only the CN region passes, which is also the default value of regionType.
 */
internal fun checkRegion(): Boolean {
    return TapAchievementInternal.regionType == RegionType.CN
}

/**
 * Asks NetworkUtil using the SDK's shared context; callers use the result to decide whether to
 * send a request now or leave the record stored.
 */
internal fun isNetworkAvailable(): Boolean {
    return NetworkUtil.isNetworkAvailable(TapTapKit.context)
}

/**
 * Shows the achievement toast directly for the given info, with no check and no callback.
 */
internal fun testToast(achievementInfo: AchievementInfo) {
    AchievementToastManager.showToast(achievementInfo)
}
