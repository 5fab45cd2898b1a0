/*
 * Sets up the cloud-save native layer after the login init task has run. execute records a
 * tracking event, loads the native library, builds a JSON config, passes it to the native
 * initialize call and then signals completion. The config is built from the SDK options, the cache
 * directory and the current account's token. A failed library load is only logged, so the native
 * initialize call is still attempted.
 */
package com.taptap.sdk.cloudsave.internal

import android.content.Context
import com.taptap.sdk.cloudsave.internal.track.CloudSaveTracker
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.login.LoginInitializeTask",
    ]
)
class TapCloudSaveInitTask : InitializeTask {

    /**
     * Resolved lazily on first access, so the service is looked up only while the config is built;
     * a null service or account yields null token fields.
     */
    private val loginService: LoginService? by lazy {
        ServiceManager.getService(LoginService::class.java)
    }

    override fun execute(context: Context, options: TapTapSdkOptions) {
        CloudSaveTracker.trackInit()

        // Loading must come before initCloudSave, which calls into the native side.
        loadNativeLibrary()
        initCloudSave()
        // 通知外部完成初始化
        TapCloudSaveInternal.onInit()
    }

    private fun buildSafeJsonConfig(): String {
        val dataDir = TapTapKit.context.cacheDir.resolve("cloudsave").absolutePath
        // Backslashes become forward slashes, so path separators need no JSON escaping.
        val dataDirFormat = dataDir.replace("\\", "/")
        val kid = loginService?.currentTapAccount?.sdkToken?.kid
        val key = loginService?.currentTapAccount?.sdkToken?.macKey
        // Assembled with string templates. Every interpolated string except device_id goes through
        // escapeJsonString, and a missing kid or key is written as the JSON literal null rather
        // than a quoted string.
        return """
        {
            "region": ${if (TapTapKit.isRND()) "2" else "0"},
            "log_to_console": 1,
            "log_level": 3,
            "data_dir": "${escapeJsonString(dataDirFormat)}",
            "client_id": "${escapeJsonString(TapTapKit.sdkOptions.clientId)}",
            "client_token": "${escapeJsonString(TapTapKit.sdkOptions.clientToken)}",
            "ua": "${escapeJsonString(PlatformXUA.getTrackUA())}",
            "lang": "${escapeJsonString(TapTapKit.sdkOptions.preferredLanguage.language)}",
            "platform": "Android",
            "device_id": "${TapIdentifierUtil.getDeviceId(TapTapKit.context)}",
            "sdk_artifact": "Android",
            "sdk_module_ver": "${escapeJsonString("4.9.1")}",
            "sdk_token": {
                "kid": ${if (kid != null) "\"${escapeJsonString(kid)}\"" else "null"},
                "key": ${if (key != null) "\"${escapeJsonString(key)}\"" else "null"}
            }
        }
        """.trimIndent()
    }

    private fun escapeJsonString(str: String): String {
        // Backslash is replaced first; replacing it later would double the backslashes the other
        // replacements add, so a quote would become \\\" instead of \".
        return str.replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
            .replace("\b", "\\b")
            .replace("\u000C", "\\f")
    }

    private fun initCloudSave() {
        val config = buildSafeJsonConfig()
        // 配置中包含 client_token 和 sdk_token，不输出到日志
        logInfo("cloud save init config built")
        val code = TapCloudSaveRemote.initialize(config)
        // Only negative codes count as failure; zero or positive results notify nothing.
        if (code < 0) {
            // 初始化失败时通知错误码
            TapCloudSaveInternal.notifyResult(300002)
        }
        logInfo("cloud save init result: $code")
    }

    private fun loadNativeLibrary() {
        try {
            System.loadLibrary("cloudsave_sdk")
        } catch (e: Throwable) {
            logError("loadNativeLibrary error", e)
        }
    }
}
