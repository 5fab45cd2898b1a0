/*
 * Builds the landscape chat screen for one friend: a message list, a row of quick messages, input
 * entry points and a settings menu, all inflated into this FrameLayout. Clicks on the input, emoji
 * and more-action buttons each open InputDialog with a different type code. Quick-message clicks,
 * unfollow and the mute toggle are passed to the ChatActionCallback set by the host. Message data
 * is pushed in by the host through the set/append methods, which delegate to MessageListAdapter.
 * Send-state updates arrive through a callback registered only while the view is attached; each
 * update replaces the matching row and refreshes it on the main thread. Most actions also log
 * tracking events keyed on the current chatting friend's sdkUserId.
 */
package com.taptap.sdk.relation.internal.ui.landscape.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyjingfish.openimagelib.beans.DownloadParams
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.OpenImageActivity
import com.flyjingfish.openimagelib.OnPermissionsInterceptListener
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow
import com.taptap.sdk.components.androidx.popupwindow.ListItemDelegate
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.ChatActionCallback
import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.extensions.getName
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.goTapTap
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.QuickMessage
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage
import com.taptap.sdk.relation.internal.ui.input.InputDialog
import com.taptap.sdk.relation.internal.ui.message.MessageItemDecoration
import com.taptap.sdk.relation.internal.ui.message.MessageListAdapter
import com.taptap.sdk.relation.internal.ui.message.OnQuickMessageItemClickListener
import com.taptap.sdk.relation.internal.ui.message.QuickMessageAdapter
import com.taptap.sdk.relation.internal.ui.widgets.RefreshLoadRecyclerView
import com.taptap.sdk.relation.internal.ui.widgets.dialog.UnfollowDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.MessagePopupDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.TextItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate
import com.taptap.sdk.relation.internal.utils.PermissionUtils
import com.taptap.sdk.relation.internal.utils.copyText2Clipboard
import com.taptap.sdk.relation.internal.utils.findFirstFullyVisibleItemPosition

/**
 * Every lazy view below is found on first access, so the layout must be inflated in init before
 * any of them is touched.
 */
