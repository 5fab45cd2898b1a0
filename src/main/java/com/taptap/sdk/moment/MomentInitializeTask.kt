/*
 * Runs at SDK startup to set up the moment feature. It stores the region and client id, starts the
 * moment platform, reports activity pause and resume, and wires local broadcasts to the app's
 * moment callback. execute does these steps, with registerBroadcast clearing any earlier receiver
 * before adding a new one. Each event is turned into a numeric code for
 * TapTapMoment.tapMomentCallback and is dropped if no callback is set when it fires.
 */
package com.taptap.sdk.moment

import android.app.Activity
import android.content.Context
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleCallbacks
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/**
 * The startup framework runs this task only after the gid, db and login tasks named here.
 */
@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
internal class MomentInitializeTask : InitializeTask {

    // Forwards moment broadcast actions to the registered callback as result codes
    private fun registerBroadcast() {
        SimpleLocalBroadcastManager.getInstance(). run {
            // Removing the earlier receiver first keeps a repeated call from adding a second
            // receiver for the same actions.
            unRegisterReceiver()
            registerReceiver { action, data ->
                TapTapMoment.tapMomentCallback?.run {
                    when(action) {
                        "publish_success.moment.taptap.action" -> {
                            MomentTracker.trackSuccess("publish",TapMomentInternal.currentPublishSessionId)
                            onCallback(10000,"")
                        }
                        "publish_cancel.moment.taptap.action" -> {
                            MomentTracker.trackCancel("publish",TapMomentInternal.currentPublishSessionId)
                            onCallback(10200,"")
                        }
                        "publish_fail.moment.taptap.action" -> {
                            // Publish failures are always tracked with error code -1 and a fixed
                            // message.
                            MomentTracker.trackFail("publish",TapMomentInternal.currentPublishSessionId,errorCode = -1,errorMessage = "publish fail")
                            onCallback(10100,"")
                        }
                        "appear.moment.taptap.action" -> {
                            onCallback(30000,"")
                        }
                        "disappear.moment.taptap.action" -> {
                            onCallback(30100,"")
                        }
                        "close_cancel.moment.taptap.action" -> {
                            onCallback(50000,"")
                        }
                        "close_confirm.moment.taptap.action" -> {
                            onCallback(50100,"")
                        }
                        "scene_event.moment.taptap.action" -> {
                            // A missing "event" entry passes null; a value that is not a String
                            // throws at this cast.
                            onCallback(70000,data["event"] as String?)
                        }
                        "login_success.moment.taptap.action" -> {
                            onCallback(60000,data["token"] as String?)
                        }
                    }
                }
            }
        }
    }

    override fun execute(context: Context, options: TapTapSdkOptions) {
        // The client id must be set here before openTapMoment reads it into the dialog bundle.
        TapMomentInternal.regionType = options.region
        TapMomentInternal.clientId = options.clientId
        TapTapMomentPlatform.init(context)
        TapActivityLifecycleTracker.registerActivityLifecycleCallbacks(object: TapActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                TapTapMoment.tapMomentCallback?.onCallback(500,"")
            }

            override fun onActivityResumed(activity: Activity) {
                TapTapMoment.tapMomentCallback?.onCallback(600,"")
            }
        })
        registerBroadcast()

        // This 40000 init code reaches only a callback already set when this task runs.
        TapTapMoment.tapMomentCallback?.onCallback(40000,"")
        MomentTracker.trackInit()
    }
}
