/*
 * Stores pending achievement increments and unlocks as JSON objects in a key-value store scoped to
 * the current account's openId, with one entry per session id. Each save method reads the stored
 * object, adds or replaces the entry for its session, and writes the object back; each remove
 * method deletes one session entry the same way. The getters return the whole stored object for
 * the current account. When no account is logged in, every method returns null or does nothing.
 * Only the methods that change data are synchronized, so their read-modify-write cycles never
 * interleave with each other.
 */
package com.taptap.sdk.achievement.internal

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.utils.KVUtil
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import kotlinx.serialization.serializer
import org.json.JSONObject

internal object AchievementDataStore {

    /**
     * Looked up on first use; the cast throws if the service manager returns null or an object of
     * another type.
     */
    private val loginService by lazy {
        ServiceManager.getService(LoginService::class.java) as LoginService
    }

    init {
        // Makes sure the service component is initialized
        ServiceManagerComponent
    }

    /**
     * Both keys are read from the store named by getSPName(openId), so each account keeps its own
     * increment map and its own unlock map.
     */
    private const val SP_KEY_INCREMENT = "achv_increment"

    private const val SP_KEY_UNLOCK = "achv_unlock"

    /**
     * Returns null when no account is logged in or nothing has been stored yet; a malformed stored
     * string makes the JSONObject constructor throw JSONException.
     */
    fun getLocalIncrementData(): JSONObject? {
        val dataStr = loginService.getCurrentTapAccount()?.openId?.let { openId ->
            KVUtil.getString(SP_KEY_INCREMENT, getSPName(openId))
        }
        return dataStr?.let { JSONObject(dataStr) }
    }


    /**
     * Same lookup as getLocalIncrementData, applied to the unlock map.
     */
    fun getLocalUnlockData(): JSONObject? {
        val dataStr = loginService.getCurrentTapAccount()?.openId?.let { openId ->
            KVUtil.getString(SP_KEY_UNLOCK, getSPName(openId))
        }
        return dataStr?.let { JSONObject(dataStr) }
    }

    @Synchronized
    fun removeIncrementData(sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.let { openId ->
            val json = KVUtil.getString(SP_KEY_INCREMENT, getSPName(openId))
                ?.let {
                    JSONObject(it)
                }
            // The store is only written when a map already exists; removing a session id that is
            // not present still writes the unchanged map back.
            if (json != null) {
                json.remove(sessionId)
                KVUtil.putString(SP_KEY_INCREMENT, json.toString(), getSPName(openId))
            }
        }
    }

    @Synchronized
    fun removeUnlockData(sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.let { openId ->
            val json = KVUtil.getString(SP_KEY_UNLOCK, getSPName(openId))
                ?.let {
                    JSONObject(it)
                }
            if (json != null) {
                json.remove(sessionId)
                KVUtil.putString(SP_KEY_UNLOCK, json.toString(), getSPName(openId))
            }
        }
    }

    @Synchronized
    fun saveIncrementData(achievementId: String, steps: Int, sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.let { openId ->
            val incrementJson = KVUtil.getString(SP_KEY_INCREMENT, getSPName(openId))?.let { data ->
                JSONObject(data)
            } ?: JSONObject()
            val data = AchievementLocalData(
                achievementId = achievementId,
                steps = steps,
                time = System.currentTimeMillis(),
                sessionId = sessionId
            )
            // If serialization fails, the error is logged and the placeholder text below is stored
            // in place of the JSON.
            val dataJson = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<AchievementLocalData>(), data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", null, e)
                null
            }
            // The value is a JSON string nested inside the object rather than a nested object. An
            // existing entry for the same sessionId is overwritten, so if steps 3 and then 5 are
            // saved under session "s1", only steps 5 and the later time remain.
            incrementJson.put(
                sessionId,
                dataJson ?: "json convert error"
            )
            KVUtil.putString(SP_KEY_INCREMENT, incrementJson.toString(),getSPName(openId))
        }
    }

    @Synchronized
    fun saveUnlockData(achievementId: String, sessionId: String) {
        loginService.getCurrentTapAccount()?.openId?.let { openId ->
            val increment = KVUtil.getString(SP_KEY_UNLOCK, getSPName(openId))?.let { data ->
                JSONObject(data)
            } ?: JSONObject()
            // steps is left at its default for unlocks.
            val data = AchievementLocalData(
                achievementId = achievementId,
                time = System.currentTimeMillis(),
                sessionId = sessionId
            )
            val dataJson = try {
                val json = TapJson.json
                json.encodeToString(json.serializersModule.serializer<AchievementLocalData>(), data)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", null, e)
                null
            }
            // Uses the same overwrite-by-session rule and placeholder-on-failure handling as
            // saveIncrementData.
            increment.put(sessionId, dataJson ?: "json convert error")
            KVUtil.putString(SP_KEY_UNLOCK, increment.toString(),getSPName(openId))
        }
    }
}
