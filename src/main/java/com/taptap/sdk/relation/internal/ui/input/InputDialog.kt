/*
 * Shows a bottom-anchored dialog that either composes a chat message to the friend in
 * `TapRelationInternal.currentChattingFriend` or sets that friend's alias, depending on the open
 * type stored in the arguments by `newInstance`. An emoji panel and a more-actions panel live as
 * child fragments in one container and are shown or hidden against the soft keyboard, while a
 * keyboard callback registered in `onViewCreated` and removed in `onDismiss` resizes that
 * container. Sending text first registers a send-state callback matched by a random id, then asks
 * the activity view model to send and dismisses. Emojis collected from the view model's
 * `selectEmoji` flow are either inserted into the text as image spans or sent at once as sharing
 * messages.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.databinding.FragmentInputDialogBinding
import com.taptap.sdk.relation.internal.KeyboardChangeCallback
import com.taptap.sdk.relation.internal.MessageSendStateCallback
import com.taptap.sdk.relation.internal.RelationApi
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerDialogFragment
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore
import com.taptap.sdk.relation.internal.extensions.createEmojiSpan
import com.taptap.sdk.relation.internal.extensions.generateMessageSendId
import com.taptap.sdk.relation.internal.extensions.getTrackMessageType
import com.taptap.sdk.relation.internal.extensions.runOnMain
import com.taptap.sdk.relation.internal.model.Emoji
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.MessageParams
import com.taptap.sdk.relation.internal.model.MessageSharingReq
import com.taptap.sdk.relation.internal.model.SendSharingMessageResult
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The private constructor forces creation through `newInstance`, so the open type always travels
 * in the arguments that `onCreate` reads back.
 */
internal class InputDialog private constructor() : BaseMessengerDialogFragment() {

    // 1: text input, 2: emoji panel, 3: more actions panel, 4: set alias
    private var openType: Int? = 1

