/*
 * Opens a full-screen image viewer when an image message in the landscape chat list is tapped, and
 * records analytics about it. onImageMessageClick builds one OpenImage request from the chat
 * view's RecyclerView and the message adapter's data, then attaches callbacks. The media-action
 * callbacks send tracking events tagged with the tapped message, and the permission hooks hand
 * storage access to PermissionUtils. A download button is set in the bottom-end corner before
 * show() launches the viewer.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.OnPermissionsInterceptListener
import com.flyjingfish.openimagelib.beans.DownloadParams
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.ui.message.MessageListAdapter
import com.taptap.sdk.relation.internal.utils.PermissionUtils

internal class LandscapeChatImageClickListener(private val context: Context, private val chatView: LandscapeChatView) :
    MessageListAdapter.OnImageMessageClickListener {

    /**
     * Both tracking callbacks below capture this message, so their message fields describe the
     * tapped item, whatever image the viewer shows later.
     */
    override fun onImageMessageClick(view: View, message: MessageItem, position: Int) {
        // Every row maps to the same image view id, and position must index
        // chatView.messageAdapter.dataSet, because that list is handed to the viewer.
        OpenImage.with(context).setClickRecyclerView(chatView.messageListRv) { _, _ ->
            R.id.message_image_only_image
        }.setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            .setImageUrlList(chatView.messageAdapter.dataSet)
            .setClickPosition(position)
            .setMediaActionCallback(object : OpenImage.MediaActionCallback {
                // Logs a click event. The first map names the chat partner by sdkUserId. The
                // second describes the message, with is_send_by_current_user sent as the string
                // "1" or "0" and not as a boolean.
                override fun onDownloadButtonClick() {
                    RelationTracker.click("message_detail",
                        "message_big_image_download_btn",
                        mutableMapOf(
                            "message_obj_type" to "userMsg",
                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                        ), mutableMapOf(
                            "message_id" to message.messageId,
                            "message_type" to message.getTrackMessageType(),
                            "is_send_by_current_user" to if (message.isSender()) "1" else "0"

                        ))
                }

                // Carries the same payload as the download click, but is logged as a view event
                // for the enlarged image.
                override fun onImageOpen() {
                    RelationTracker.view("message_detail",
                        "message_big_image",
                        mutableMapOf(
                            "message_obj_type" to "userMsg",
                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                        ), mutableMapOf(
                            "message_id" to message.messageId,
                            "message_type" to message.getTrackMessageType(),
                            "is_send_by_current_user" to if (message.isSender()) "1" else "0"

                        ))
                }
            })
            .setOnPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // Ignores permissionArray and call, and asks only for storage permission. When
                // activity is null, nothing is requested.
                override fun requestPermission(
                    activity: OpenImageActivity?,
                    permissionArray: Array<out String>?,
                    call: OnPermissionsInterceptListener.OnRequestPermissionListener?
                ) {
                    activity?.also { PermissionUtils.requestStoragePermission(it) }
                }

                override fun hasPermissions(
                    activity: OpenImageActivity?,
                    permissionArray: Array<out String>?
                ): Boolean {
                    // Returns false when activity is null, so a missing activity counts as lacking
                    // storage permission.
                    return activity?.let {
                        PermissionUtils.hasStoragePermission(it)
                    } ?: false
                }
            })
            .setShowDownload(
                DownloadParams().also { dp ->

                    dp.setDownloadSrc(R.drawable.download_icon)
                    // The size and the margins below go through toPx because
                    // FrameLayout.LayoutParams takes pixel values.
                    dp.setDownloadLayoutParams(FrameLayout.LayoutParams(32f.toPx(), 32f.toPx())
                        .apply {

                            // Anchors the button at the bottom-end corner, with matching bottom
                            // and right margins.
                            gravity = Gravity.BOTTOM or Gravity.END
                            bottomMargin = 20f.toPx()
                            rightMargin = 20f.toPx()
                        })
                }).show()
    }
}
