/*
 * Passes the image viewer's storage-permission checks and requests to PermissionUtils, using the
 * viewer activity as the context.
 */
package com.taptap.sdk.relation.internal.ui.portrait.chat

import com.flyjingfish.openimagelib.OpenImageActivity
import com.taptap.sdk.relation.internal.utils.PermissionUtils

import com.flyjingfish.openimagelib.OnPermissionsInterceptListener
import com.flyjingfish.openimagelib.OnPermissionsInterceptListener.OnRequestPermissionListener

internal class StoragePermissionHandler : OnPermissionsInterceptListener {

    override fun requestPermission(
        openImageActivity: OpenImageActivity?,
        permissionArray: Array<out String>?,
        call: OnRequestPermissionListener?
    ) {
        // The permission array and listener passed in are not used. With a null activity, nothing
        // is requested.
        openImageActivity?.also {
            PermissionUtils.requestStoragePermission(it)
        }
    }

    override fun hasPermissions(
        openImageActivity: OpenImageActivity?,
        permissionArray: Array<out String>?
    ): Boolean {
        // A null activity returns false. Otherwise the answer comes from PermissionUtils.
        openImageActivity?.also {
            return PermissionUtils.hasStoragePermission(it)
        }
        return false
    }

}
