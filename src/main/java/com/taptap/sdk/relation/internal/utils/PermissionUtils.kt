/*
 * Gets write access to shared storage by routing the user through dialogs and system screens. On
 * API 30 and above it checks all-files access and, after a confirmation dialog, opens a settings
 * screen. Below API 30 it uses the runtime WRITE_EXTERNAL_STORAGE permission and chooses between a
 * go-to-settings dialog, a rationale dialog and a direct request. Three requestStoragePermission
 * overloads serve an Activity, a Fragment with a launcher, and a Fragment with a Boolean callback,
 * and the handle* methods interpret results that come back under the shared request code. A
 * SharedPreferences flag records that a runtime request was made, and the simplified Fragment
 * overload parks its callback in an in-memory map until handleFragmentPermissionResult consumes
 * it.
 */
package com.taptap.sdk.relation.internal.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taptap.sdk.relation.R as ResourceIds

/**
 * 权限管理工具类
 * 
 * 统一管理存储权限的检查和申请逻辑
 */
object PermissionUtils {
    
    private const val TAG = "PermissionUtils"
    /**
     * Used both for runtime permission requests and for settings-screen launches. Each handle*
     * method acts only when the incoming code equals 1001, so callers must forward results with
     * the code unchanged.
     */
    private const val STORAGE_PERMISSION_REQUEST_CODE = 1001
    private const val PREFS_NAME = "permission_utils"
    /**
     * Set to true before every runtime request below API 30 and never cleared in this object. Once
     * it is set, a denied permission that shows no rationale is treated as permanently denied.
     */
    private const val KEY_STORAGE_REQUESTED = "storage_permission_requested"

