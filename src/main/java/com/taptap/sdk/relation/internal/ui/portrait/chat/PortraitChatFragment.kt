/*
 * Drives a portrait one-to-one chat screen. It loads message history and pages back through it,
 * shows new, appended and realtime messages, and sends text and quick messages. It also manages
 * the bottom input area, where the soft keyboard, an emoji panel and a more-actions panel share
 * one container. The fields currentPanelType and switchingFromEmojiToKeyboard decide that
 * container's height. Three keyboard sources (the global layout listener, the
 * KeyboardChangeCallback and the WindowInsets listener) write the same height fields and all end
 * in adjustInputActionContainerHeight. onViewCreated adds the child fragments before anything
 * shows or hides them. onDestroyView unregisters the callbacks and resets
 * TapRelationInternal.currentChattingFriend, which nearly every method here reads.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.beans.DownloadParams
import com.flyjingfish.openimagelib.OpenImage
import com.taptap.sdk.components.support.popupwindow.CommonPopupWindow
import com.taptap.sdk.components.androidx.popupwindow.ListItemDelegate
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.kit.internal.utils.getDp
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentPortraitChatBinding
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.getName
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.logger.logError
import com.taptap.sdk.relation.internal.model.ActivityLabel
import com.taptap.sdk.relation.internal.model.ChatMessageList
import com.taptap.sdk.relation.internal.model.FriendsListItem
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.QuickMessage
import com.taptap.sdk.relation.internal.ui.input.InputEmojiFragment
import com.taptap.sdk.relation.internal.ui.input.InputMoreActionFragment
import com.taptap.sdk.relation.internal.ui.message.MessageItemDecoration
import com.taptap.sdk.relation.internal.ui.message.MessageListAdapter
import com.taptap.sdk.relation.internal.ui.message.OnQuickMessageItemClickListener
import com.taptap.sdk.relation.internal.ui.message.QuickMessageAdapter
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.HintItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.MessagePopupDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.TextItemDelegate
import com.taptap.sdk.relation.internal.ui.widgets.popupwindow.ToggleItemDelegate
import com.taptap.sdk.relation.internal.utils.copyText2Clipboard
import com.taptap.sdk.relation.internal.utils.findFirstFullyVisibleItemPosition
import com.taptap.sdk.ui.arch.viewBinding
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment for one conversation with the friend held in TapRelationInternal.currentChattingFriend.
 * It extends BaseMessengerFragment, which supplies activityViewModel, imeService and the tracking
 * hooks it overrides. Most of its state is panel bookkeeping. This covers which panel is up, the
 * last measured keyboard and panel heights, and a short-lived flag that keeps the container's
 * height fixed while the emoji panel gives way to the keyboard.
 */
