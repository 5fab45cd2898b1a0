/*
 * Shows a horizontal strip of extra input actions under the message box and turns a tap into a
 * picked image sent as a chat message. The adapter reports a tap to this fragment, which picks the
 * path by the item's widget type: camera, or the system gallery behind a storage permission check.
 * A picked image becomes a message item through buildImageMessageItem and is emitted on the
 * activity view model's appendMessage flow. The permission result comes back through
 * onRequestPermissionsResult to PermissionUtils. Each action first logs a click to
 * RelationTracker, tagged with the current chatting friend's sdkUserId.
 */
package com.taptap.sdk.relation.internal.ui.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.relation.databinding.FragmentInputMoreActionBinding
import com.taptap.sdk.relation.internal.RelationTracker
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseMessengerFragment
import com.taptap.sdk.relation.internal.extensions.buildImageMessageItem
import com.taptap.sdk.relation.internal.model.AddWidgetItem
import com.taptap.sdk.relation.internal.utils.MeSandboxFileEngine
import com.taptap.sdk.relation.internal.utils.PermissionUtils
import com.taptap.sdk.ui.arch.LifecycleAwareViewBinding
import com.taptap.sdk.ui.arch.inflateByReflect
import kotlinx.coroutines.launch

class InputMoreActionFragment() : BaseMessengerFragment() {
    /**
     * The binding is built through the lifecycle-aware delegate by reflecting on the binding
     * class, and onCreateView returns its root as the fragment's view.
     */
    private val binding by LifecycleAwareViewBinding { inflateByReflect(FragmentInputMoreActionBinding::class.java) }
    private val moreActionAdapter = MoreActionAdapter()

    override fun initElementTrackers() {
        // getView() is null until the view exists, so the element tracker is only registered once
        // there is a view to attach it to.
        getView()?.let {
            registerElementTracker(it, "message_detail", "more_send_type_block", mapOf("message_obj_type" to "userMsg", "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId))
        }
    }
    override val trackPage: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The horizontal layout puts the actions side by side, and MoreActionItemDecoration adds
        // the gap between them.
        binding.inputDialogMoreActionRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        moreActionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, item: AddWidgetItem) {
                // The numbers match the widget types set in MoreActionAdapter's list, with 1 for
                // camera and 2 for gallery; any other type is ignored.
                when(item.widgetType) {
                    1 -> openCamera()
                    2 -> openGallery()
                }
            }
        })
        binding.inputDialogMoreActionRv.adapter = moreActionAdapter
        binding.inputDialogMoreActionRv.addItemDecoration(MoreActionItemDecoration())
    }

    private fun openCamera() {
        RelationTracker.click("message_detail", "photograph", mapOf("message_obj_type" to "userMsg", "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId))
        
        // Opens the camera for images only, using MeSandboxFileEngine as the sandbox file engine.
        // Only the first entry of the result is sent, and a cancel changes nothing.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val first = result[0]
                    // emit suspends, so it runs in the fragment's lifecycleScope, and the
                    // coroutine is cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        activityViewModel.appendMessage.emit(first.buildImageMessageItem(context!!))
                    }
                }

                override fun onCancel() {
                }
            })
    }
    
    private fun openGallery() {
        RelationTracker.click("message_detail", "photo_album", mapOf("message_obj_type" to "userMsg", "message_obj_id" to TapRelationInternal.currentChattingFriend.user.sdkUserId))
        
        // 检查存储权限（相册需要存储权限）
        if (!PermissionUtils.hasStoragePermission(requireContext())) {
            // The request is asynchronous. The callback runs after the user answers: a grant goes
            // on to the picker, and a denial shows a toast saying storage permission is needed for
            // the album.
            PermissionUtils.requestStoragePermission(this) { granted ->
                if (granted) {
                    performGallerySelection()
                } else {
                    showToast("需要存储权限才能访问相册")
                }
            }
        } else {
            performGallerySelection()
        }
    }
    
    private fun performGallerySelection() {
        // Opens the system gallery in single-selection mode and delivers the pick through
        // forSystemResult.
        PictureSelector.create(context)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val first = result[0]
                    // 10 * 1024 * 1024 = 10,485,760, so any size above that shows the toast and
                    // returns before anything is emitted.
                    if (first.size > 10 * 1024 * 1024) {
                        showToast("图片大小不能超过 10M")
                        return
                    }

                    lifecycleScope.launch {
                        // Unlike the camera path, the message item here is built with
                        // TapTapKit.context instead of the fragment's context.
                        activityViewModel.appendMessage.emit(first.buildImageMessageItem(TapTapKit.context))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionUtils gets the result first and returns whether it handled it. That flag
        // decides whether the extra super call runs.
        if (!PermissionUtils.handleFragmentPermissionResult(this, requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