internal class LandscapeChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Title text. It shows either the alias or the friend's name, depending on which update method
     * ran last.
     */
    private val chatFriendName by lazy {
        findViewById<TextView>(R.id.landscape_chat_friend_name)
    }
    /**
     * Shown or hidden by onRealtimeMuteMessageReceived and updateFriendInfo. It reflects the mute
     * flag from the most recent of those two calls.
     */
    private val chatMuteIcon by lazy {
        findViewById<ImageView>(R.id.landscape_chat_mute)
    }

    // 输入框
    private val chatButton by lazy {
        findViewById<TextView>(R.id.landscape_chat_input_edit)
    }

    // emoji表情图
    private val emojiIcon by lazy {
        findViewById<ImageView>(R.id.landscape_chat_emoji_icon)
    }

    // 更多操作按钮
    private val moreActionButton by lazy {
        findViewById<ImageView>(R.id.landscape_chat_more_action_icon)
    }

    // 更多设置按钮
    private val chatMoreBtn by lazy {
        findViewById<ImageView>(R.id.landscape_chat_more)
    }

    // 快捷消息列表
    private val quickMessageRv by lazy {
        findViewById<RecyclerView>(R.id.landscape_chat_quick_message_rv)
    }

    // 消息内容
    val refreshLayout
        get() = messageListRv

    /**
     * Holds the message history and is reused by the image viewer as the click source. Its visible
     * positions drive where the long-press popup is placed.
     */
    internal val messageListRv by lazy {
        findViewById<RefreshLoadRecyclerView>(R.id.landscape_chat_content_rv)
    }
    /**
     * Created eagerly, so the set/append methods below can be called any time after construction.
     */
    internal val messageAdapter = MessageListAdapter()
    private val quickMessageAdapter = QuickMessageAdapter()


    /**
     * Holds the settings popup currently built, so its item handlers can dismiss it. Each click on
     * chatMoreBtn replaces it with a fresh instance.
     */
    private var moreActionPopupWindow: PopupWindow? = null
    /**
     * Null until setChatActionCallback is called. Until then, quick-message clicks, unfollow
     * confirmations and mute toggles are dropped silently by the safe calls.
     */
    private var chatActionCallback: ChatActionCallback? = null

    init {
        // Must run first: the lazy findViewById lookups below only resolve once the layout is
        // attached to this view.
        inflate(context, R.layout.view_landscape_chat_view, this)

        messageListRv.setActionEnable(true)
        messageListRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A tap on an image message opens the full-screen viewer over the whole adapter data set,
        // starting at the tapped position.
        messageAdapter.setOnItemClickListener(object :
            MessageListAdapter.OnImageMessageClickListener {
            override fun onImageMessageClick(view: View, message: MessageItem, position: Int) {
                // 打开大图预览
                OpenImage.with(context)
                    .setClickRecyclerView(messageListRv) {
                            // For any tapped row, tells the viewer that the image view with id
                            // message_image_only_image is the source view for the transition.
                            v, pos ->
                        R.id.message_image_only_image
                    }
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                    .setImageUrlList(messageAdapter.dataSet)
                    .setClickPosition(position)
                    .setMediaActionCallback(object : OpenImage.MediaActionCallback {
                        // Logs a view event when the large image opens. The message id, its
                        // tracking type and whether the current user sent it ("1" or "0") come
                        // from the message captured at tap time.
                        override fun onImageOpen() {
                            RelationTracker.view(
                                "message_detail",
                                "message_big_image",
                                mapOf(
                                    "message_obj_type" to "userMsg",
                                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                ),
                                mapOf(
                                    "message_id" to message.messageId,
                                    "message_type" to message.getTrackMessageType(),
                                    "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                                )
                            )
                        }
                        // Logs a click on the viewer's download button with the same friend and
                        // message fields as the open event.
                        override fun onDownloadButtonClick() {
                            RelationTracker.click(
                                "message_detail",
                                "message_big_image_download_btn",
                                mapOf(
                                    "message_obj_type" to "userMsg",
                                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                ),
                                mapOf(
                                    "message_id" to message.messageId,
                                    "message_type" to message.getTrackMessageType(),
                                    "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                                )
                            )

                        }

                    })
                    .setOnPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                        override fun hasPermissions(
                            activity: OpenImageActivity?,
                            permissions: Array<String>
                        ): Boolean {
                            // Without an activity, permission is reported as missing; otherwise
                            // the storage check is left to PermissionUtils.
                            return if (activity != null) PermissionUtils.hasStoragePermission(activity) else false
                        }

                        override fun requestPermission(
                            activity: OpenImageActivity?,
                            permissions: Array<String>,
                            callback: OnPermissionsInterceptListener.OnRequestPermissionListener
                        ) {
                            //发起权限申请
                            if (activity != null) {
                                // Only starts the storage request; the callback parameter is not
                                // used here.
                                PermissionUtils.requestStoragePermission(activity)
                            }
                        }
                    })
                    .setShowDownload(DownloadParams().apply {
                        // Places a 32 by 32 download button in the bottom-right corner of the
                        // viewer, 20 units from the right and bottom edges, with each size
                        // converted by toPx.
                        setDownloadSrc(R.drawable.download_icon)
                        val downloadLayoutParams = FrameLayout.LayoutParams(32f.toPx(), 32f.toPx()).apply {
                            gravity = Gravity.END or Gravity.BOTTOM
                            rightMargin = 20f.toPx()
                            bottomMargin = 20f.toPx()
                        }
                        setDownloadLayoutParams(downloadLayoutParams)
                    })
                    .show()
            }

        })
        messageListRv.adapter = messageAdapter
        messageListRv.addItemDecoration(MessageItemDecoration())



        // Builds a new settings popup on every tap. The popup holds: set remark, unfollow, a mute
        // toggle and a more-settings link. The toggle's starting state is read from
        // currentChattingFriend at the moment of the tap.
        chatMoreBtn.setOnClickListener {
            RelationTracker.click(
                "message_detail", "single_message_obj_settings",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                )
            )
            moreActionPopupWindow = CommonPopupWindow.Builder(context)
                .setDelegate(
                    ListItemDelegate.Builder()
                        .use {
                            // Maps each item model class to the delegate that renders it. Every
                            // item type used in setItems below must be registered here.
                            it.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
                            it.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
                            it.register(TextItemDelegate.Text::class.java, TextItemDelegate())
                        }
                        .setItems(
                            listOf(
                                TextItemDelegate.Text("设置备注") {
                                    RelationTracker.click(
                                        "message_detail", "message_obj_settings_item",
                                        mapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ), mapOf("item_key" to "set_remark")
                                    )
                                    moreActionPopupWindow?.dismiss()
                                    // The remark editor is the InputDialog with type 4; the popup
                                    // is dismissed first, so the two never overlap.
                                    openInputDialog(4)
                                },
                                TextItemDelegate.Text("取消关注") {
                                    RelationTracker.click(
                                        "message_detail", "message_obj_settings_item",
                                        mapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ), mapOf("item_key" to "not_follow")
                                    )
                                    moreActionPopupWindow?.dismiss()
                                    // If the context is not an AppCompatActivity, the builder
                                    // receives a null fragment manager.
                                    val activity = context as? AppCompatActivity
                                    CommonDialogFragment.Builder(activity?.supportFragmentManager)
                                        .setDelegate(
                                            UnfollowDelegate({
                                                // The confirm action only forwards to the host
                                                // callback; the unfollow itself is left to the host.
                                                chatActionCallback?.onUnfollowClick()
                                            })
                                        )
                                        .setWidth(getDp(300).toInt())
                                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                        .putExtras("user_follow_dialog_page", "message_detail")
                                        .putExtras(
                                            "user_follow_dialog_user_id",
                                            TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        )
                                        .build()
                                        .show()
                                },
                                ToggleItemDelegate.Toggle(
                                    "免打扰",
                                    TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute
                                ) {
                                    // The item_status value comes from the stored isMute flag, not
                                    // from the new toggle value it. The new value is what goes to
                                    // onNoticeCheckChanged.
                                    RelationTracker.click(
                                        "message_detail",
                                        "message_obj_settings_silence_switch",
                                        mapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ),
                                        mapOf(
                                            "item_status" to if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) "on" else "off"
                                        )
                                    )
                                    chatActionCallback?.onNoticeCheckChanged(it)
                                },
                                HintItemDelegate.Hint(
                                    "更多设置",
                                    "需前往TapTap"
                                ) {
                                    moreActionPopupWindow?.dismiss()
                                    // One session id is shared by the tracking event and the jump
                                    // to the notification URI, so the two can be matched up.
                                    val sessionId = generateSessionId()
                                    RelationTracker.click(
                                        "message_detail", "message_obj_settings_more_settings",
                                        mapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ), mapOf("session_id" to sessionId)
                                    )
                                    goTapTap(targetUri = TapRelationInternal.goTapNotificationUri, sessionId = sessionId)
                                }


                            )

                        )
                        .build()
                )
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            // Anchors the popup directly under the settings button.
            moreActionPopupWindow?.showAsDropDown(chatMoreBtn)

            // Exposure events for the four items are logged only if the popup actually showed.
            if (moreActionPopupWindow?.isShowing == true) {
                RelationTracker.view(
                    "message_detail", "message_obj_settings_silence_switch",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ), mapOf(
                        "item_status" to if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) "on" else "off"
                    )
                )
                RelationTracker.view(
                    "message_detail", "message_obj_settings_more_settings",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    )
                )
                RelationTracker.view(
                    "message_detail", "message_obj_settings_item",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ), mapOf("item_key" to "set_remark")
                )
                RelationTracker.view(
                    "message_detail", "message_obj_settings_item",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ), mapOf("item_key" to "not_follow")
                )

            }
        }

        // The input field only opens the input dialog (type 1); no typing happens in this view.
        chatButton.setOnClickListener {
            openInputDialog(1)
        }

        emojiIcon.setOnClickListener {
            openInputDialog(2)
        }

        moreActionButton.setOnClickListener {
            openInputDialog(3)
        }


        // Quick messages scroll horizontally in a single row.
        quickMessageRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        quickMessageRv.adapter = quickMessageAdapter

        quickMessageAdapter.setOnItemClickListener(object : OnQuickMessageItemClickListener {
            override fun onQuickMessageClick(item: QuickMessage, position: Int) {
                // The quick message and its position go straight to the host; nothing is sent from
                // here.
                chatActionCallback?.onClickQuickMessage(item, position)
            }

        })
        messageAdapter.setOnItemLongClickListener(object :
            MessageListAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                view: View,
                viewHolder: BaseMessageVH,
                item: MessageItem,
                position: Int
            ) {
                // Long-pressing any message opens the copy/delete popup anchored to the pressed
                // view.
                handlerItemLongClick(position, view, item)
            }
        })
    }


    /**
     * Declared after init, so it is only initialized after the init block runs; it is first used
     * in onAttachedToWindow. It finds the list row by sendMessageId, stamps the new sendState onto
     * the incoming message and puts that object in the row. For example, a pending row whose
     * sendMessageId matches a result with sendState 2 is replaced, and index i is redrawn.
     */
    private val messageSendStateCallback = object : MessageSendStateCallback {
        override fun onSendMessageResult(
            isSuccess: Boolean,
            message: MessageItem,
            sendState: Int
        ) {
            val targetMessage =
                messageAdapter.dataSet.firstOrNull { it.sendMessageId == message.sendMessageId }
            // A result for a message no longer in the list, for example after clearMessage, is
            // ignored.
            if (targetMessage != null) {
                val targetIndex = messageAdapter.dataSet.indexOf(targetMessage)
                message.sendParams.sendState = sendState
                messageAdapter.dataSet[targetIndex] = message
                runOnMain {
                    // The Unit payload asks the adapter for a partial rebind of that row, not a
                    // full one.
                    messageAdapter.notifyItemChanged(targetIndex, Unit)
                }
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so a detached view receives no
        // send-state results.
        TapRelationInternal.registerMessageStateCallback(messageSendStateCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TapRelationInternal.unregisterMessageStateCallback(messageSendStateCallback)
    }



    /**
     * Shows the copy/delete popup for one message. Copy appears only for typeName "user". The
     * popup opens below the pressed view when that view is scrolled partly above the top, or sits
     * in the upper half. Otherwise it opens above the view.
     */
    private fun handlerItemLongClick(
        position: Int,
        view: View,
        item: MessageItem
    ) {
        val popupWindow = CommonPopupWindow.Builder(context)
            .setDelegate(MessagePopupDelegate())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        // Other message types hide the copy entry, so only user text messages can be copied.
        if (item.typeName == "user") {
            popupWindow.contentView.findViewById<View>(R.id.copy_layout).visible()
        } else {
            popupWindow.contentView.findViewById<View>(R.id.copy_layout).gone()
        }
        popupWindow.contentView.findViewById<View>(R.id.copy_layout).setOnClickListener {
            RelationTracker.click(
                "message_detail",
                "copy_message",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mapOf(
                    "message_id" to item.messageId,
                    "message_type" to item.getTrackMessageType(),
                    "is_send_by_current_user" to if (item.isSender()) "1" else "0"
                )
            )
            showToast("已复制")
            // Copies contents.text; the toast is shown before the copy call.
            copyText2Clipboard(view.context, item.contents.text)
            popupWindow.dismiss()
        }
        popupWindow.contentView.findViewById<View>(R.id.delete_layout).setOnClickListener {
            RelationTracker.click(
                "message_detail",
                "del_message",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                ),
                mapOf(
                    "message_id" to item.messageId,
                    "message_type" to item.getTrackMessageType(),
                    "is_send_by_current_user" to if (item.isSender()) "1" else "0"
                )
            )
            // Deletes on the server first. The row is removed only on success, using the position
            // captured at long-press time. On failure nothing changes and no message is shown.
            RelationApi.deleteMessage(
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
                listOf(item.messageId),
                object : TapTapCallback<Unit> {
                    override fun onSuccess(result: Unit) {
                        runOnMain {
                            messageAdapter.removeMessage(position, item)
                        }
                        showToast("删除成功")
                    }

                    override fun onFail(exception: TapTapException) {
                    }

                })
            // Dismisses right away, without waiting for the delete result.
            popupWindow.dismiss()
        }
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // offsets below need.
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = popupWindow.contentView.measuredWidth
        // The extra 8 dp keeps a gap between the popup and the view when the popup is placed above
        // it.
        val measuredHeight = popupWindow.contentView.measuredHeight + getDp(8).toInt()
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)

        val recyclerViewLocation = intArrayOf(0, 0)
        messageListRv.getLocationOnScreen(recyclerViewLocation)

        // 计算相对于RecyclerView的位置
        val relativeY = location[1] - recyclerViewLocation[1]
        val recyclerViewHeight = messageListRv.height
        val firstFullyVisibleItem = messageListRv.findFirstFullyVisibleItemPosition()
        // If the first fully visible row comes after the pressed one, the pressed row is cut off
        // at the top. Example: first fully visible row 5, pressed row 4. There is no room above,
        // so the popup drops below with the top arrow.
        if (firstFullyVisibleItem != RecyclerView.NO_POSITION && firstFullyVisibleItem > position) {
            // 组件顶部被遮挡，显示在下方
            popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).gone()
            popupWindow.contentView.findViewById<View>(R.id.arrow_top).visible()
            view.post {
                // Centers the popup horizontally on the view. Example: view width 200 and popup
                // width 120 give x offset 100 - 60 = 40. Posting delays the show until the current
                // layout pass is done.
                popupWindow.showAsDropDown(view, view.width / 2 - measuredWidth / 2, 0) // 显示在View下方
            }
        } else if (firstFullyVisibleItem == RecyclerView.NO_POSITION) {
            // 没有完全可见的项，按位置判断
            if (relativeY < recyclerViewHeight / 2) {
                // 组件位于RecyclerView上半部分，显示在下方
                popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).gone()
                popupWindow.contentView.findViewById<View>(R.id.arrow_top).visible()
                view.post {
                    popupWindow.showAsDropDown(view, view.width / 2 - measuredWidth / 2, 0) // 显示在View下方
                }
            } else {
                // 组件位于RecyclerView下半部分，显示在上方
                popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).visible()
                popupWindow.contentView.findViewById<View>(R.id.arrow_top).gone()
                view.post {
                    // A y offset of minus the view height minus the padded popup height moves the
                    // popup from below the view to above it. Example: view height 80 and popup
                    // height 60 plus the 8 dp gap.
                    popupWindow.showAsDropDown(
                        view,
                        view.width / 2 - measuredWidth / 2,
                        -view.height - measuredHeight
                    ) // 显示在View上方
                }
            }
        } else {
            // 显示在上方
            popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).visible()
            popupWindow.contentView.findViewById<View>(R.id.arrow_top).gone()
            view.post {
                popupWindow.showAsDropDown(
                    view,
                    view.width / 2 - measuredWidth / 2,
                    -view.height - measuredHeight
                ) // 显示在上方
            }
        }


    }

    /**
     * Does nothing if the context is not an AppCompatActivity. Each call shows a new dialog under
     * the tag "input_dialog".
     */
    internal fun openInputDialog(type: Int) {
        val chatActivity = context as? AppCompatActivity
        chatActivity?.let {
            InputDialog.newInstance(type).show(it.supportFragmentManager, "input_dialog")
        }
    }


    /**
     * Passes older messages to the adapter. scrollToBottom defaults to true, and the adapter
     * decides how the list moves.
     */
    fun appendHistoryMessageList(messages: List<MessageItem>, scrollToBottom: Boolean = true) {
        this.messageAdapter.appendHistoryMessageList(messages, scrollToBottom)
    }

    fun appendMessage(message: MessageItem) {
        this.messageAdapter.appendMessage(message)
    }

    fun appendMessageList(messages: List<MessageItem>) {
        this.messageAdapter.appendMessageList(messages)
    }

    /**
     * Clears the list by replacing it with an empty list, using the adapter's default for
     * scrolling.
     */
    fun clearMessage() {
        this.messageAdapter.setMessageList(emptyList())
    }

    /**
     * Applies a real-time mute change to the header icon only. The currentChattingFriend data used
     * by the settings toggle is not changed here.
     */
    fun onRealtimeMuteMessageReceived(message: RealtimeMuteMessage) {
        if (message.isMute) {
            chatMuteIcon.visible()
        } else {
            chatMuteIcon.gone()
        }
    }

    fun setChatActionCallback(callback: ChatActionCallback) {
        chatActionCallback = callback
    }

    fun setMessageList(messages: List<MessageItem>, scrollToBottom: Boolean = true) {
        this.messageAdapter.setMessageList(messages, scrollToBottom)
    }


    /**
     * An empty list hides the row but keeps the adapter's previous items. A later non-empty list
     * shows the row and replaces them.
     */
    fun setQuickMessageList(messages: List<QuickMessage>) {
        if (messages.isEmpty()) {
            this.quickMessageRv.gone()
        } else {
            this.quickMessageRv.visible()
            this.quickMessageAdapter.setData(messages)
        }
    }

    fun updateFriendAlias(friendAlias: String) {
        // An empty alias falls back to the current chatting friend's account name. For example,
        // clearing a remark to "" shows the user's name again.
        this.chatFriendName.text =
            if (friendAlias.isEmpty()) TapRelationInternal.currentChattingFriend.user.name else friendAlias
    }

    /**
     * Refreshes the header from one friend record: the name comes from getName, and the mute icon
     * follows messageInboxInfo.isMute.
     */
    fun updateFriendInfo(updatedItem: FriendsListItem) {
        chatFriendName.text = updatedItem.getName()
        if (updatedItem.messageInboxInfo.isMute) {
            chatMuteIcon.visible()
        } else {
            chatMuteIcon.gone()
        }
    }
}
