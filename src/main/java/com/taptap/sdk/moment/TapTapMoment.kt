package com.taptap.sdk.moment

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import com.taptap.sdk.moment.legacy.widget.dialog.Alert
import com.taptap.sdk.moment.model.PublishMetaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException

class TapTapMoment private constructor() {

    interface TapTapMomentCallback {

        fun onCallback(code: Int, message: String?)
    }

    companion object {

        private const val PERIOD = 60_000L

        internal var tapMomentCallback: TapTapMomentCallback? = null

        @JvmStatic
        fun close() {
            if (!TapSdkChecker.checkInitialize()) return
            val sessionId = generateSessionId()
            MomentTracker.trackStart("close", sessionId)
            Moment.closeMomentWithConfirmDialog()
            MomentTracker.trackSuccess("close", sessionId)
        }

        @JvmStatic
        fun closeWithTitle(title: String?, content: String?) {
            if (!TapSdkChecker.checkInitialize()) return
            val sessionId = generateSessionId()
            MomentTracker.trackStart("close", sessionId)
            Moment.closeMomentWithConfirmDialog {
                Alert.newInstance(
                    title
                        ?: TapLocalizeUtil.getLocalizedString(R.string.moment_dialog_title),
                    content
                        ?: TapLocalizeUtil.getLocalizedString(R.string.moment_dialog_content),
                    TapLocalizeUtil.getLocalizedString(R.string.moment_dialog_confirm),
                    TapLocalizeUtil.getLocalizedString(R.string.moment_dialog_cancel),
                    false,
                    object : Alert.AlertCallback {
                        override fun onConfirm() {
                            MomentTracker.trackSuccess("close", sessionId)
                        }

                        override fun onCancel() {
                        }
                    }
                )
            }
        }

        @JvmStatic
        fun fetchNotification() {
            if (!TapSdkChecker.checkInitialize()) return
            event.tryEmit(Unit)
        }

        @JvmStatic
        fun open() {
            if (!TapSdkChecker.checkInitialize()) return
            val sessionId = generateSessionId()
            MomentTracker.trackStart("open", sessionId)
            Moment.openTapMoment(0)
            MomentTracker.trackSuccess("open", sessionId)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun openScene(sceneId: String) {
            if (!TapSdkChecker.checkInitialize()) return
            val sessionId = generateSessionId()
            MomentTracker.trackStart("openScene", sessionId, mapOf("scene_id" to sceneId))
            Moment.openTapMoment(4, null, Moment.idToJSONObject(sceneId))
            MomentTracker.trackSuccess("openScene", sessionId, mapOf("scene_id" to sceneId))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun publish(publishMetaData: PublishMetaData) {
            if (!TapSdkChecker.checkInitialize()) return
            TapMomentInternal.currentPublishSessionId = generateSessionId()
            MomentTracker.trackStart("publish", TapMomentInternal.currentPublishSessionId)
            Moment.openTapMoment(
                if (publishMetaData.videoPaths.isEmpty()) 1 else 2,
                Moment.videoMetaDataToJSONObject(publishMetaData)
            )
        }

        @JvmStatic
        fun setCallback(callback: TapTapMomentCallback?) {
            if (!TapSdkChecker.checkInitialize()) return
            tapMomentCallback = callback
        }

        @Suppress("TooGenericExceptionCaught")
        private suspend fun _fetchNotification() {
            try {
                val notificationInfo = Moment.getNoticeData().getOrThrow()
                tapMomentCallback?.onCallback(20000, notificationInfo.unreadCount.toString())
                noticeInfo = notificationInfo
                lastSuccess = true
            } catch (t: Throwable) {
                tapMomentCallback?.onCallback(20100, t.message)
                lastSuccess = false
            }
        }

        private var lastSuccess = false
        private var noticeInfo: NoticeInfo? = null
        private var lastTime = 0L
        private val event = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        init {
            // Fetches at most once per PERIOD; within the period the cached result is reported.
            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
                event.collect {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastTime < PERIOD) {
                        if (!lastSuccess) {
                            tapMomentCallback?.onCallback(20100, "no data")
                        } else {
                            tapMomentCallback?.onCallback(
                                20000,
                                noticeInfo?.unreadCount.toString()
                            )
                        }
                    } else {
                        _fetchNotification()
                        lastTime = currentTime
                    }
                }
            }
        }
    }
}
