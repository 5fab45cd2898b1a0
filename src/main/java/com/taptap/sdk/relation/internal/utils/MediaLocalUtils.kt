/*
 * Resolves a picked media item's available path into a file path, and returns an empty string when
 * there is none.
 */
package com.taptap.sdk.relation.internal.utils

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.PictureFileUtils

object MediaLocalUtils {
    /**
     * 获取绝对路径
     *
     * @param localMedia
     */
    fun getPathFromLocalMedia(context: Context, localMedia: LocalMedia): String {
        var localPath = ""
        // content:// 形式的地址需要解析为文件路径
        when {
            localMedia.availablePath == null -> {
                localPath = ""
            }
            PictureMimeType.isContent(localMedia.availablePath) -> {
                localPath = PictureFileUtils.getPath(context, Uri.parse(localMedia.availablePath)) ?: ""
            }
            else -> {
                localPath = localMedia.availablePath
            }
        }
        return localPath
    }
}
