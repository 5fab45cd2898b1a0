package com.taptap.sdk.moment

import android.os.Bundle
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.moment.legacy.widget.FilePicker
import com.taptap.sdk.moment.legacy.widget.dialog.Alert
import com.taptap.sdk.moment.legacy.widget.dialog.BottomSheet
import com.taptap.sdk.moment.model.PublishMetaData
import com.taptap.sdk.moment.wrapper.NoticeUtils
import org.json.JSONObject

/**
 * TapTap Moment 封装接口
 */
internal object Moment {

    /**
     * A null id yields null rather than an empty object; otherwise the result is {"id": id}.
     */
    fun idToJSONObject(id:String?): JSONObject? {
        return id?.let {
            JSONObject().apply {
                put("id",it)
            }
        }
    }

    /**
     * Show a moment dialog
     * @param type The show type of the moment dialog
     * @param mediaData Json data of media data to be published
     * @param params Json data of extra parameters
     */
    fun openTapMoment(
        type: Int,
        mediaData: JSONObject? = null,
        params: JSONObject? = null
    ) {
        val momentParams = Bundle()
        momentParams.putString("type", "moment")
        momentParams.putString("client_id", TapMomentInternal.clientId)
        momentParams.putInt("show_type", type)
        // Absent media data or params are left out of the bundle entirely rather than stored as
        // empty strings.
        if (mediaData != null) {
            momentParams.putString("data", mediaData.toString())
        }
        if (params != null) {
            momentParams.putString("params", params.toString())
        }
        TapTapMomentPlatform.showMomentDialog(momentParams)
    }

    /**
     * Close the moment dialog, dismissing a shown bottom sheet first;
     * waits until the moment dialog is showing if it is not yet
     */
    fun closeMomentWithConfirmDialog() {
        // When the dialog is not showing yet, closing is deferred to the show callback, so the
        // bottom sheet and dialog are closed only once they appear.
        if (!TapTapMomentPlatform.isShowing()) {
            TapTapMomentPlatform.setMomentShowCallback {
                BottomSheet.dismissWhenShow()
                TapTapMomentPlatform.closeMomentDialog()
            }
        } else {
            BottomSheet.dismissWhenShow()
            TapTapMomentPlatform.closeMomentDialog()
        }
    }

    /**
     * Close the moment dialog with confirm dialog or other dialog
     */
    fun closeMomentWithConfirmDialog(createAlertDialog: () -> Alert) {
        val builder = createAlertDialog()
        // The alert is built at once but, like the close above, shown only after the moment dialog
        // is showing, on the platform activity's fragment manager.
        if (TapTapMomentPlatform.isShowing()) {
            builder.show(TapTapMomentPlatform.getActivity().fragmentManager, Alert.TAG)
        } else {
            TapTapMomentPlatform.setMomentShowCallback {
                builder.show(TapTapMomentPlatform.getActivity().fragmentManager, Alert.TAG)
            }
        }
    }

    /**
     * get Notice data with suspend function
     */
    suspend fun getNoticeData(): Result<NoticeInfo> {
        return NoticeUtils.getNoticeInfo(TapMomentInternal.clientId)
    }

    fun videoMetaDataToJSONObject(publishMetaData: PublishMetaData): JSONObject {
        val json = JSONObject()
        val validVideoPathArray = FilePicker.getFileValidPathArray(
            publishMetaData.videoPaths.toTypedArray(),
            TapTapMomentPlatform.getActivity()
        )
        val validImagePathArray = FilePicker.getFileValidPathArray(
            publishMetaData.imagePaths.toTypedArray(),
            TapTapMomentPlatform.getActivity()
        )
        // Path lists with no valid entries are omitted, so "video_paths" and "image_paths" appear
        // only when non-empty; "content" is always written.
        validVideoPathArray?.run {
            if (length() > 0) json.put("video_paths", this)
        }
        validImagePathArray?.run {
            if (length() > 0) json.put("image_paths", this)
        }
        json.put("content", publishMetaData.content)
        return json
    }
}