    /**
     * Inflated from the fragment's own `layoutInflater` on first access; `onCreateView` only
     * returns its root, so the inflater passed to it is unused.
     */
    private val binding: FragmentInputDialogBinding by LifecycleAwareViewBinding {
        FragmentInputDialogBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, with `context!!`, so the first use must happen while the fragment is attached; every
     * use is in view callbacks after `onViewCreated`.
     */
    private val imeService by lazy {
        context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Both panels are created with the dialog and added once. Switching only shows or hides them
     * instead of replacing them, so each keeps its state while hidden.
     */
    private val moreActionFragment = InputMoreActionFragment()
    private val emojiFragment = InputEmojiFragment()
    /**
     * Clearing focus after hiding the keyboard means the next tap on the field is a fresh focus
     * gain, which fires the listener set in `onViewCreated` that hides both panels.
     */
    private fun hideSoftInput() {
        imeService.hideSoftInputFromWindow(binding.inputDialogText.windowToken, 0)
        binding.inputDialogText.clearFocus()
    }

    /**
     * Makes the panel container track the keyboard. With a positive orientation and a height of
     * 800, the container becomes 800 px tall; with orientation 0 or below, the old params are
     * reassigned unchanged.
     */
    private val keyboardChangeCallback = object : KeyboardChangeCallback {
        override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
            // `!!` assumes the container already has layout params from its parent. Reassigning
            // them is what requests the new layout.
            val lp = binding.inputDialogActionContainer.layoutParams!!
            if (orientation > 0) lp.height = height
            binding.inputDialogActionContainer.layoutParams = lp
        }

        override fun onKeyboardHidden() {
            val lp = binding.inputDialogActionContainer.layoutParams!!
            // Going back to `WRAP_CONTENT` lets the container shrink to whichever panel is shown,
            // or to nothing when both are hidden.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.inputDialogActionContainer.layoutParams = lp
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the registration in `onViewCreated`, so the callback stops resizing this
        // dialog's views once it is dismissed.
        TapRelationInternal.unregisterKeyboardChangeCallback(keyboardChangeCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 (text input) when the key is missing. It becomes null when there are no
        // arguments at all, and then `initEdit` picks no initial panel while the send button takes
        // the message path.
        openType = arguments?.getInt("KEY_OPEN_TYPE", 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * The window exists only once the dialog is built, so it is styled here. A width of -1 (match
     * parent), a height of -2 (wrap content) and bottom gravity pin a full-width sheet to the
     * screen's bottom edge, and the null background drops the default window frame.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(null)
            val lp = attributes.apply {
                width = -1
                height = -2
            }
            lp.gravity = Gravity.BOTTOM
            attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TapRelationInternal.registerKeyboardChangeCallback(keyboardChangeCallback)
        // Two transactions, in order. The first adds the more-actions panel, and the second adds
        // the emoji panel and hides both, so the dialog starts with no panel showing. The later
        // show or hide calls from `initEdit` are queued after these.
        childFragmentManager.beginTransaction().add(R.id.input_dialog_action_container, moreActionFragment, "more_action_fragment").commitAllowingStateLoss()
        childFragmentManager.beginTransaction().add(R.id.input_dialog_action_container, emojiFragment, "emoji_fragment").hide(moreActionFragment).hide(emojiFragment).commitAllowingStateLoss()
        // Gaining focus hides both panels and resets the emoji button icon, so the keyboard and a
        // panel are never meant to be open together.
        binding.inputDialogText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                childFragmentManager.beginTransaction().hide(emojiFragment).commitAllowingStateLoss()
                childFragmentManager.beginTransaction().hide(moreActionFragment).commitAllowingStateLoss()
                binding.inputDialogAddEmoji.setImageResource(R.drawable.inout_emoji_icon)
            }
        }
        // Runs after the panel transactions are queued, so the initial switch in `initEdit` acts
        // on fragments that are already added.
        initEdit()
        initClickListeners()
    }

    override fun registerObservers() {
        // Collection is tied to the fragment's `lifecycleScope` and ends with it. Each emitted
        // emoji goes to `handleEmoji`.
        lifecycleScope.launch {
            activityViewModel.selectEmoji.collect { emoji ->
                handleEmoji(emoji)
            }
        }
    }


    private fun initClickListeners() {
        binding.inputDialogAddWidget.setOnClickListener {
            switchToMoreAction()
        }
        // One button toggles the keyboard and the emoji panel, using the panel's current
        // visibility as the state.
        binding.inputDialogAddEmoji.setDebounceClickListener {
            if (emojiFragment.isVisible) {
                switchToInput()
            } else {
                switchToEmoji()
            }
        }
        // Hides the keyboard, then takes one of two paths. Any open type other than 4, including
        // null, sends the text as a message; type 4 saves it as the friend's alias.
        binding.inputDialogSendButton.setDebounceClickListener {
            hideSoftInput()
            if (openType != 4) {
                // This id links the send request to its later result, which arrives through the
                // globally registered callback and may come after this dialog is gone.
                val msgSendId = UUID.randomUUID().toString()
                // Registered before `sendMessage` is called, so the callback is already in place
                // when the result for `msgSendId` is reported.
                TapRelationInternal.registerMessageStateCallback(object : MessageSendStateCallback {
                    override fun onSendMessageResult(success: Boolean, message: MessageItem, code: Int) {
                        // Only the result whose sendMessageId equals msgSendId is tracked, and
                        // it unregisters the callback.
                        if (msgSendId == message.sendMessageId) {
                            TapRelationInternal.unregisterMessageStateCallback(this)
                            if (success) {
                                RelationTracker.track(
                                    "messageSendSuccess",
                                    "message_detail",
                                    "message",
                                    ctx = mapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                                    ),
                                    args = mapOf(
                                        "message_id" to message.messageId,
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "message_type" to "message_words",
                                    ),
                                )
                            } else {
                                RelationTracker.track(
                                    "messageSendFailed",
                                    "message_detail",
                                    "message",
                                    ctx = mapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                                    ),
                                    args = mapOf("failed_reason" to "send message failed"),
                                    extras = mapOf(
                                        "message_type" to "message_words",
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "send_message_id" to msgSendId,
                                    ),
                                )
                            }
                        }
                    }
                })
                RelationTracker.click(
                    "message_detail",
                    "message_send_btn",
                    ctxMap = mapOf(
                        "message_obj_type" to "userMsg",
                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId,
                    ),
                    extraMap = mapOf(
                        "block" to "expand_area",
                    ),
                )
                // `toString()` drops spans, so inline emojis are sent as their identifier text.
                // Text "hi" followed by an emoji with identifier X is sent as "hiX".
                activityViewModel.sendMessage(
                    TapRelationInternal.currentChattingFriend.user.sdkUserId,
                    msgSendId,
                    binding.inputDialogText.text.toString(),
                )
                // Dismisses without waiting for the result; success or failure is only tracked by
                // the callback above.
                dismissAllowingStateLoss()

            } else {
                // The target is captured before the asynchronous call, so the data-store update
                // applies to the same user id that was sent to the API.
                val target = TapRelationInternal.currentChattingFriend.user.sdkUserId
                val alias = binding.inputDialogText.text.toString()
                RelationApi.setAlias(target, alias, object : TapTapCallback<Unit> {
                    override fun onFail(exception: TapTapException) {
                        // On failure the dialog stays open with the typed alias, so the user can
                        // retry.
                        showToast("修改失败")
                    }

                    override fun onSuccess(result: Unit) {
                        // The local alias is updated only after the server accepts it.
                        MessengerDataStore.updateAlias(target, alias)
                        showToast("修改成功")
                        dismissAllowingStateLoss()
                    }

                })
            }
        }
    }