internal class PortraitChatFragment :
    BaseMessengerFragment() {

    /**
     * The binding can only be used while the fragment has a view. That is why the request callback
     * and the layout listener check view == null before touching it.
     */
    private val binding: FragmentPortraitChatBinding by viewBinding()


    /**
     * Its dataSet is changed directly by the send-state callback, by the delete action and by
     * several flows in registerObservers. Each of those then calls the matching notify method, so
     * any index passed to notify must be taken from this same list.
     */
    private val messageAdapter = MessageListAdapter(this)

    private val quickMessageAdapter = QuickMessageAdapter(this)

    /**
     * Created once per fragment instance. initChildFragments adds this same object under the tag
     * "more_action_fragment", and every later hide or show refers to it.
     */
    private val moreActionFragment: InputMoreActionFragment by lazy {
        InputMoreActionFragment()
    }

    /**
     * Same single instance that initChildFragments adds under the tag "emoji_fragment". Its
     * isVisible value is how the emoji button tells whether the emoji panel is currently shown.
     */
    private val emojiFragment: InputEmojiFragment by lazy {
        InputEmojiFragment()
    }

    /**
     * Paging cursor returned with the last successful history page. onRefresh passes it back to
     * fetch the next older page. The initial load in initMessageList omits it.
     */
    private var prevPage: String = ""

    private val messageRequestCallback = object : TapTapCallback<ChatMessageList> {
        override fun onSuccess(result: ChatMessageList) {
            // The cursor is stored before the detached check, so a page that arrives after the
            // view is gone still moves paging forward.
            prevPage = result.prevPage
            if (isDetached || view == null) return

            // Ends the pull-to-refresh animation. Refresh stays enabled only while the server
            // still returns a non-empty prevPage, so an empty cursor turns off further paging.
            binding.portraitChatRv.finishRefresh()
            binding.portraitChatRv.setActionEnable(
                result.prevPage.isNotEmpty()
            )
        }

        override fun onFail(exception: TapTapException) {
            // A failed page only stops the refresh animation. prevPage keeps its old value, so the
            // next pull asks for the same page again.
            if (isDetached || view == null) return
            binding.portraitChatRv.finishRefresh()
        }
    }
    /**
     * Long-lived send-state listener, registered in initData and unregistered in onDestroyView. It
     * finds the local entry with the same sendMessageId, replaces it with the message it was given
     * (with sendState set to status), redraws that row and scrolls to it. Results for messages not
     * in the list are ignored.
     */
    private val messageSendStateCallback = object : MessageSendStateCallback {
        override fun onSendMessageResult(
            result: Boolean,
            message: MessageItem,
            status: Int
        ) {
            val sendMessage =
                messageAdapter.dataSet.firstOrNull { it.sendMessageId == message.sendMessageId }
                    ?: return
            // Example: dataSet [A, B, C] where B has sendMessageId "x". A result for "x" gives
            // index 1, so slot 1 receives the new object and row 1 is redrawn.
            val index = messageAdapter.dataSet.indexOf(sendMessage)
            // apply changes the incoming MessageItem itself before it is stored, so the stored
            // object and the caller's object are the same one.
            messageAdapter.dataSet[index] = message.apply {
                sendParams.sendState = status
            }

            // The list is changed where the callback runs. Only the notify and the scroll are
            // wrapped in runOnMain.
            runOnMain {
                messageAdapter.notifyItemChanged(index)
                binding.portraitChatRv.scrollToPosition(index)
            }
        }
    }

    // 面板类型
    private enum class PanelType {
        NONE,       // 没有面板显示
        KEYBOARD,   // 键盘显示
        EMOJI,      // 表情面板
        MORE_ACTIONS // 更多操作面板
    }

    /**
     * Which bottom panel is believed to be up. The layout, insets and keyboard listeners only
     * collapse the container when this is KEYBOARD. So setting EMOJI or MORE_ACTIONS before hiding
     * the keyboard keeps the keyboard's dismissal from collapsing the new panel.
     */
    private var currentPanelType = PanelType.NONE
    /**
     * First keyboard height over 100 px, measured after subtracting the navigation bar. The
     * listeners store a value only while this is 0 or less, so after the first store it is
     * replaced only by state restoration or by the panel-height seeding in switchToInput.
     */
    private var lastValidKeyboardHeight: Int = 0
    /**
     * Raw keyboard height from the most recent report. It is never used for layout and is only
     * written to and read back from the saved instance state.
     */
    private var lastKeyboardHeight: Int = 0

    // 弹窗相关
    var popupWindow: PopupWindow? = null

    // 标记是否已经执行过初始滚动
    private var hasInitScrolled = false

    // 添加一个专门用于从表情面板切换到键盘的标志
    private var switchingFromEmojiToKeyboard = false

    /**
     * 预测面板高度，为不同面板类型预估适当的高度
     */
    private var emojiPanelHeight = 0
    /**
     * Emoji and more-actions panel heights in px, filled by measurePanelHeights. A measured value
     * under 200 is replaced by a third of the screen height. When these are still 0,
     * adjustInputActionContainerHeight falls back to that same third.
     */
    private var moreActionsPanelHeight = 0

    /**
     * 保存从表情面板切换到键盘时的表情面板高度
     */
    private var emojiToKeyboardHeight = 0

    // 全局布局监听器
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Works out the keyboard from window geometry: heightDiff is the root view height minus
        // the bottom of the visible display frame. Values above 200 count as keyboard shown and
        // values below 200 as hidden. A diff of exactly 200 changes nothing. All exceptions are
        // caught and logged, so a failure here never reaches the layout pass.
        try {
            if (view == null) return@OnGlobalLayoutListener
            
            // 检测视图可见区域变化
            val rect = android.graphics.Rect()
            requireView().getWindowVisibleDisplayFrame(rect)
            // Example: root height 2400 and visible frame bottom 1500 give heightDiff 900, so the
            // keyboard counts as shown. With a 130 px navigation bar the keyboard height is 770,
            // which is stored if lastValidKeyboardHeight is still unset.
            val heightDiff = requireView().rootView.height - rect.bottom
            
            // 键盘显示
            if (heightDiff > 200) { // 200是一个阈值，用于区分键盘是否显示
                lastKeyboardHeight = heightDiff
                val navBarHeight = getNavigationBarHeight()
                val actualKeyboardHeight = heightDiff - navBarHeight
                
                // 只保存首次获得的有效键盘高度
                if (actualKeyboardHeight > 100 && lastValidKeyboardHeight <= 0) {
                    // Only the first valid height is kept. Later keyboard resizes (for example, a
                    // suggestion strip appearing) do not change the container's target height.
                    lastValidKeyboardHeight = actualKeyboardHeight
                    Log.d(TAG, "GlobalLayout - 保存有效键盘高度: $lastValidKeyboardHeight")
                }
                
                // 如果之前不是键盘显示状态，切换到键盘面板
                if (currentPanelType != PanelType.KEYBOARD) {
                    // The switch happens only on a change of state, so the repeated layout passes
                    // while the keyboard stays up do not adjust the container or scroll again.
                    currentPanelType = PanelType.KEYBOARD
                    
                    // 如果正在从表情面板切换到键盘，重置标志
                    if (switchingFromEmojiToKeyboard) {
                        Log.d(TAG, "GlobalLayout - 键盘已显示，重置从表情面板切换到键盘的标志")
                        // 延迟重置
                        binding.bottom.portraitChatInputEdit.postDelayed({
                            switchingFromEmojiToKeyboard = false
                            // 重置表情面板高度记录
                            emojiToKeyboardHeight = 0
                            // 最后调用一次调整高度
                            adjustInputActionContainerHeight(true)
                        }, 300)
                    } else {
                        adjustInputActionContainerHeight(true)
                    }
                    
                    // 确保消息列表滚动到底部
                    if (messageAdapter.itemCount > 0) {
                        // The scroll is posted so it runs after the layout pass that shrank the
                        // list. Otherwise the last row could end up behind the keyboard.
                        binding.portraitChatRv.post {
                            binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                        }
                    }
                }
            } else if (heightDiff < 200) { // 键盘隐藏
                // Only a keyboard that this code recorded as shown can collapse the container.
                // When the keyboard goes away because the emoji or more-actions panel was opened,
                // currentPanelType is already set to that panel and the container stays.
                if (currentPanelType == PanelType.KEYBOARD) {
                    currentPanelType = PanelType.NONE
                    
                    // 如果正在从表情面板切换到键盘，重置标志
                    if (switchingFromEmojiToKeyboard) {
                        switchingFromEmojiToKeyboard = false
                        // 重置表情面板高度记录
                        emojiToKeyboardHeight = 0
                    }
                    
                    adjustInputActionContainerHeight(false)
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, so a failed pass leaves the panel state as it was until
            // the next layout.
            Log.e(TAG, "全局布局监听器处理异常: ${e.message}")
        }
    }

    /**
     * 调整输入操作容器高度
     * @param isVisible 容器是否可见
     */
    private fun adjustInputActionContainerHeight(isVisible: Boolean) {
        // Sets the bottom container's height and visibility from the current panel state. The work
        // is posted to the container, so it reads currentPanelType and the height fields as they
        // are when the runnable runs, not when this method is called. Any target between 1 and 199
        // px is raised to a third of the screen height. A target of 0 or isVisible false hides the
        // container, except during an emoji-to-keyboard switch, when it stays visible.
        try {
            Log.d(
                TAG,
                "调整输入操作容器高度 - 可见性: $isVisible, 当前面板类型: $currentPanelType, 从表情切换到键盘: $switchingFromEmojiToKeyboard"
            )

            // 确保在UI线程执行
            binding.bottom.portraitChatInputActionContainer.post {
                // The current layout params are read here so that they are changed only when the
                // new height differs. currentHeight is used only for logging.
                try {
                    // 获取当前容器参数
                    val params = binding.bottom.portraitChatInputActionContainer.layoutParams

                    // 获取当前高度
                    val currentHeight = binding.bottom.portraitChatInputActionContainer.height

                    // 预先声明可能使用的面板高度变量
                    var newHeight: Int

                    // 当从表情面板切换到键盘时，直接使用保存的表情面板高度
                    if (switchingFromEmojiToKeyboard && currentPanelType == PanelType.KEYBOARD) {
                        // 使用保存的表情面板高度
                        if (emojiToKeyboardHeight > 0) {
                            // During an emoji-to-keyboard switch the container keeps the height
                            // the emoji panel had when the button was pressed. This keeps the
                            // input bar from jumping while the keyboard is still animating in.
                            newHeight = emojiToKeyboardHeight
                            Log.d(TAG, "从表情面板切换到键盘，使用保存的表情面板高度: $newHeight")
                        } else {
                            // 如果没有保存的高度，使用测量的表情面板高度
                            if (emojiPanelHeight > 0) {
                                // Fallback when the container's height was not saved: the measured
                                // emoji panel height.
                                newHeight = emojiPanelHeight
                                Log.d(TAG, "从表情面板切换到键盘，使用测量的表情面板高度: $newHeight")
                            } else {
                                // A value of 0 here leads to the hide branch below. That branch
                                // keeps the container visible because the switch flag is still
                                // set, so the container keeps whatever height it already had.
                                newHeight = 0 // 保持当前高度
                            }
                        }
                    } else {
                        // Normal case: each panel type has its own source height, with the
                        // fallbacks below when that source is still 0.
                        when (currentPanelType) {
                            PanelType.KEYBOARD -> {
                                // 当切换到键盘时
                                newHeight = lastValidKeyboardHeight

                                // 确保高度有效
                                if (newHeight <= 0) {
                                    // 尝试使用表情面板高度作为备选
                                    if (emojiPanelHeight > 0) {
                                        // The keyboard has never been measured, so a panel height
                                        // is used instead. Emoji is tried first, then
                                        // more-actions, then a third of the screen.
                                        newHeight = emojiPanelHeight
                                        Log.d(TAG, "键盘高度无效，使用表情面板高度: $newHeight")
                                    } else if (moreActionsPanelHeight > 0) {
                                        newHeight = moreActionsPanelHeight
                                        Log.d(TAG, "键盘高度无效，使用更多操作面板高度: $newHeight")
                                    } else {
                                        // Example: heightPixels 2340 gives 780 px as the default
                                        // keyboard area.
                                        newHeight = resources.displayMetrics.heightPixels / 3
                                        Log.d(TAG, "所有面板高度都无效，使用默认高度: $newHeight")
                                    }
                                } else {
                                    Log.d(TAG, "使用有效键盘高度: $newHeight")
                                }
                            }

                            // measurePanelHeights may leave emojiPanelHeight at 0 if a child
                            // fragment has no view yet, which is why the one-third fallback is
                            // still needed after it.
                            PanelType.EMOJI -> {
                                // 当切换到表情时，使用预估的表情面板高度
                                if (emojiPanelHeight <= 0) {
                                    // 如果还没有测量过，尝试测量一次
                                    measurePanelHeights()
                                }
                                // measurePanelHeights raises anything under 200 to a third of the
                                // screen, so after a successful measurement this is normally the
                                // measured or default value.
                                newHeight =
                                    if (emojiPanelHeight > 0) emojiPanelHeight else (resources.displayMetrics.heightPixels / 3)
                                Log.d(TAG, "使用表情面板高度: $newHeight")
                            }

                            PanelType.MORE_ACTIONS -> {
                                // 当切换到更多操作时，使用预估的更多操作面板高度
                                if (moreActionsPanelHeight <= 0) {
                                    // 如果还没有测量过，尝试测量一次
                                    measurePanelHeights()
                                }
                                // Same choice as for emoji, using the more-actions panel's
                                // measured height or one third of the screen.
                                newHeight =
                                    if (moreActionsPanelHeight > 0) moreActionsPanelHeight else (resources.displayMetrics.heightPixels / 3)
                                Log.d(TAG, "使用更多操作面板高度: $newHeight")
                            }

                            // NONE always produces 0, which sends the code to the hide branch
                            // below.
                            PanelType.NONE -> {
                                // 不显示面板时高度为0
                                newHeight = 0
                                Log.d(TAG, "不显示任何面板")
                            }
                        }
                    }

                    // 高度合理性检查
                    val verifiedHeight = if (newHeight < 200 && newHeight > 0) {
                        // 高度太小时使用默认高度
                        val fallbackHeight = resources.displayMetrics.heightPixels / 3
                        // Example: a target of 150 px on a 2340 px tall screen becomes 780 px.
                        // Targets of 0 are left at 0 so that they can still hide the container.
                        Log.d(TAG, "高度太小，使用默认高度: $fallbackHeight")
                        fallbackHeight
                    } else {
                        newHeight
                    }

                    // The container is made visible whenever it has a positive target, even if its
                    // height is already correct.
                    if (isVisible && verifiedHeight > 0) {
                        // 显示输入操作容器
                        binding.bottom.portraitChatInputActionContainer.visible()
                        // 高度变化时才更新
                        if (params.height != verifiedHeight) {
                            // Layout params are reassigned only on a real change. Each assignment
                            // requests a new layout, which also fires the global layout listener
                            // again.
                            Log.d(
                                TAG,
                                "调整高度 - 当前: $currentHeight, 目标: $verifiedHeight, 面板类型: $currentPanelType"
                            )
                            params.height = verifiedHeight
                            binding.bottom.portraitChatInputActionContainer.layoutParams = params

                            // 确保键盘弹出/弹入后消息列表仍然可见
                            if (messageAdapter.itemCount > 0) {
                                // After a height change the list is scrolled to its last row on
                                // the next frame, so the newest message stays above the resized
                                // input area.
                                binding.portraitChatRv.post {
                                    binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                                }
                            }
                        }
                    } else if (!isVisible || verifiedHeight == 0) {
                        // 不显示输入操作容器
                        if (switchingFromEmojiToKeyboard && currentPanelType == PanelType.KEYBOARD) {
                            // 从表情面板切换到键盘时不隐藏
                            Log.d(TAG, "从表情面板切换到键盘，保持容器可见")
                            // The switch flag overrides hiding: while it is set and the panel is
                            // KEYBOARD, the container stays visible at its old height.
                            binding.bottom.portraitChatInputActionContainer.visible()
                        } else {
                            // gone() removes the container from layout, so the message list takes
                            // back that space.
                            binding.bottom.portraitChatInputActionContainer.gone()
                        }
                    }
                } catch (e: Exception) {
                    // If computing the height throws, only visibility is set, using the same
                    // rules. The height stays unchanged.
                    Log.e(TAG, "调整输入操作容器高度失败: ${e.message}")
                    e.printStackTrace()

                    // 出错时尝试简单处理
                    if (isVisible && currentPanelType != PanelType.NONE) {
                        // A visible request for any panel other than NONE keeps the container
                        // shown, because no height could be worked out.
                        binding.bottom.portraitChatInputActionContainer.visible()
                    } else if (switchingFromEmojiToKeyboard && currentPanelType == PanelType.KEYBOARD) {
                        // 从表情面板切换到键盘时，不隐藏
                        binding.bottom.portraitChatInputActionContainer.visible()
                    } else {
                        binding.bottom.portraitChatInputActionContainer.gone()
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures in posting the runnable itself, which happen outside the block
            // above.
            Log.e(TAG, "调整输入操作容器高度失败(外部): ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 获取导航栏高度
     */
    private fun getNavigationBarHeight(): Int {
        // Reads the platform's navigation_bar_height dimension and returns 0 if the resource is
        // missing. It is the configured size, not whether a bar is actually shown, so the keyboard
        // height is reduced by it in either case.
        val resources = resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 长按提示
     */
    private fun handlerItemLongClick(
        position: Int,
        clickedView: View,
        message: MessageItem
    ) {
        // Builds the long-press menu for one message. Copy is offered only for messages whose
        // typeName is "user". Delete is always offered. The menu opens above the message unless
        // the message's top has scrolled out of view, in which case it opens below. context!!
        // throws if the fragment is not attached.
        val popupWindow = CommonPopupWindow.Builder(context!!)
            .setDelegate(MessagePopupDelegate())
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        // Non-"user" messages hide the copy row, so the menu shows only delete.
        if (message.typeName == "user") {
            popupWindow.contentView.findViewById<View>(R.id.copy_layout).visible()
        } else {
            popupWindow.contentView.findViewById<View>(R.id.copy_layout).gone()
        }

        // Sends the copy tracking event with the message id, its track type and whether the
        // current user sent it, then copies contents.text to the clipboard.
        popupWindow.contentView.findViewById<View>(R.id.copy_layout)
            .setOnClickListener {
                RelationTracker.click(
                    "message_detail",
                    "copy_message",
                    trackCtxMap,
                    mapOf(
                        "message_id" to message.messageId,
                        "message_type" to message.getTrackMessageType(),
                        "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                    )
                )
                // Copies the message's text field, whatever the message type, since only "user"
                // messages reach here.
                copyText2Clipboard(clickedView.context, message.contents.text)
                showToast("已复制")
                popupWindow.dismiss()
            }

        popupWindow.contentView.findViewById<View>(R.id.delete_layout)
            .setOnClickListener {
                RelationTracker.click(
                    "message_detail",
                    "del_message",
                    trackCtxMap,
                    mapOf(
                        "message_id" to message.messageId,
                        "message_type" to message.getTrackMessageType(),
                        "is_send_by_current_user" to if (message.isSender()) "1" else "0"
                    )
                )
                // Asks the server to delete this one message from the conversation with the
                // current friend. On success the same object is removed from dataSet and the row
                // is removed at the position the long press reported.
                RelationApi.deleteMessage(
                    TapRelationInternal.currentChattingFriend.user.sdkUserId,
                    listOf(message.messageId),
                    object : TapTapCallback<Unit> {
                        // Removal uses the object, not the index, so it removes that item even if
                        // rows moved, while the notify uses the position captured when the menu
                        // opened.
                        override fun onSuccess(result: Unit) {
                            // 删除成功后从列表中移除该消息
                            messageAdapter.dataSet.remove(message)
                            messageAdapter.notifyItemRemoved(position)
                        }

                        override fun onFail(exception: TapTapException) {

                        }
                    }
                )
                // The menu closes as soon as the request is sent, without waiting for its result.
                popupWindow.dismiss()
            }

        // The content view has not been laid out yet, so it is measured with UNSPECIFIED specs to
        // get its natural size for placing the menu.
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Measured width of the menu content. It is used to centre the menu horizontally on the
        // pressed message.
        val width: Int = popupWindow.contentView.measuredWidth

        // An 8 dp gap between the menu and the message. It is added to the height used when the
        // menu opens above.
        val offset: Int = getDp(8).toInt()
        // Example: content 100 px tall with an 8 dp gap at density 3 (24 px) gives 124 px.
        val height = popupWindow.contentView.measuredHeight + offset

        // 条目顶部不可见时，弹窗显示在条目下方；否则显示在条目上方
        if (binding.portraitChatRv.findFirstFullyVisibleItemPosition() > position) {
            // Example: the first fully visible row is 5 and the pressed row is 3, so row 3's top
            // is off-screen. The menu then opens below with its arrow on top.
            popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).gone()
            popupWindow.contentView.findViewById<View>(R.id.arrow_top).visible()

            // Showing is posted so that it runs after the current touch handling has finished.
            clickedView.post {
                // x offset centres the menu: a 600 px wide message and a 300 px wide menu give
                // 150.
                popupWindow.showAsDropDown(
                    clickedView,
                    clickedView.width / 2 - width / 2,
                    0
                )
            }
        } else {
            // Menu above the message, with its arrow on the bottom pointing down at the message.
            popupWindow.contentView.findViewById<View>(R.id.arrow_bottom).visible()
            popupWindow.contentView.findViewById<View>(R.id.arrow_top).gone()

            clickedView.post {
                // showAsDropDown places the menu below the anchor, so moving it up by the anchor's
                // height plus the menu's height puts it above. Example: a 120 px message and a 124
                // px menu give y = -244.
                popupWindow.showAsDropDown(
                    clickedView,
                    clickedView.width / 2 - width / 2,
                    -(height + clickedView.height)
                )
            }
        }
    }

    /**
     * 隐藏软键盘
     * 参数 delay：延迟执行隐藏的毫秒数
     */
    private fun hideSoftInput(delay: Long = 0) {
        // Posted through the edit field even when delay is 0, so hiding happens after the current
        // event. Clearing focus after hiding stops the focus listener from treating the field as
        // still active.
        binding.bottom.portraitChatInputEdit.postDelayed({
            if (isDetached) return@postDelayed
            imeService.hideSoftInputFromWindow(
                binding.bottom.portraitChatInputEdit.windowToken, 0
            )
            binding.bottom.portraitChatInputEdit.clearFocus()
        }, delay)
    }

    /**
     * 初始化子Fragment
     */
    private fun initChildFragments() {
        // Removes any child fragments already under the two tags, then adds the two lazy instances
        // hidden in the action container. Adding an instance that is still added throws
        // IllegalStateException, which is why removal comes first; the recovery paths in
        // switchToEmoji and switchToMoreAction call this again. The container is shown while
        // adding and hidden at the end.
        try {
            Log.d(TAG, "开始初始化子Fragment")

            // 设置输入操作容器默认显示
            binding.bottom.portraitChatInputActionContainer.visible()

            // 先移除已有的子Fragment（如果存在）
            val existingEmojiFragment =
                childFragmentManager.findFragmentByTag("emoji_fragment")
            // The tagged fragments may be these same instances (during recovery) or copies
            // restored by the fragment manager after recreation.
            val existingMoreActionFragment =
                childFragmentManager.findFragmentByTag("more_action_fragment")

            // The removals go in their own transaction so they are finished before the same
            // instances are added again.
            val transaction = childFragmentManager.beginTransaction()

            // 如果已存在，先移除
            if (existingEmojiFragment != null) {
                Log.d(TAG, "移除已存在的表情Fragment")
                transaction.remove(existingEmojiFragment)
            }

            if (existingMoreActionFragment != null) {
                Log.d(TAG, "移除已存在的更多操作Fragment")
                transaction.remove(existingMoreActionFragment)
            }

            // commitNow runs the removal at once. A plain commit would still be queued when the
            // add below runs.
            transaction.commitNow()

            // 重新添加Fragment
            childFragmentManager.beginTransaction()
                .add(
                    R.id.portrait_chat_input_action_container,
                    moreActionFragment,
                    "more_action_fragment"
                )
                .add(
                    R.id.portrait_chat_input_action_container,
                    emojiFragment,
                    "emoji_fragment"
                )
                // 确保添加后隐藏，等待显示
                .hide(emojiFragment)
                .hide(moreActionFragment)
                .commitNow()

            // 初始状态下，隐藏输入操作容器
            binding.bottom.portraitChatInputActionContainer.gone()

            // Both fragments now exist with views inside the container. The panel switches only
            // hide and show them from here on.
            Log.d(TAG, "子Fragment初始化成功")
        } catch (e: Exception) {
            // A failure only logs. Later transactions that refer to fragments which were never
            // added will throw, and those are caught in the callers.
            Log.e(TAG, "子Fragment初始化失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {
        // 返回按钮
        binding.top.portraitChatBack.setOnClickListener {
            // Back pops the host activity's fragment back stack. This fragment does not remove
            // itself.
            activity?.supportFragmentManager?.popBackStack()
        }

        // 更多按钮
        binding.top.portraitChatMore.setOnClickListener {
            // Opens the settings menu with four rows: remark, unfollow, a mute toggle started from
            // the friend's current isMute, and a hint row. The popup is kept in the popupWindow
            // field so the unfollowResult flow can close it later.
            RelationTracker.click(
                "message_detail",
                "single_message_obj_settings",
                trackCtxMap
            )

            // Each row type is registered with its delegate before the items are set, so the list
            // builder knows how to draw Text, Toggle and Hint rows.
            popupWindow = CommonPopupWindow.Builder(context!!)
                .setDelegate(
                    ListItemDelegate.Builder()
                        .use {
                            it.register(TextItemDelegate.Text::class.java, TextItemDelegate())
                            it.register(ToggleItemDelegate.Toggle::class.java, ToggleItemDelegate())
                            it.register(HintItemDelegate.Hint::class.java, HintItemDelegate())
                        }
                        .setItems(
                            listOf(
                                TextItemDelegate.Text("设置备注", SetRemarkClickListener(this)),
                                TextItemDelegate.Text("取消关注", UnfollowClickListener(this)),
                                ToggleItemDelegate.Toggle(
                                    "免打扰",
                                    TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute,
                                    MuteSwitchListener(this)
                                ),
                                HintItemDelegate.Hint("更多设置", "需前往TapTap", MoreSettingsClickListener(this)),
                            )
                        )
                        .build()
                )
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
            // 展示
            popupWindow?.showAsDropDown(binding.top.portraitChatMore)
            // The menu's view-tracking events are sent only if showAsDropDown actually left the
            // popup showing.
            if (popupWindow?.isShowing == true) {
                RelationTracker.view(
                    "message_detail",
                    "message_obj_settings_silence_switch",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ),
                    mapOf(
                        Pair(
                            "item_status",
                            if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) {
                                "on"
                            } else {
                                "off"
                            }
                        )
                    )
                )
                RelationTracker.view(
                    "message_detail",
                    "message_obj_settings_more_settings",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    )
                )
                RelationTracker.view(
                    "message_detail",
                    "message_obj_settings_item",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ),
                    mapOf("item_key" to "set_remark")
                )
                RelationTracker.view(
                    "message_detail",
                    "message_obj_settings_item",
                    mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                    ),
                    mapOf("item_key" to "not_follow")
                )

            }

        }

        // 表情按钮
        binding.bottom.portraitChatEmojiIcon.setOnClickListener {
            // 如果表情面板已经显示，则切换到键盘
            if (emojiFragment.isVisible) {
                // Pressing the icon while the emoji panel shows switches to the keyboard without
                // collapsing the container. The steps run in this order: save the container
                // height, set the switch flag, hide both panels at once, mark the panel as
                // KEYBOARD, then focus and show the keyboard. While the flag is set,
                // adjustInputActionContainerHeight keeps the saved height.
                Log.d(TAG, "表情面板已显示，点击键盘图标调起键盘")
                // 切换图标为表情键盘图标
                binding.bottom.portraitChatEmojiIcon.setImageResource(
                    R.drawable.inout_emoji_icon
                )
                
                // 保存当前表情面板高度
                emojiToKeyboardHeight = binding.bottom.portraitChatInputActionContainer.height
                // Saved in emojiToKeyboardHeight because adjustInputActionContainerHeight reads it
                // during the switch. The keyboard listeners set it back to 0 once the keyboard is
                // up.
                Log.d(TAG, "保存当前表情面板高度: $emojiToKeyboardHeight")
                
                // 设置从表情面板切换到键盘的标志
                switchingFromEmojiToKeyboard = true
                
                // 隐藏表情和更多操作面板并立即提交
                childFragmentManager.beginTransaction()
                    .hide(emojiFragment)
                    .hide(moreActionFragment)
                    .commitNow()
                
                // 更新当前面板类型
                currentPanelType = PanelType.KEYBOARD
                
                // 立即请求焦点
                binding.bottom.portraitChatInputEdit.requestFocus()
                
                // 强制显示键盘，失败时依次尝试备用方法
                binding.bottom.portraitChatInputEdit.post {
                    // The fallbacks run only if a call throws. Each successful path clears the
                    // switch flag after 500 ms, in case no keyboard listener has already cleared
                    // it.
                    try {
                        // 主要方法：使用imeService
                        imeService.showSoftInput(
                            binding.bottom.portraitChatInputEdit,
                            InputMethodManager.SHOW_FORCED
                        )
                        
                        // 延迟重置标志
                        binding.bottom.portraitChatInputEdit.postDelayed({
                            // 500 ms is a time limit so the flag never stays set if the keyboard
                            // listeners never report the keyboard.
                            switchingFromEmojiToKeyboard = false
                            Log.d(TAG, "重置从表情面板切换到键盘的标志")
                        }, 500)
                    } catch (e: Exception) {
                        Log.e(TAG, "强制显示键盘失败: ${e.message}")
                        // 备用方法1：使用activity的window
                        try {
                            // Asks the window to keep the keyboard visible. This changes the soft
                            // input mode for the whole activity, not just this field.
                            activity?.window?.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            )
                            
                            // 延迟重置标志
                            binding.bottom.portraitChatInputEdit.postDelayed({
                                switchingFromEmojiToKeyboard = false
                                Log.d(TAG, "重置从表情面板切换到键盘的标志(备用方法1)")
                            }, 500)
                        } catch (e2: Exception) {
                            // Last option: a gentle SHOW_IMPLICIT request.
                            Log.e(TAG, "备用方法1显示键盘失败: ${e2.message}")
                            // 备用方法2：使用普通显示模式
                            try {
                                imeService.showSoftInput(
                                    binding.bottom.portraitChatInputEdit,
                                    InputMethodManager.SHOW_IMPLICIT
                                )
                                
                                // 延迟重置标志
                                binding.bottom.portraitChatInputEdit.postDelayed({
                                    switchingFromEmojiToKeyboard = false
                                    Log.d(TAG, "重置从表情面板切换到键盘的标志(备用方法2)")
                                }, 500)
                            } catch (e3: Exception) {
                                // Even if every way of showing the keyboard fails, the flag is
                                // cleared at once, so the container cannot stay fixed at the emoji
                                // height.
                                Log.e(TAG, "备用方法2显示键盘失败: ${e3.message}")
                                // 保底措施：即使失败也要重置标志
                                switchingFromEmojiToKeyboard = false
                            }
                        }
                    }
                }
            } else {
                // 切换到表情面板
                Log.d(TAG, "表情面板未显示，点击图标切换到表情面板")
                // The icon is swapped to the keyboard drawable while the emoji panel is up.
                // switchToEmoji sets it again.
                binding.bottom.portraitChatEmojiIcon.setImageResource(
                    R.drawable.input_keyboard_icon
                )
                switchToEmoji()
            }
        }

        // 添加按钮
        binding.bottom.portraitChatMoreActionIcon.setOnClickListener {
            // The plus icon always opens the more-actions panel, even if it is already open.
            switchToMoreAction()
        }

        // 发送按钮
        binding.bottom.portraitChatSendButton.setDebounceClickListener {
            // Sends the current field text. A send-only callback is matched by a fresh UUID,
            // removes itself on its first result and clears the field only on success. The
            // keyboard is hidden before the send.
            RelationTracker.click(
                "message_detail",
                "message_send_btn",
                mapOf(
                    "message_obj_type" to "userMsg",
                    "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                ),
                mapOf(
                    "block" to "message_input"
                )
            )
            // The random id links the server result to this tap, so results for other messages
            // (including earlier sends) are ignored.
            val sendId = UUID.randomUUID().toString()
            val sendCallback = object : MessageSendStateCallback {
                override fun onSendMessageResult(
                    result: Boolean,
                    message: MessageItem,
                    status: Int
                ) {
                    // Any result with another id is ignored, and this callback stays registered
                    // until its own result arrives.
                    if (message.sendMessageId != sendId) return
                    TapRelationInternal.unregisterMessageStateCallback(this)
                    // 发送成功后清空输入框
                    if (result) {
                        runOnMain {
                            binding.bottom.portraitChatInputEdit.text.clear()
                        }
                    }
                }
            }
            // Registered before sending so that even a result that comes back at once is seen.
            TapRelationInternal.registerMessageStateCallback(sendCallback)
            // The keyboard is hidden right away. The field still keeps its text until the send
            // succeeds.
            hideSoftInput()
            activityViewModel.sendMessage(
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
                sendId,
                binding.bottom.portraitChatInputEdit.text.toString()
            )
        }
    }

    /**
     * Keyboard report from TapRelationInternal, used alongside the layout and insets listeners.
     * Unlike the layout listener, a positive height sets KEYBOARD and adjusts the container on
     * every call, not only on a change. A height of 0 or less collapses the container only if the
     * state was KEYBOARD.
     */
    private val keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHeightChanged(visibleHeight: Int, keyboardHeight: Int) {
            // 键盘高度变化，作为备份方式，也会触发adjustInputActionContainerHeight方法
            if (keyboardHeight > 0) {
                // The same valid-height rule as the layout listener: subtract the navigation bar,
                // require more than 100 px, and keep only the first such value.
                lastKeyboardHeight = keyboardHeight
                
                // 保存有效键盘高度(排除导航栏高度)
                val navBarHeight = getNavigationBarHeight()
                val actualKeyboardHeight = keyboardHeight - navBarHeight
                
                // 只保存首次获得的有效键盘高度
                if (actualKeyboardHeight > 100 && lastValidKeyboardHeight <= 0) {
                    // Example: keyboardHeight 900 and a 130 px navigation bar give 770 px, stored
                    // if nothing was stored before.
                    lastValidKeyboardHeight = actualKeyboardHeight
                    Log.d(TAG, "保存有效键盘高度: $lastValidKeyboardHeight")
                }
                
                // 设置当前面板状态为键盘
                currentPanelType = PanelType.KEYBOARD
                
                // 如果正在从表情面板切换到键盘，不立即调整高度，等待键盘稳定
                if (switchingFromEmojiToKeyboard) {
                    Log.d(TAG, "键盘已显示，重置从表情面板切换到键盘的标志")
                    // 延迟重置
                    binding.bottom.portraitChatInputEdit.postDelayed({
                        switchingFromEmojiToKeyboard = false
                        // 重置表情面板高度记录
                        emojiToKeyboardHeight = 0
                        adjustInputActionContainerHeight(true)
                    }, 300)
                } else {
                    adjustInputActionContainerHeight(true)
                }
                
                // 确保消息列表滚动到底部
                if (messageAdapter.itemCount > 0) {
                    binding.portraitChatRv.post {
                        binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                    }
                }
            } else {
                // 键盘隐藏
                if (currentPanelType == PanelType.KEYBOARD) {
                    // Clears the switch state so a keyboard that closes in the middle of a switch
                    // does not leave the container fixed at the emoji height.
                    currentPanelType = PanelType.NONE
                    
                    // 如果正在从表情面板切换到键盘，重置标志
                    if (switchingFromEmojiToKeyboard) {
                        switchingFromEmojiToKeyboard = false
                        // 重置表情面板高度记录
                        emojiToKeyboardHeight = 0
                    }
                    
                    adjustInputActionContainerHeight(false)
                }
            }
        }
    }

    /**
     * 初始化输入框监听器
     */
    private fun initEdit() {
        // Registers the keyboard callback, restores any saved draft and attaches the focus and
        // text listeners. onDestroyView unregisters the callback.
        TapRelationInternal.registerKeyboardChangeCallback(keyboardChangeCallback)

        val draft: String =
            MessengerDataStore.getDraft(TapRelationInternal.currentChattingFriend.user.sdkUserId)
        // A non-empty draft is put back into the field and the send button replaces the plus icon.
        // The code then goes straight to keyboard input, so switchToInput needs the child
        // fragments that initChildFragments added earlier.
        if (draft.isNotEmpty()) {
            // The field is cleared before the draft is appended, so the draft is not added on top
            // of existing text.
            binding.bottom.portraitChatInputEdit.text.clear()
            binding.bottom.portraitChatInputEdit.text.append(draft)
            binding.bottom.portraitChatSendButton.visible()
            binding.bottom.portraitChatMoreActionIcon.gone()
            // switchToInput focuses the field and asks for the keyboard shortly afterwards.
            switchToInput()
        }
        // 输入框焦点监听
        binding.bottom.portraitChatInputEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the field shows the container, hides the quick-message row and hides
                // both panels. commitAllowingStateLoss means a focus change that arrives after the
                // state was saved does not throw.
                binding.bottom.portraitChatInputActionContainer.visible()
                // 当键盘显示时，确保隐藏快捷消息列表
                binding.bottom.portraitChatQuickMessageRv.gone()
                childFragmentManager.beginTransaction()
                    .hide(emojiFragment)
                    .hide(moreActionFragment)
                    .commitAllowingStateLoss()
                // The icon is put back to the emoji drawable, so the next press opens the emoji
                // panel.
                binding.bottom.portraitChatEmojiIcon.setImageResource(
                    R.drawable.inout_emoji_icon
                )
            }
        }

        // 输入框文本监听
        binding.bottom.portraitChatInputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 无需实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 无需实现
            }

            // The send button and the plus icon take turns: an empty field shows plus, and any
            // text shows send. setText and append both trigger this, including the draft restore
            // above.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.bottom.portraitChatMoreActionIcon.visible()
                    binding.bottom.portraitChatSendButton.gone()
                } else {
                    binding.bottom.portraitChatSendButton.visible()
                    binding.bottom.portraitChatMoreActionIcon.gone()
                }
            }
        })
    }

    /**
     * 初始化消息列表
     */
    private fun initMessageList() {
        // A vertical list that starts at the top. New rows are appended at the end, and the code
        // scrolls to the last index to show the newest.
        binding.portraitChatRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.portraitChatRv.adapter = messageAdapter
        // Starts empty. The first real list arrives through the chatMessageList flow after the
        // delayed fetch below.
        messageAdapter.setMessageList(emptyList())
        binding.portraitChatRv.addItemDecoration(MessageItemDecoration())
        // Fixed size tells RecyclerView that content changes do not change its own size. Resizes
        // from the container still reach it through normal layout.
        binding.portraitChatRv.setHasFixedSize(true)

        messageAdapter.setOnItemClickListener(object :
            MessageListAdapter.OnImageMessageClickListener {
            // Opens the image viewer on the whole dataSet as the image list, starting at the
            // tapped position. For each row it uses that row's message_image_only_image view as
            // the view the image opens from.
            override fun onImageMessageClick(view: View, message: MessageItem, position: Int) {
                val uInstance: OpenImage = OpenImage
                    .with(context)
                    .setClickRecyclerView(
                        binding.portraitChatRv
                    ) { _, _ ->
                        R.id.message_image_only_image
                    }
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                    .setImageUrlList(messageAdapter.dataSet)
                    .setOnItemClickListener { _, _, _ -> }
                    .setOnItemLongClickListener { _, _, _ -> }

                // Adds a 32 px by 32 px download button in the bottom-right corner with 20 px
                // margins. The values are converted with toPx, then the viewer is shown at the
                // clicked position.
                uInstance.setShowDownload(
                    DownloadParams().apply {
                        setDownloadSrc(R.drawable.download_icon)

                        setDownloadLayoutParams(
                            FrameLayout.LayoutParams(
                                32f.toPx(),
                                32f.toPx()
                            ).apply {
                                gravity = Gravity.END or Gravity.BOTTOM

                                rightMargin = 20f.toPx()
                                bottomMargin = 20f.toPx()
                            })
                    }
                )
                    .setClickPosition(position)
                    .show()
            }
        })
        // Pull-to-refresh is enabled from the start. messageRequestCallback turns it off once
        // prevPage comes back empty.
        binding.portraitChatRv.setActionEnable(true)
        // Each pull asks for the page before prevPage. The result is prepended through the
        // appendHistoryMessageList flow.
        binding.portraitChatRv.onRefresh = {
            // 分页获取消息列表
            activityViewModel.fetchChatMessageList(
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
                prevPage,
                messageRequestCallback
            )
        }
        // Long press on any row opens the copy/delete menu built by handlerItemLongClick.
        messageAdapter.setOnItemLongClickListener(object : MessageListAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                view: View,
                viewHolder: BaseMessageVH,
                message: MessageItem,
                position: Int
            ) {
                handlerItemLongClick(position, view, message)
            }
        })

        // 发送获取历史消息请求
        view?.postDelayed({
            // The first history load is delayed 200 ms after the view exists and passes no cursor.
            // Its callback stores the first prevPage.
            activityViewModel.fetchChatMessageList(
                TapRelationInternal.currentChattingFriend.user.sdkUserId,
                callback = messageRequestCallback
            )
        }, 200)

        // Avatar loaded with Glide and cropped to a circle. Glide ties the request to this
        // fragment's context.
        Glide.with(requireContext())
            .load(TapRelationInternal.currentChattingFriend.user.avatar)
            .circleCrop()
            .into(binding.top.portraitChatFriendAvatar)
        // Name uses the getName extension on the friend item, and the setAlias flow sets it again
        // later.
        binding.top.portraitChatFriendName.text = (TapRelationInternal.currentChattingFriend.getName())

        // The mute icon follows the friend's isMute at open time. The realtimeMuteMessage flow
        // updates it later.
        if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) {
            binding.top.portraitChatMute.visible()
        } else {
            binding.top.portraitChatMute.gone()
        }
        // Starting status comes from the friend item. After that,
        // MessengerDataStore.chattingFriendActivityStatus updates it.
        updateActivityStatus(TapRelationInternal.currentChattingFriend.activityStatus.label)

        // 根布局高度变小时（键盘弹出），首次滚动消息列表到底部
        binding.root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom && !hasInitScrolled) {
                // 键盘显示时，如果还未初始滚动，则执行滚动
                hasInitScrolled = true
                // Runs once: the first time the root's bottom moves up (keyboard or panel
                // opening), the list jumps to the last row. hasInitScrolled stops this from
                // repeating.
                binding.portraitChatRv.post {
                    if (messageAdapter.itemCount > 0) {
                        binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * 初始化快捷消息列表
     */
    private fun initQuickMessageList() {
        // Quick messages scroll sideways in a single row.
        binding.bottom.portraitChatQuickMessageRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.bottom.portraitChatQuickMessageRv.adapter = quickMessageAdapter

        quickMessageAdapter.setOnItemClickListener(object :
            OnQuickMessageItemClickListener {
            // Each tap sends right away with a fresh UUID. The matching callback only removes
            // itself, because quick sends do not touch the input field.
            override fun onQuickMessageClick(quickMessage: QuickMessage, position: Int) {
                val sendId = UUID.randomUUID().toString()
                val sendCallback = object : MessageSendStateCallback {
                    override fun onSendMessageResult(
                        result: Boolean,
                        message: MessageItem,
                        status: Int
                    ) {
                        if (message.sendMessageId != sendId) return
                        TapRelationInternal.unregisterMessageStateCallback(this)
                    }
                }
                TapRelationInternal.registerMessageStateCallback(sendCallback)
                // A blank sharing objType means a plain text quick message. Anything else is sent
                // as a sharing message to a one-item list of receivers.
                if (quickMessage.sharing.messageParams.objType.isEmpty()) {
                    activityViewModel.sendMessage(
                        TapRelationInternal.currentChattingFriend.user.sdkUserId,
                        sendId,
                        quickMessage.text
                    )
                } else {
                    activityViewModel.sendSharingMessage(
                        listOf(TapRelationInternal.currentChattingFriend.user.sdkUserId),
                        sendId = sendId,
                        sharing = quickMessage.sharing
                    )
                }
            }
        })
    }

    /**
     * 初始化所有视图
     */
    private fun initViews() {
        // initEdit runs first because it may call switchToInput, and it registers the keyboard
        // callback before the other listeners exist. initChildFragments has already run in
        // onViewCreated.
        initEdit()
        initClickListeners()
        initMessageList()
        initQuickMessageList()
    }

    /**
     * 注册消息发送状态回调
     */
    private fun initData() {
        // Registers the long-lived send-state listener that updates sending rows. onDestroyView
        // removes it.
        TapRelationInternal.registerMessageStateCallback(messageSendStateCallback)
    }

    /**
     * 测量面板高度并更新预估值
     * 在面板切换前调用，确保获取准确的高度
     */
    private fun measurePanelHeights() {
        // Measures both panels at the root's exact width with unspecified height. Any panel below
        // 200 px is raised to a third of the screen. If either fragment has no view yet it returns
        // early and leaves both heights as they were. If measuring throws, only heights that are
        // still 0 get the default. Example: 150 px measured on a 2340 px screen becomes 780.
        try {
            Log.d(TAG, "开始测量面板高度")
            
            // 检查Fragment是否已经创建视图
            if (emojiFragment.view == null || moreActionFragment.view == null) {
                // Both fields stay as they were, so callers still check for values of 0 or less
                // afterwards.
                Log.e(TAG, "Fragment视图未创建，无法测量高度")
                return
            }
            
            // 测量表情面板高度
            val emojiView = emojiFragment.view
            if (emojiView != null) {
                // The width must be EXACTLY the root width, because the panel's row layout and so
                // its height depend on it. Height is left unspecified to get the content height.
                emojiView.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredEmojiHeight = emojiView.measuredHeight
                // A 0 measurement leaves the old value. The 200 px floor below then replaces it.
                if (measuredEmojiHeight > 0) {
                    emojiPanelHeight = measuredEmojiHeight
                    Log.d(TAG, "测量表情面板高度: $emojiPanelHeight")
                } else {
                    Log.e(TAG, "表情面板测量高度为0")
                }
            } else {
                Log.e(TAG, "表情面板视图为null")
            }

            // 测量更多操作面板高度
            val moreActionView = moreActionFragment.view
            if (moreActionView != null) {
                moreActionView.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val measuredMoreHeight = moreActionView.measuredHeight
                if (measuredMoreHeight > 0) {
                    moreActionsPanelHeight = measuredMoreHeight
                    Log.d(TAG, "测量更多操作面板高度: $moreActionsPanelHeight")
                } else {
                    Log.e(TAG, "更多操作面板测量高度为0")
                }
            } else {
                Log.e(TAG, "更多操作面板视图为null")
            }

            // 如果仍然无法获取有效的面板高度，使用屏幕高度的一定比例作为默认值
            val defaultHeight = resources.displayMetrics.heightPixels / 3
            // Because of this floor, any height stored by a completed measurement is at least 200,
            // or a third of the screen if that is less.
            if (emojiPanelHeight < 200) {
                emojiPanelHeight = defaultHeight
                Log.d(TAG, "表情面板高度太小，使用默认高度: $emojiPanelHeight")
            }
            if (moreActionsPanelHeight < 200) {
                moreActionsPanelHeight = defaultHeight
                Log.d(TAG, "更多操作面板高度太小，使用默认高度: $moreActionsPanelHeight")
            }
            
            // 日志输出最终的面板高度
            Log.d(TAG, "最终面板高度 - 表情: $emojiPanelHeight, 更多操作: $moreActionsPanelHeight")
        } catch (e: Exception) {
            Log.e(TAG, "测量面板高度失败: ${e.message}")
            e.printStackTrace()
            
            // 出错时使用默认高度
            val defaultHeight = resources.displayMetrics.heightPixels / 3
            // In the error path, existing nonzero heights are kept and only missing ones are set
            // to the default.
            if (emojiPanelHeight == 0) {
                emojiPanelHeight = defaultHeight
            }
            if (moreActionsPanelHeight == 0) {
                moreActionsPanelHeight = defaultHeight
            }
            Log.d(TAG, "使用默认面板高度: $defaultHeight")
        }
    }

    /**
     * 切换到表情面板
     */
    private fun switchToEmoji() {
        // Opens the emoji panel. currentPanelType becomes EMOJI before the keyboard is hidden, so
        // the keyboard listeners see a non-KEYBOARD state and do not collapse the container. The
        // container is shown at once, and the fragment switch runs 50 ms later. A failure falls
        // back to rebuilding the child fragments, and then to resetActionContainer.
        try {
            // 先隐藏键盘
            hideSoftInput()
            
            // 设置当前面板状态
            currentPanelType = PanelType.EMOJI
            
            // 更新图标
            binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.input_keyboard_icon)
            
            // 隐藏快捷消息列表
            binding.bottom.portraitChatQuickMessageRv.gone()
            
            // 如果面板高度未测量或为0，尝试测量一次
            if (emojiPanelHeight <= 0) {
                // Measures only when no height is known yet. If the fragment views are missing,
                // the last valid keyboard height is used so the panel gets a real height.
                measurePanelHeights()
                
                // 如果测量后高度仍然为0，使用键盘高度作为备选
                if (emojiPanelHeight <= 0 && lastValidKeyboardHeight > 0) {
                    Log.d(TAG, "表情面板高度无效，使用键盘高度: $lastValidKeyboardHeight")
                    emojiPanelHeight = lastValidKeyboardHeight
                }
            }
            
            // 在显示Fragment前先显示容器
            binding.bottom.portraitChatInputActionContainer.visible()
            
            // 延迟显示Fragment
            binding.root.postDelayed({
                // The 50 ms delay lets the keyboard hide request run first. Fragments that were
                // detached are attached again in the same transaction before being shown.
                try {
                    // 显示表情面板
                    val transaction = childFragmentManager.beginTransaction()
                    
                    // 确保Fragment已经附加到容器中
                    if (emojiFragment.isDetached) {
                        Log.d(TAG, "表情Fragment已分离，重新附加")
                        transaction.attach(emojiFragment)
                    }
                    
                    if (moreActionFragment.isDetached) {
                        transaction.attach(moreActionFragment)
                    }
                    
                    transaction.hide(moreActionFragment)
                    transaction.show(emojiFragment)
                    // commitNow makes the emoji fragment visible before
                    // adjustInputActionContainerHeight posts its work, so the height is set with
                    // the panel's content already in place.
                    transaction.commitNow()
                    
                    // 调整高度
                    adjustInputActionContainerHeight(true)
                    
                    Log.d(TAG, "切换到表情面板 - 面板高度: $emojiPanelHeight")
                } catch (e: Exception) {
                    Log.e(TAG, "切换到表情面板失败: ${e.message}")
                    e.printStackTrace()
                    
                    // 尝试恢复表情面板
                    try {
                        // Rebuilds both child fragments through initChildFragments, remeasures
                        // them and shows the panel again. If that also throws,
                        // resetActionContainer collapses everything.
                        Log.d(TAG, "尝试恢复表情面板")
                        
                        // 尝试完全移除和重新添加Fragment
                        childFragmentManager.beginTransaction()
                            .remove(emojiFragment)
                            .remove(moreActionFragment)
                            .commitNow()
                        
                        // 强制重新初始化Fragment
                        initChildFragments()
                        
                        // 确保Fragment已经测量过高度
                        measurePanelHeights()
                        
                        // 显示表情面板
                        childFragmentManager.beginTransaction()
                            .hide(moreActionFragment)
                            .show(emojiFragment)
                            .commitNow()
                        
                        // 调整容器高度
                        adjustInputActionContainerHeight(true)
                        
                        Log.d(TAG, "恢复表情面板成功")
                    } catch (e2: Exception) {
                        Log.e(TAG, "恢复表情面板失败: ${e2.message}")
                        e2.printStackTrace()
                        
                        // 最后的尝试：重置并隐藏容器
                        resetActionContainer()
                    }
                }
            }, 50)
        } catch (e: Exception) {
            // Errors before the delayed block is posted also end in resetActionContainer.
            Log.e(TAG, "switchToEmoji外部异常: ${e.message}")
            e.printStackTrace()
            
            // 出错时隐藏容器
            resetActionContainer()
        }
    }

    /**
     * 切换到键盘输入
     */
    private fun switchToInput() {
        // Moves from any panel to keyboard input. It saves the previous state, marks KEYBOARD,
        // hides both panels at once and hides the quick-message row. If no keyboard height is
        // known, it takes a panel height instead. After such seeding, the listeners stop replacing
        // it, because they store a value only while it is 0 or less.
        try {
            Log.d(TAG, "切换到键盘输入 - 当前面板类型: $currentPanelType")
            
            // 记录原来的面板类型，用于判断是否从表情面板切换
            val prevPanelType = currentPanelType
            // Setting KEYBOARD first means the layout, insets and keyboard listeners treat the
            // keyboard's appearance as already expected and do not switch state again.
            currentPanelType = PanelType.KEYBOARD

            // 隐藏表情和更多操作面板
            childFragmentManager.beginTransaction()
                .hide(emojiFragment)
                .hide(moreActionFragment)
                .commitNow()

            // 隐藏快捷消息列表
            binding.bottom.portraitChatQuickMessageRv.gone()

            // 如果lastValidKeyboardHeight无效，使用备用高度
            if (lastValidKeyboardHeight <= 0) {
                // 尝试使用表情面板或更多操作面板高度
                if (emojiPanelHeight > 0) {
                    Log.d(TAG, "没有有效键盘高度，使用表情面板高度: $emojiPanelHeight")
                    // Example: no keyboard measured yet and an emoji panel of 780 px: the
                    // container is sized to 780 before the keyboard opens.
                    lastValidKeyboardHeight = emojiPanelHeight
                } else if (moreActionsPanelHeight > 0) {
                    Log.d(TAG, "没有有效键盘高度，使用更多操作面板高度: $moreActionsPanelHeight")
                    lastValidKeyboardHeight = moreActionsPanelHeight
                }
            }
            
            // 调整容器高度
            adjustInputActionContainerHeight(true)

            // 聚焦输入框
            binding.bottom.portraitChatInputEdit.requestFocus()

            // 延迟显示键盘，确保面板隐藏完成
            if (prevPanelType == PanelType.EMOJI) {
                // From the emoji panel the keyboard is shown after 50 ms with SHOW_IMPLICIT. If
                // that throws, the window's soft input mode is set to visible instead.
                Log.d(TAG, "从表情面板切换到键盘，使用强制方式显示键盘")
                binding.bottom.portraitChatInputEdit.postDelayed({
                    try {
                        // 尝试显示软键盘
                        imeService.showSoftInput(
                            binding.bottom.portraitChatInputEdit,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "显示键盘失败: ${e.message}")
                        // 尝试软模式
                        activity?.window?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        )
                    }
                }, 50)
            } else {
                // 普通方式显示键盘
                binding.bottom.portraitChatInputEdit.postDelayed({
                    // From other states the keyboard is asked for after 100 ms with no flags,
                    // giving the panel-hiding commit time to take effect.
                    imeService.showSoftInput(
                        binding.bottom.portraitChatInputEdit,
                        0
                    )
                }, 100)
            }
        } catch (e: Exception) {
            // Failures are only logged. currentPanelType stays KEYBOARD even if the keyboard never
            // appears.
            Log.e(TAG, "切换到键盘输入失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 切换到更多操作面板
     */
    private fun switchToMoreAction() {
        // Opens the more-actions panel in the same order as switchToEmoji: set MORE_ACTIONS before
        // hiding the keyboard, show the container, then swap fragments 50 ms later. It also puts
        // the emoji icon back, since the emoji panel is not the one open.
        try {
            // 先隐藏键盘
            hideSoftInput()
            
            // 设置当前面板状态
            currentPanelType = PanelType.MORE_ACTIONS
            
            // 更新表情图标
            binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.inout_emoji_icon)
            
            // 隐藏快捷消息列表
            binding.bottom.portraitChatQuickMessageRv.gone()
            
            // 如果面板高度未测量或为0，尝试测量一次
            if (moreActionsPanelHeight <= 0) {
                // When measuring gives nothing, the fallback order is the known keyboard height
                // first, then the emoji panel height.
                measurePanelHeights()
                
                // 如果测量后高度仍然为0，使用键盘高度作为备选
                if (moreActionsPanelHeight <= 0) {
                    if (lastValidKeyboardHeight > 0) {
                        Log.d(TAG, "更多操作面板高度无效，使用键盘高度: $lastValidKeyboardHeight")
                        moreActionsPanelHeight = lastValidKeyboardHeight
                    } else if (emojiPanelHeight > 0) {
                        // 如果表情面板高度有效，使用它作为备选
                        Log.d(TAG, "更多操作面板高度无效，使用表情面板高度: $emojiPanelHeight")
                        moreActionsPanelHeight = emojiPanelHeight
                    }
                }
            }
            
            // 在显示Fragment前先显示容器
            binding.bottom.portraitChatInputActionContainer.visible()
            
            // 延迟显示Fragment
            binding.root.postDelayed({
                // Attaches any detached fragment, hides emoji and shows more-actions in one
                // commitNow before the height is adjusted.
                try {
                    // 显示更多操作面板
                    val transaction = childFragmentManager.beginTransaction()
                    
                    // 确保Fragment已经附加到容器中
                    if (emojiFragment.isDetached) {
                        transaction.attach(emojiFragment)
                    }
                    
                    if (moreActionFragment.isDetached) {
                        Log.d(TAG, "更多操作Fragment已分离，重新附加")
                        transaction.attach(moreActionFragment)
                    }
                    
                    transaction.hide(emojiFragment)
                    transaction.show(moreActionFragment)
                    transaction.commitNow()
                    
                    // 调整高度
                    adjustInputActionContainerHeight(true)
                    
                    Log.d(TAG, "切换到更多操作面板 - 面板高度: $moreActionsPanelHeight")
                } catch (e: Exception) {
                    Log.e(TAG, "切换到更多操作面板失败: ${e.message}")
                    e.printStackTrace()
                    
                    // 尝试恢复面板
                    try {
                        // Removes both child fragments, adds them again through initChildFragments
                        // and remeasures before showing a panel. A second failure ends in
                        // resetActionContainer.
                        Log.d(TAG, "尝试恢复更多操作面板")
                        
                        // 移除和重新添加Fragment
                        childFragmentManager.beginTransaction()
                            .remove(emojiFragment)
                            .remove(moreActionFragment)
                            .commitNow()
                        
                        // 强制重新初始化Fragment
                        initChildFragments()
                        
                        // 确保Fragment已经测量过高度
                        measurePanelHeights()
                        
                        // 显示表情面板
                        childFragmentManager.beginTransaction()
                            .hide(moreActionFragment)
                            .show(emojiFragment)
                            .commitNow()
                        
                        // 调整容器高度
                        adjustInputActionContainerHeight(true)
                        
                        Log.d(TAG, "恢复更多操作面板成功")
                    } catch (e2: Exception) {
                        Log.e(TAG, "恢复更多操作面板失败: ${e2.message}")
                        e2.printStackTrace()
                        
                        // 最后的尝试：重置并隐藏容器
                        resetActionContainer()
                    }
                }
            }, 50)
        } catch (e: Exception) {
            // Errors before the delayed block is posted collapse the container through
            // resetActionContainer.
            Log.e(TAG, "switchToMoreAction外部异常: ${e.message}")
            e.printStackTrace()
            
            // 出错时隐藏容器
            resetActionContainer()
        }
    }

    /**
     * 重置action容器
     */
    private fun resetActionContainer(): Result<Unit> {
        // Collapses everything back to the plain input bar and wraps the work in runCatching, so
        // failures are logged and returned as a Result, never thrown. Nothing happens when the
        // fragment is detached. The quick-message row comes back only if there are quick messages
        // and the previous state was neither panel.
        return runCatching {
            if (!isDetached) {
                // 记录之前的面板类型，用于决定是否显示快捷消息列表
                val previousPanelType = currentPanelType
                
                // 先重置面板类型
                currentPanelType = PanelType.NONE
                
                // 隐藏键盘
                hideSoftInput()
                
                // 隐藏Fragment
                childFragmentManager.beginTransaction()
                    .hide(emojiFragment)
                    .hide(moreActionFragment)
                    .commitAllowingStateLoss()
                
                // 重置图标
                binding.bottom.portraitChatEmojiIcon.setImageResource(
                    R.drawable.inout_emoji_icon
                )
                
                // 清除输入框焦点
                binding.bottom.portraitChatInputEdit.clearFocus()
                
                // 隐藏容器
                adjustInputActionContainerHeight(false)

                // 有快捷消息数据，且之前不是在表情面板或更多操作面板状态才显示
                val quickMessages = activityViewModel.quickMessageList.value
                // Example: previous state KEYBOARD with three quick messages: the row comes back
                // after 300 ms. Previous state EMOJI with the same data: the row stays hidden.
                if (quickMessages.isNullOrEmpty() || 
                    previousPanelType == PanelType.EMOJI || 
                    previousPanelType == PanelType.MORE_ACTIONS) {
                    // 没有快捷消息数据，或者是从表情面板/更多操作面板回到输入框，保持隐藏
                    binding.bottom.portraitChatQuickMessageRv.gone()
                    
                    // 记录没有显示快捷消息列表的原因
                    if (quickMessages?.isNotEmpty() == true) {
                        Log.d(TAG, "保持快捷消息隐藏 - 之前的面板类型: $previousPanelType")
                    }
                } else {
                    // Runs in the view lifecycle scope, so the delayed show is cancelled if the
                    // view is destroyed during the 300 ms wait.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300) // 延迟显示快捷消息列表
                        // 再次检查当前状态，确保没有被其他操作改变
                        if (currentPanelType == PanelType.NONE && !isDetached) {
                            // Shown only if nothing opened a panel or the keyboard during the
                            // delay, so a quick tap on the field is not covered by the row.
                            binding.bottom.portraitChatQuickMessageRv.visible()
                            Log.d(TAG, "显示快捷消息列表 - 之前的面板类型: $previousPanelType")
                        }
                    }
                }
            }
        }.onFailure { throwable ->
            logError("重置action面板失败", throwable)
        }
    }

    /**
     * 处理触摸事件
     */
    fun dispatchTouch(ev: MotionEvent) {
        // Public touch hook. Any touch whose rawY is at or above the top of the bottom input bar
        // closes the input area. Example: bar top 1800, touch at y 900: the panel closes. A touch
        // at y 1900 is ignored.
        val inputContainerTop = binding.bottom.root.top
        
        // 记录之前的面板类型
        val previousPanelType = currentPanelType
        
        // Inside the chat area, an open emoji or more-actions panel is closed in place with the
        // quick-message row kept hidden. The keyboard and NONE states go through
        // resetActionContainer, which may bring the row back.
        if (ev.rawY <= inputContainerTop) {
            // 根据不同面板类型区分处理
            if (previousPanelType == PanelType.EMOJI || previousPanelType == PanelType.MORE_ACTIONS) {
                // 表情面板和更多操作面板，隐藏面板但不显示快捷消息
                childFragmentManager.beginTransaction()
                    .hide(emojiFragment)
                    .hide(moreActionFragment)
                    .commitAllowingStateLoss()
                
                // 重置图标
                binding.bottom.portraitChatEmojiIcon.setImageResource(
                    R.drawable.inout_emoji_icon
                )
                
                // 设置面板类型为NONE，但不显示快捷消息
                currentPanelType = PanelType.NONE
                
                // 设置action容器为不可见
                adjustInputActionContainerHeight(false)
                
                // 隐藏快捷消息列表
                binding.bottom.portraitChatQuickMessageRv.gone()
                
                // The state becomes NONE here without hiding the keyboard, since no keyboard was
                // up in the panel states.
                Log.d(TAG, "点击聊天区域，隐藏面板但不显示quickmessage")
            } else {
                // 其他情况，调用resetActionContainer处理
                resetActionContainer()
            }
        }
    }

    /**
     * Updates the header status from an activity label. Type 1 shows the text with the gaming
     * icon, type 2 shows it with the online icon, and any other type hides the whole status area.
     * Nothing happens when the fragment is detached.
     */
    fun updateActivityStatus(activityLabel: ActivityLabel) {
        if (isDetached) return
        when (activityLabel.type) {
            1 -> {
                binding.top.portraitChatGameStatusContainer.visible()
                binding.top.portraitChatGameStatusText.text = activityLabel.text
                // 判断是否在玩游戏
                binding.top.portraitChatFriendGamingIcon.visible()
                binding.top.portraitChatFriendOnlineIcon.gone()
            }

            2 -> {
                binding.top.portraitChatGameStatusContainer.visible()
                binding.top.portraitChatGameStatusText.text = activityLabel.text
                // 判断是否在线
                binding.top.portraitChatFriendGamingIcon.gone()
                binding.top.portraitChatFriendOnlineIcon.visible()
            }

            else -> {
                // other 或者离线
                binding.top.portraitChatGameStatusContainer.gone()
            }
        }
    }

    override fun initElementTrackers() {

    }

    /**
     * Page key used for the tracking events on this screen.
     */
    override val trackPage: String = "message_detail"

    /**
     * Computed on each access, so tracking always uses the current friend's sdkUserId and not the
     * one present when the fragment was built.
     */
    override val trackCtxMap: Map<String, String>
        get() = mapOf(
            "message_obj_type" to "userMsg",
            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
        )

    companion object {
        // Builds a fresh fragment with no arguments. Which friend it shows comes entirely from
        // TapRelationInternal.currentChattingFriend.
        fun newInstance(): PortraitChatFragment {
            return PortraitChatFragment()
        }
        
        // 日志标签常量
        private const val TAG = "PortraitChatFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 不要在这里立即初始化子Fragment，等待onViewCreated之后再进行
        return binding.root
    }

    /**
     * Clears unread messages and unregisters the keyboard and send-state callbacks for this
     * friend, then resets currentChattingFriend to an empty FriendsListItem. Code that reads the
     * friend after this point sees the empty item.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 移除全局布局监听器
        try {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            Log.d(TAG, "成功移除全局布局监听器")
        } catch (e: Exception) {
            Log.e(TAG, "移除全局布局监听器失败: ${e.message}")
        }
        
        // Unread is cleared using the friend's id before currentChattingFriend is reset below. The
        // reset must stay after this call.
        RelationApi.clearUnread(TapRelationInternal.currentChattingFriend.user.sdkUserId)

        TapRelationInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
        TapRelationInternal.unregisterMessageStateCallback(messageSendStateCallback)
        TapRelationInternal.currentChattingFriend = FriendsListItem()

    }

    /**
     * 保存表情面板和键盘高度
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves panel state by enum ordinal. It is read back with PanelType.values()[ordinal], so
        // reordering or removing enum entries changes how old saved states are read.
        super.onSaveInstanceState(outState)
        // 保存键盘相关状态
        outState.putInt("lastKeyboardHeight", lastKeyboardHeight)
        outState.putInt("lastValidKeyboardHeight", lastValidKeyboardHeight)
        
        // 保存面板高度
        outState.putInt("emojiPanelHeight", emojiPanelHeight)
        outState.putInt("moreActionsPanelHeight", moreActionsPanelHeight)
        
        // 保存当前面板类型
        outState.putInt("currentPanelType", currentPanelType.ordinal)
    }

    /**
     * Saves the field text as a draft for this friend each time the fragment stops. initEdit puts
     * it back, and an empty field saves an empty draft.
     */
    override fun onStop() {
        super.onStop()
        MessengerDataStore.setDraft(
            TapRelationInternal.currentChattingFriend.user.sdkUserId,
            binding.bottom.portraitChatInputEdit.text.toString()
        )
    }

    /**
     * ViewModel 和 View 相关的注册
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set-up order: resize mode, child fragments, views, data callbacks, panel measurements,
        // state restore, then the two keyboard listeners. ADJUST_RESIZE makes the window shrink
        // for the keyboard. The global layout listener relies on that to see the change in the
        // visible frame.
        super.onViewCreated(view, savedInstanceState)
        
        // 确保软键盘行为正确
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        
        // 初始化子Fragment
        initChildFragments()
        
        // 初始化视图元素
        initViews()
        
        // 注册数据监听
        initData()
        
        // 提前测量面板高度
        view.post {
            // 第一次测量
            measurePanelHeights()
            
            // Measures again 300 ms later once nested layouts have settled. A third try follows
            // 500 ms after that if either height is still missing.
            Log.d(TAG, "视图创建后第一次测量面板高度")
            
            // 额外延迟测量，确保布局完全加载后再次测量
            view.postDelayed({
                measurePanelHeights()
                Log.d(TAG, "视图创建后第二次测量面板高度")
                
                // 确保表情面板和更多操作面板高度有效
                if (emojiPanelHeight <= 0 || moreActionsPanelHeight <= 0) {
                    // Runs only when the second pass still left a height at 0 or less, which
                    // happens when a fragment view was not yet available.
                    view.postDelayed({
                        measurePanelHeights()
                        Log.d(TAG, "视图创建后第三次测量面板高度")
                    }, 500)
                }
            }, 300)
        }
        
        // 如果有保存的状态，恢复UI
        if (savedInstanceState != null) {
            // 恢复键盘高度相关
            lastValidKeyboardHeight = savedInstanceState.getInt("lastValidKeyboardHeight", 0)
            
            // 恢复面板高度
            emojiPanelHeight = savedInstanceState.getInt("emojiPanelHeight", 0)
            // Panel heights are restored at once, so the first switch after recreation need not
            // wait for measurement.
            moreActionsPanelHeight = savedInstanceState.getInt("moreActionsPanelHeight", 0)
            
            // 恢复当前面板类型及UI状态
            val panelTypeOrdinal = savedInstanceState.getInt("currentPanelType", 0)
            // Maps the stored ordinal back through values(). The default 0 is NONE.
            currentPanelType = PanelType.values()[panelTypeOrdinal]
            
            Log.d(TAG, "恢复状态 - 键盘高度: $lastValidKeyboardHeight, 表情面板高度: $emojiPanelHeight, 更多操作面板高度: $moreActionsPanelHeight, 当前面板类型: $currentPanelType")
            
            // 确保面板高度有效
            if (lastValidKeyboardHeight <= 0 && emojiPanelHeight > 0) {
                // Without a saved keyboard height, a saved panel height is used as the keyboard
                // target. The emoji height is tried first.
                lastValidKeyboardHeight = emojiPanelHeight
            } else if (lastValidKeyboardHeight <= 0 && moreActionsPanelHeight > 0) {
                lastValidKeyboardHeight = moreActionsPanelHeight
            }
            
            // 使用延迟执行恢复UI状态，确保Fragment已完全初始化
            view.post {
                // Posted so that the restored panel is reopened after the first layout pass. For
                // EMOJI the icon is set before the switch.
                when (currentPanelType) {
                    PanelType.KEYBOARD -> switchToInput()
                    PanelType.EMOJI -> {
                        // 预先更新图标
                        binding.bottom.portraitChatEmojiIcon.setImageResource(R.drawable.input_keyboard_icon)
                        // 切换到表情面板
                        switchToEmoji()
                    }
                    PanelType.MORE_ACTIONS -> switchToMoreAction()
                    PanelType.NONE -> resetActionContainer()
                }
            }
        }
        
        // 添加WindowInsets监听器，处理键盘状态
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            try {
                // Reads the keyboard from window insets. The insets are returned unchanged at the
                // end, so child views still receive them.
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                
                // Visible with a positive bottom inset counts as shown. The same navigation-bar
                // subtraction and first-value-only rule apply as in the other two sources.
                if (imeVisible && imeHeight > 0) {
                    // 键盘可见
                    lastKeyboardHeight = imeHeight
                    
                    // 保存有效键盘高度
                    val navBarHeight = getNavigationBarHeight()
                    val actualKeyboardHeight = imeHeight - navBarHeight
                    
                    if (actualKeyboardHeight > 100 && lastValidKeyboardHeight <= 0) {
                        lastValidKeyboardHeight = actualKeyboardHeight
                        Log.d(TAG, "WindowInsets - 保存有效键盘高度: $lastValidKeyboardHeight")
                    }
                    
                    // Like the keyboard callback, this sets KEYBOARD and adjusts the container on
                    // every visible-inset pass, not only when the state changes.
                    currentPanelType = PanelType.KEYBOARD
                    
                    // 如果正在从表情面板切换到键盘，重置标志
                    if (switchingFromEmojiToKeyboard) {
                        Log.d(TAG, "WindowInsets - 键盘已显示，重置从表情面板切换到键盘的标志")
                        // 延迟重置
                        binding.bottom.portraitChatInputEdit.postDelayed({
                            switchingFromEmojiToKeyboard = false
                            // 重置表情面板高度记录
                            emojiToKeyboardHeight = 0
                            // 最后调用一次调整高度
                            adjustInputActionContainerHeight(true)
                        }, 300)
                    } else {
                        adjustInputActionContainerHeight(true)
                    }
                    
                    // 确保消息列表滚动到底部
                    if (messageAdapter.itemCount > 0) {
                        binding.portraitChatRv.post {
                            binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                        }
                    }
                } else if (!imeVisible && currentPanelType == PanelType.KEYBOARD) {
                    // 键盘被关闭
                    currentPanelType = PanelType.NONE
                    
                    // 如果正在从表情面板切换到键盘，重置标志
                    if (switchingFromEmojiToKeyboard) {
                        // The keyboard closed while a switch was pending, so the switch state is
                        // cleared before collapsing.
                        switchingFromEmojiToKeyboard = false
                        // 重置表情面板高度记录
                        emojiToKeyboardHeight = 0
                    }
                    
                    adjustInputActionContainerHeight(false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "WindowInsets处理异常: ${e.message}")
            }
            
            insets
        }
        
        // 注册全局布局监听器，检测键盘显示与隐藏
        try {
            // Adds the geometry-based listener last. onDestroyView removes it.
            view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            Log.d(TAG, "成功添加全局布局监听器")
        } catch (e: Exception) {
            Log.e(TAG, "添加全局布局监听器失败: ${e.message}")
        }
    }

    /**
     * 当视图状态恢复时，恢复键盘和面板状态
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Reads the same saved keys as onViewCreated, plus lastKeyboardHeight, and then
        // immediately runs the matching switch for the restored panel type.
        super.onViewStateRestored(savedInstanceState)
        
        if (savedInstanceState != null) {
            // 恢复键盘高度相关
            lastKeyboardHeight = savedInstanceState.getInt("lastKeyboardHeight", 0)
            lastValidKeyboardHeight = savedInstanceState.getInt("lastValidKeyboardHeight", 0)
            
            // 恢复面板高度
            emojiPanelHeight = savedInstanceState.getInt("emojiPanelHeight", 0)
            moreActionsPanelHeight = savedInstanceState.getInt("moreActionsPanelHeight", 0)
            
            // 恢复当前面板类型
            val panelTypeOrdinal = savedInstanceState.getInt("currentPanelType", 0)
            currentPanelType = PanelType.values()[panelTypeOrdinal]
            
            // 根据保存的面板类型恢复UI
            when (currentPanelType) {
                PanelType.KEYBOARD -> switchToInput()
                PanelType.EMOJI -> switchToEmoji()
                PanelType.MORE_ACTIONS -> switchToMoreAction()
                PanelType.NONE -> resetActionContainer()
            }
        }
    }

    /**
     * 注册 ViewModel 数据监听
     */
    override fun registerObservers() {
        // 快捷消息观察
        activityViewModel.quickMessageList.observe(this) { messages ->
            if (messages.isEmpty()) {
                // An empty list hides the row. A non-empty list only updates the adapter. Whether
                // the row is shown is left to resetActionContainer and the focus and panel code.
                binding.bottom.portraitChatQuickMessageRv.gone()
            } else {
                quickMessageAdapter.setData(messages)
            }
        }

        // 聊天消息列表观察
        lifecycleScope.launch {
            // Each emission replaces the whole list and jumps to the last row. This is how the
            // first history load appears.
            activityViewModel.chatMessageList.collectLatest { messages ->
                messageAdapter.setMessageList(messages.list)
                if (messageAdapter.itemCount > 0) {
                    binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }
        // 新消息观察
        lifecycleScope.launch {
            // A single new message goes at the end of dataSet and is announced at the new last
            // index, and the list scrolls to it.
            activityViewModel.appendMessage.collectLatest { message ->
                messageAdapter.dataSet.add(message)
                messageAdapter.notifyItemInserted(messageAdapter.itemCount - 1)
                binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
        // 新消息列表观察
        lifecycleScope.launch {
            // start is taken before addAll. Example: 10 rows plus 3 new ones gives
            // notifyItemRangeInserted(10, 3) and a scroll to row 12.
            activityViewModel.appendMessageList.collectLatest { messages ->
                val start = messageAdapter.itemCount
                messageAdapter.dataSet.addAll(messages)
                messageAdapter.notifyItemRangeInserted(start, messages.size)
                binding.portraitChatRv.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
        // 取消关注结果观察
        lifecycleScope.launch {
            // Any unfollow result closes the settings popup if it is still referenced.
            activityViewModel.unfollowResult.collectLatest {
                popupWindow?.dismiss()
            }
        }
        // 附加历史消息观察
        lifecycleScope.launch {
            // Uses collect rather than collectLatest, so every older page is fully prepended even
            // if pages arrive quickly. Example: 5 older messages go at index 0 with
            // notifyItemRangeInserted(0, 5), and the visible rows move down by 5.
            activityViewModel.appendHistoryMessageList.collect { messages ->
                messageAdapter.dataSet.addAll(0, messages.list)
                messageAdapter.notifyItemRangeInserted(0, messages.list.size)
            }
        }
        // 实时接收消息观察
        lifecycleScope.launch {
            // Realtime messages are kept only when the thread id equals the current friend's
            // sdkUserId. Messages for other conversations are dropped here.
            activityViewModel.realtimeReceivedMessage.collectLatest { realtime ->
                if (realtime.thread.threadId != TapRelationInternal.currentChattingFriend.user.sdkUserId) return@collectLatest
                messageAdapter.appendMessage(realtime.message) // one that the chat's load holds is left out
            }
        }
        // 表情点击事件
        lifecycleScope.launch {
            activityViewModel.selectEmoji.collectLatest { emoji ->
                val edit = binding.bottom.portraitChatInputEdit
                // Inserts the emoji's identifier at the cursor. selectionStart is -1 when the
                // field has no selection, and coerceAtLeast(0) turns that into the start of the
                // text.
                edit.text.insert(edit.selectionStart.coerceAtLeast(0), emoji.identifier)
            }
        }
        // 好友免打扰状态改变观察
        lifecycleScope.launch {
            activityViewModel.realtimeMuteMessage.collectLatest {
                // The event carries nothing used here. The icon is read again from the friend's
                // isMute.
                if (TapRelationInternal.currentChattingFriend.messageInboxInfo.isMute) {
                    binding.top.portraitChatMute.visible()
                } else {
                    binding.top.portraitChatMute.gone()
                }
            }
        }
        // 聊天界面好友活动状态变化
        lifecycleScope.launch {
            // Activity status pushed from MessengerDataStore goes through updateActivityStatus,
            // which ignores it when detached.
            MessengerDataStore.chattingFriendActivityStatus.collectLatest { status ->
                updateActivityStatus(status)
            }
        }
        // 设置别名成功后回调刷新
        lifecycleScope.launch {
            // After a remark is set, the header name is read again from the friend item, not from
            // the event.
            MessengerDataStore.setAlias.collectLatest {
                binding.top.portraitChatFriendName.text =
                    TapRelationInternal.currentChattingFriend.getName()
            }
        }
    }

}
