package com.taptap.sdk.relation.internal.ui.portrait.chat

import a2.k_2
import a2.l_2
import com.flyjingfish.openimagelib.f1_2
import com.taptap.sdk.relation.internal.utils.PermissionUtils

/**
 * A null context always counts as lacking permission, and nothing is requested for it.
 */
internal class ImagePermissionChecker : k_2 {
    override fun hasPermissions(context: f1_2?, permissions: Array<out String>): Boolean {
        return if (context != null) {
            // Only storage permission is checked here, whatever the permissions array lists.
            PermissionUtils.hasStoragePermission(context)
        } else {
            false
        }
    }

    override fun requestPermission(
        context: f1_2?,
        permissions: Array<out String>,
        callback: l_2
    ) {
        if (context != null) {
            PermissionUtils.requestStoragePermission(context)
        }
    }
}