    private fun initEdit() {
        // Moves the cursor to the end of any existing text just before the first draw, once the
        // field is laid out.
        binding.inputDialogInputContainer.doOnPreDraw {
            binding.inputDialogText.setSelection(binding.inputDialogText.length())
        }
        if (isLandscape()) {
            // Landscape gets the smaller text size and its own button background; portrait uses
            // 14.
            binding.inputDialogSendButton.textSize = 12f
            binding.inputDialogSendButton.setBackgroundResource(R.drawable.bg_input_action_button_landscape)
        } else {
            binding.inputDialogSendButton.textSize = 14f
            binding.inputDialogSendButton.setBackgroundResource(R.drawable.bg_input_action_button_portrait)
        }
        binding.inputDialogSendButton.text = "发送"
        binding.inputDialogText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // With empty text the send button is gone, so empty text cannot be sent or saved. In
            // alias mode, pasting 15 characters keeps the first 10 and shows a toast. The `delete`
            // call fires this watcher again, but at length 10 nothing more is cut.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.inputDialogSendButton.gone()
                } else {
                    binding.inputDialogSendButton.visible()
                    if (openType == 4 && s.length > 10) {
                        s.delete(10, s.length)
                        showToast("最多输入十个字")
                    }
                }

            }

        })
        // Picks the starting panel for open types 1 to 4. Any other value, or null, leaves both
        // panels hidden and requests no focus.
        when (openType) {
            4 -> {
                switchToSetAlias()
            }

            3 -> {
                switchToMoreAction()
            }

            1 -> {
                switchToInput()
            }

            2 -> {
                switchToEmoji()
            }
        }
    }

    override val trackPage: String = ""

    /**
     * The button shows the keyboard icon while the emoji panel is open, because its next tap
     * returns to the keyboard through `switchToInput`.
     */
    private fun switchToEmoji() {
        binding.inputDialogAddEmoji.setImageResource(R.drawable.input_keyboard_icon)
        hideSoftInput()
        childFragmentManager.beginTransaction().show(emojiFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(moreActionFragment).commitAllowingStateLoss()


    }

    private fun switchToInput() {
        binding.inputDialogAddEmoji.setImageResource(R.drawable.inout_emoji_icon)
        childFragmentManager.beginTransaction().hide(emojiFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(moreActionFragment).commitAllowingStateLoss()
        binding.inputDialogText.requestFocus()
        // The keyboard is requested 500 ms after focus; the alias path uses 100 ms.
        binding.inputDialogText.postDelayed(
            {
                imeService.showSoftInput(binding.inputDialogText, 0)
            }, 500L
        )

    }


    /**
     * Resets the emoji icon because the emoji panel gets hidden here.
     */
    private fun switchToMoreAction() {
        binding.inputDialogAddEmoji.setImageResource(R.drawable.inout_emoji_icon)
        hideSoftInput()
        childFragmentManager.beginTransaction().show(moreActionFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(emojiFragment).commitAllowingStateLoss()

    }

    /**
     * Alias mode hides both panel buttons, so only the text field and the confirm button remain,
     * and uses the friend's name in the hint. The ten-character limit comes from the text watcher
     * in `initEdit`.
     */
    private fun switchToSetAlias() {
        childFragmentManager.beginTransaction().hide(emojiFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(moreActionFragment).commitAllowingStateLoss()
        binding.inputDialogAddWidget.gone()
        binding.inputDialogAddEmoji.gone()
        binding.inputDialogText.hint = "${TapRelationInternal.currentChattingFriend.user.name}（备注最多十个字）"
        binding.inputDialogSendButton.text = "确认"
        binding.inputDialogText.requestFocus()
        binding.inputDialogText.postDelayed(
            {
                imeService.showSoftInput(binding.inputDialogText, 0)
            }, 100
        )
    }

    companion object {
        /**
         * The only way to create the dialog. Values 1 to 4 select the modes listed on `openType`.
         */
        fun newInstance(openType: Int): InputDialog {
            val fragment = InputDialog()
            val args = Bundle()
            args.putInt("KEY_OPEN_TYPE", openType)
            fragment.arguments = args
            return fragment
        }

    }

    // Inline emojis are inserted into the input text as image spans; default emojis are sent as a message right away.
    private fun handleEmoji(emoji: Emoji) {
            when (emoji.style) {
                "inline" -> {
                    // A fresh builder per emoji. It holds the identifier text covered by the image
                    // span and is inserted at the cursor (`selectionEnd`), so the spanned
                    // characters keep the identifier as their underlying text.
                    val builder = SpannableStringBuilder()
                    // `submit()` loads into no view. The listener does the insertion, and
                    // returning false from both callbacks leaves Glide's normal handling
                    // unchanged.
                    Glide.with(TapTapKit.context).load(emoji.image.url)
                        .listener(object : RequestListener<Drawable> {
                            // A failed load inserts nothing, so the emoji is silently dropped.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The edit text must be changed on the main thread, and the Glide
                                // callback is not guaranteed to run there.
                                runOnMain {
                                    // The image is sized to the field's text size in pixels for
                                    // both width and height, so it matches the line height of the
                                    // surrounding characters.
                                    val span = createEmojiSpan(
                                        resource,
                                        binding.inputDialogText.textSize.toInt(),
                                        binding.inputDialogText.textSize.toInt()
                                    )
                                    builder.append(emoji.identifier, span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    binding.inputDialogText.text.insert(binding.inputDialogText.selectionEnd, builder)
                                }
                                return false
                            }

                        }).submit()
                }

                "default" -> {
                    // A default emoji skips the text field. It is sent as a sharing message whose
                    // params carry the type "emoji" and the emoji's id.
                    val sendId: String = generateMessageSendId()
                    activityViewModel.sendSharingMessage(
                        listOf(TapRelationInternal.currentChattingFriend.user.sdkUserId),
                        sendId = sendId,
                        sharing = MessageSharingReq(messageParams = MessageParams("emoji", emoji.id.toString())),
                        callback = object : TapTapCallback<SendSharingMessageResult> {
                            override fun onSuccess(result: SendSharingMessageResult) {
                                // One success event is tracked per item in the result, each with
                                // that item's message id and tracked type.
                                for (item in result.list) {
                                    RelationTracker.track(
                                        "messageSendSuccess",
                                        "message_detail",
                                        "message",
                                        ctx = mutableMapOf(
                                            "message_obj_type" to "userMsg",
                                            "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                        ),
                                        args = mutableMapOf(
                                            "message_id" to item.messageId,
                                            "game_id" to TapRelationInternal.tapAppId,
                                            "message_type" to item.getTrackMessageType()
                                        )
                                    )
                                }
                            }

                            override fun onFail(exception: TapTapException) {
                                RelationTracker.track(
                                    "messageSendFailed",
                                    "message_detail",
                                    "message",
                                    ctx = mutableMapOf(
                                        "message_obj_type" to "userMsg",
                                        "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId
                                    ),
                                    args = mutableMapOf(
                                        "failed_reason" to "send message failed"
                                    ),
                                    extras = mutableMapOf(
                                        "game_id" to TapRelationInternal.tapAppId,
                                        "message_type" to "message_emoji",
                                        "send_message_id" to sendId
                                    )
                                )
                            }

                        })
                    // Dismisses right after starting the send, without waiting for the callback.
                    dismissAllowingStateLoss()
                }
            }
        }
}
