/*
 * Answers the image viewer's permission hooks with the storage permission from PermissionUtils,
 * whatever permissions array is passed in.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.flyjingfish.openimagelib.OnPermissionsInterceptListener
import com.flyjingfish.openimagelib.OnPermissionsInterceptListener.OnRequestPermissionListener
import com.flyjingfish.openimagelib.OpenImageActivity
import com.taptap.sdk.relation.internal.utils.PermissionUtils

internal class ImagePermissionChecker : OnPermissionsInterceptListener {
    override fun hasPermissions(context: OpenImageActivity?, permissions: Array<out String>): Boolean {
        // A null activity is reported as lacking permission without any check.
        return if (context != null) {
            PermissionUtils.hasStoragePermission(context)
        } else {
            false
        }
    }

    override fun requestPermission(
        context: OpenImageActivity?,
        permissions: Array<out String>,
        callback: OnRequestPermissionListener
    ) {
        // With a null activity nothing is requested.
        if (context != null) {
            PermissionUtils.requestStoragePermission(context)
        }
    }
}
