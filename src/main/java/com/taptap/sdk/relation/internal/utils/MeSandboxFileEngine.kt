/*
 * Acts as the picture-selector library's URI-to-file step, copying a picked source into the app
 * sandbox and handing the copy's path back.
 */
package com.taptap.sdk.relation.internal.utils

import android.content.Context

import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 将源文件复制到沙盒，并回调沙盒中的路径
 */
internal class MeSandboxFileEngine : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        // The source path is the result key. With a null listener the copy is skipped, because
        // safe-call arguments are not evaluated.
        call?.onCallback(
            srcPath,
            SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
        )
    }
}