    /**
     * Written with apply(), so the write to disk is asynchronous, but later reads through the same
     * preferences see the new value. isPermissionPermanentlyDenied reads this flag back.
     */
    private fun markStorageRequested(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_STORAGE_REQUESTED, true).apply()
    }
    
    // Fragment权限回调管理
    private val permissionCallbacks = mutableMapOf<Int, (Boolean) -> Unit>()
    
    /**
     * 请求存储权限
     * 
     * @param activity 调用权限请求的Activity
     */
    fun requestStoragePermission(activity: Activity) {
        Log.d(TAG, "requestStoragePermission: 开始请求存储权限")
        
        // When access is already held, this overload returns with no dialog and no callback. It
        // reports outcomes only later, through handlePermissionResult or handleActivityResult.
        if (hasStoragePermission(activity)) {
            Log.d(TAG, "requestStoragePermission: 已有存储权限")
            return
        }
        
        // Android 11及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d(TAG, "requestStoragePermission: Android 11及以上，跳转到设置页面")
            // The dialog's cancel button has no listener, so cancelling only dismisses the dialog
            // and nothing is reported back to the caller.
            showStoragePermissionDialog(activity) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = android.net.Uri.parse("package:${activity.packageName}")
                    // A settings screen returns no grant result. The Activity's onActivityResult
                    // receives code 1001, and handleActivityResult then re-checks the permission
                    // state.
                    activity.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                } catch (e: Exception) {
                    Log.e(TAG, "requestStoragePermission: 跳转到设置页面失败", e)
                    // 如果MANAGE_APP_ALL_FILES_ACCESS_PERMISSION不可用，尝试基础设置页面
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = android.net.Uri.fromParts("package", activity.packageName, null)
                        activity.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                    } catch (e2: Exception) {
                        Log.e(TAG, "requestStoragePermission: 跳转到应用设置页面也失败", e2)
                    }
                }
            }
        } else {
            // Android 10及以下版本
            if (isPermissionPermanentlyDenied(activity)) {
                // This branch and the final else both see no rationale. They differ only by the
                // stored flag, which tells a request never made apart from one denied with "don't
                // ask again".
                Log.d(TAG, "requestStoragePermission: 用户已永久拒绝权限，引导去设置页面")
                showGoToSettingsDialog(activity) {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = android.net.Uri.fromParts("package", activity.packageName, null)
                        activity.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                    } catch (e: Exception) {
                        Log.e(TAG, "requestStoragePermission: 跳转到应用设置页面失败", e)
                    }
                }
            } else if (shouldShowRequestPermissionRationale(activity)) {
                Log.d(TAG, "requestStoragePermission: 用户之前拒绝过，显示权限说明")
                showRationaleDialog(activity) {
                    Log.d(TAG, "requestStoragePermission: 用户同意后请求权限")
                    // The flag is set before the request so that a later denial without a
                    // rationale is classed as permanent.
                    markStorageRequested(activity)
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION_REQUEST_CODE
                    )
                }
            } else {
                Log.d(TAG, "requestStoragePermission: 首次请求权限")
                markStorageRequested(activity)
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * 处理权限请求结果
     * 
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     * @param onPermissionGranted 权限授予回调
     * @param onPermissionDenied 权限拒绝回调
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        Log.d(TAG, "handlePermissionResult: 处理权限请求结果，requestCode=$requestCode")
        
        // Any other request code is ignored, and neither callback runs.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // Only index 0 is read, because every request here asks for a single permission. An
            // empty result array, as for an interrupted request, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "handlePermissionResult: 权限已授予")
                onPermissionGranted()
            } else {
                Log.d(TAG, "handlePermissionResult: 权限被拒绝")
                onPermissionDenied()
            }
        }
    }
    
    /**
     * 处理Fragment中的权限请求结果
     * 
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     * @return 是否处理了这个权限请求
     */
    fun handleFragmentPermissionResult(
        fragment: androidx.fragment.app.Fragment,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // Uses the same rule as handlePermissionResult: an empty array or a non-granted first
            // entry gives false.
            val isGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            
            // 调用Fragment的权限回调
            val fragmentId = fragment.hashCode()
            // The callback is looked up by the hashCode of the fragment passed in, so this must be
            // the same fragment that called the simplified requestStoragePermission. Removing the
            // entry afterwards makes each registration fire at most once.
            permissionCallbacks[fragmentId]?.invoke(isGranted)
            permissionCallbacks.remove(fragmentId)
            
            Log.d(TAG, "handleFragmentPermissionResult: 权限请求结果: $isGranted")
            // Returns true for code 1001 even when no callback was registered, for example when
            // the request came from the launcher-based overload.
            return true
        }
        return false
    }
    
    /**
     * 处理Activity返回结果
     * 
     * @param requestCode 请求码
     * @param onPermissionGranted 权限授予回调
     * @param onPermissionDenied 权限拒绝回调
     */
    fun handleActivityResult(
        context: Context,
        requestCode: Int,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        Log.d(TAG, "handleActivityResult: 处理Activity返回结果，requestCode=$requestCode")
        
        // The Intent result is not inspected. The outcome depends only on re-querying
        // hasStoragePermission, because the user may have changed the setting on the external
        // screen.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // 重新检查权限状态
            if (hasStoragePermission(context)) {
                Log.d(TAG, "handleActivityResult: 权限已授予")
                onPermissionGranted()
            } else {
                Log.d(TAG, "handleActivityResult: 权限被拒绝")
                onPermissionDenied()
            }
        }
    }
    
    /**
     * 检查是否有存储权限
     * 
     * @param context 上下文
     * @return 是否有权限
     */
    fun hasStoragePermission(context: Context): Boolean {
        // On API 30 and above only all-files access counts; WRITE_EXTERNAL_STORAGE is not
        // consulted there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 检查全文件访问权限
            Environment.isExternalStorageManager()
        } else {
            // Android 10及以下检查传统存储权限
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * 检查权限是否被永久拒绝
     * 
     * @param activity Activity
     * @return 是否被永久拒绝
     */
    fun isPermissionPermanentlyDenied(activity: Activity): Boolean {
        // All three conditions must hold. On first use: no rationale, denied, flag false → false,
        // so a direct request follows. After a single denial the rationale is true → false. After
        // "don't ask again": no rationale, denied, flag true → true.
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) && ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_DENIED && activity.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        ).getBoolean(KEY_STORAGE_REQUESTED, false)
    }
    
    /**
     * 检查是否应该显示权限说明
     * 
     * @param activity Activity
     * @return 是否应该显示
     */
    fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        // A plain wrapper for the one permission used below API 30. Call it only after the
        // permanent-denial check, as the request methods do.
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * 显示存储权限说明对话框
     * 
     * @param context 上下文
     * @param onConfirm 确认回调
     */
    private fun showStoragePermissionDialog(context: Context, onConfirm: () -> Unit) {
        // The positive button runs onConfirm. The negative button has no listener, so a cancel
        // leaves every caller callback uncalled. The context must be one that can show a dialog,
        // such as the Activity.
        AlertDialog.Builder(context)
            .setTitle(ResourceIds.string.storage_permission_title)
            .setMessage(ResourceIds.string.storage_permission_message)
            .setPositiveButton(ResourceIds.string.go_to_settings) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(ResourceIds.string.cancel, null)
            .show()
    }
    
    /**
     * 显示权限被拒绝的说明对话框
     * 
     * @param context 上下文
     * @param onConfirm 确认回调
     */
    private fun showRationaleDialog(context: Context, onConfirm: () -> Unit) {
        // Used only below API 30, after an earlier denial; onConfirm issues the actual runtime
        // request.
        AlertDialog.Builder(context)
            .setTitle(ResourceIds.string.storage_permission_title)
            .setMessage(ResourceIds.string.storage_permission_rationale)
            .setPositiveButton(ResourceIds.string.ok) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(ResourceIds.string.cancel, null)
            .show()
    }
    
    /**
     * 显示引导用户去设置页面的对话框
     * 
     * @param context 上下文
     * @param onConfirm 确认回调
     */
    private fun showGoToSettingsDialog(context: Context, onConfirm: () -> Unit) {
        // Shown when the stored flag and the permission state indicate a permanent denial;
        // onConfirm opens the app details screen.
        AlertDialog.Builder(context)
            .setTitle(ResourceIds.string.storage_permission_title)
            .setMessage(ResourceIds.string.storage_permission_permanently_denied)
            .setPositiveButton(ResourceIds.string.go_to_settings) { _, _ ->
                onConfirm()
            }
            .setNegativeButton(ResourceIds.string.cancel, null)
            .show()
    }
    
    /**
     * 请求存储权限（支持Fragment）
     * 
     * @param fragment Fragment实例
     * @param permissionLauncher 权限请求Launcher
     * @param onPermissionGranted 权限授予回调
     * @param onPermissionDenied 权限拒绝回调
     */
    fun requestStoragePermission(
        fragment: androidx.fragment.app.Fragment,
        permissionLauncher: ActivityResultLauncher<String>,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        // requireContext and requireActivity throw if the fragment is not attached, so call this
        // only while the fragment is attached.
        val context = fragment.requireContext()
        val activity = fragment.requireActivity()
        Log.d(TAG, "requestStoragePermission(Fragment): 开始请求存储权限")
        
        if (hasStoragePermission(context)) {
            Log.d(TAG, "requestStoragePermission(Fragment): 已有存储权限")
            // Unlike the Activity overload, this one reports an existing grant at once through
            // onPermissionGranted.
            onPermissionGranted()
            return
        }
        
        // Android 11及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d(TAG, "requestStoragePermission(Fragment): Android 11及以上，跳转到设置页面")
            showStoragePermissionDialog(context) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = android.net.Uri.parse("package:${context.packageName}")
                    // Launched from the fragment, so the result arrives in the Fragment's
                    // onActivityResult with code 1001, where it can be passed to
                    // handleActivityResult.
                    fragment.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                } catch (e: Exception) {
                    Log.e(TAG, "requestStoragePermission(Fragment): 跳转到设置页面失败", e)
                    // 如果MANAGE_APP_ALL_FILES_ACCESS_PERMISSION不可用，尝试基础设置页面
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
                        fragment.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                    } catch (e2: Exception) {
                        Log.e(TAG, "requestStoragePermission(Fragment): 跳转到应用设置页面也失败", e2)
                        // onPermissionDenied runs here only when both screens fail to launch.
                        // Cancelling the dialog calls neither callback.
                        onPermissionDenied()
                    }
                }
            }
        } else {
            // Android 10及以下版本
            if (isPermissionPermanentlyDenied(activity)) {
                Log.d(TAG, "requestStoragePermission(Fragment): 用户已永久拒绝权限，引导去设置页面")
                showGoToSettingsDialog(context) {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
                        fragment.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE)
                    } catch (e: Exception) {
                        Log.e(TAG, "requestStoragePermission(Fragment): 跳转到应用设置页面失败", e)
                        // As in the branch above, only a launch failure reports a denial;
                        // dismissing the dialog reports nothing.
                        onPermissionDenied()
                    }
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                Log.d(TAG, "requestStoragePermission(Fragment): 用户之前拒绝过，显示权限说明")
                showRationaleDialog(context) {
                    Log.d(TAG, "requestStoragePermission(Fragment): 用户同意后请求权限")
                    markStorageRequested(context)
                    // The grant result goes to whatever callback the launcher was registered with,
                    // not through the handle* methods.
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } else {
                Log.d(TAG, "requestStoragePermission(Fragment): 首次请求权限")
                markStorageRequested(context)
                // The flag is written before launch so that a "don't ask again" denial is
                // recognised on the next call.
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
    
    /**
     * 请求存储权限（支持Fragment，简化版）
     * 
     * @param fragment Fragment实例
     * @param callback 权限结果回调
     */
    fun requestStoragePermission(
        fragment: androidx.fragment.app.Fragment,
        callback: (Boolean) -> Unit
    ) {
        val context = fragment.requireContext()
        val activity = fragment.requireActivity()
        Log.d(TAG, "requestStoragePermission(简化版): 开始请求存储权限")
        
        if (hasStoragePermission(context)) {
            Log.d(TAG, "requestStoragePermission(简化版): 已有存储权限")
            // The callback runs synchronously here; on the other paths it runs later, from a
            // dialog or a result handler.
            callback(true)
            return
        }
        
        // Android 11及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d(TAG, "requestStoragePermission(简化版): Android 11及以上，跳转到设置页面")
            showStoragePermissionDialog(context) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = android.net.Uri.parse("package:${context.packageName}")
                    // Uses startActivity, so no result comes back. Instead, the hint dialog below
                    // opens over the app at once and is waiting when the user returns.
                    activity.startActivity(intent)
                    
                    // 显示返回提示对话框，让用户在设置页面操作后返回应用
                    showReturnHintDialog(context) {
                        // 用户返回应用后，检查权限状态
                        callback(hasStoragePermission(context))
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "requestStoragePermission(简化版): 跳转到设置页面失败", e)
                    // Only a launch failure reports false on this path. Cancelling the first
                    // dialog never calls the callback.
                    callback(false)
                }
            }
        } else {
            // Android 10及以下版本 - 使用Fragment的权限请求
            val fragmentId = fragment.hashCode()
            // The callback is registered before a branch is chosen, and
            // handleFragmentPermissionResult later finds it by the same hash code. A later request
            // from the same fragment replaces the earlier entry.
            permissionCallbacks[fragmentId] = callback
            
            if (isPermissionPermanentlyDenied(activity)) {
                Log.d(TAG, "requestStoragePermission(简化版): 用户已永久拒绝权限，引导去设置页面")
                showGoToSettingsDialog(context) {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
                        // As on the API 30 path, the settings screen is opened without a result,
                        // and the outcome comes from the hint dialog's re-check.
                        activity.startActivity(intent)

                        showReturnHintDialog(context) {
                            // 用户返回应用后，检查权限状态
                            callback(hasStoragePermission(context))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "requestStoragePermission(简化版): 跳转到应用设置页面失败", e)
                        // A failed launch reports false directly.
                        callback(false)
                    }
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                Log.d(TAG, "requestStoragePermission(简化版): 用户之前拒绝过，显示权限说明")
                showRationaleDialog(context) {
                    Log.d(TAG, "requestStoragePermission(简化版): 用户同意后请求权限")
                    markStorageRequested(context)
                    // fragment.requestPermissions sends the result to the fragment's
                    // onRequestPermissionsResult. That method must forward it to
                    // handleFragmentPermissionResult for the stored callback to run.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION_REQUEST_CODE
                    )
                }
            } else {
                Log.d(TAG, "requestStoragePermission(简化版): 首次请求权限")
                markStorageRequested(context)
                // This is the same request as in the rationale branch, made without a dialog
                // because no earlier request is recorded.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }



    /**
     * 显示返回提示对话框
     * 
     * @param context 上下文
     * @param onConfirm 确认回调
     */
    private fun showReturnHintDialog(context: Context, onConfirm: () -> Unit) {
        // setCancelable(false) and the lack of a negative button mean the dialog can only be
        // closed with its single button, so onConfirm runs when it is dismissed.
        AlertDialog.Builder(context)
            .setTitle(ResourceIds.string.storage_permission_title)
            .setMessage("请在设置中开启存储权限，然后返回应用继续操作")
            .setPositiveButton("我已设置完成") { _, _ ->
                onConfirm()
            }
            .setCancelable(false)
            .show()
    }
}
