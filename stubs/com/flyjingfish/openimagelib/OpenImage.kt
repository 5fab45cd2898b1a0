/*
 * Stand-in for the image viewer library OpenImage (not on Maven Central): the members the chat
 * calls; show() opens the clicked item's image full screen in a dialog (a tap closes it) and tells
 * the media-action callback that it opened. OpenImageActivity stands for the library's viewer screen.
 */
package com.flyjingfish.openimagelib

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.beans.DownloadParams
import com.flyjingfish.openimagelib.beans.OpenImageUrl

class OpenImage private constructor(private val context: Context) {
    fun interface SourceImageViewIdGetter { fun getImageViewId(data: OpenImageUrl?, position: Int): Int }
    fun interface OnItemClickListener { fun onItemClick(fragment: Any?, url: OpenImageUrl?, position: Int) }
    fun interface OnItemLongClickListener { fun onItemLongClick(fragment: Any?, url: OpenImageUrl?, position: Int) }
    interface MediaActionCallback { fun onImageOpen(); fun onDownloadButtonClick() }

    private var urls: List<OpenImageUrl> = emptyList()
    private var position = 0
    private var mediaActionCallback: MediaActionCallback? = null

    /**
     * This setter and the others that return bare this keep nothing of their arguments. So this
     * viewer has no click or long-click handling, no download button and no permission hook, and
     * it makes no transition from the clicked view; in the library each of these setters
     * configures the viewer.
     */
    fun setClickRecyclerView(rv: RecyclerView, getter: SourceImageViewIdGetter) = this
    fun setSrcImageViewScaleType(type: ImageView.ScaleType, autoSetScaleType: Boolean) = this
    fun setImageUrlList(list: List<OpenImageUrl>) = apply { urls = list }
    fun setClickPosition(p: Int) = apply { position = p }
    fun setOnItemClickListener(l: OnItemClickListener) = this
    fun setOnItemLongClickListener(l: OnItemLongClickListener) = this
    fun setShowDownload(params: DownloadParams) = this
    fun setMediaActionCallback(c: MediaActionCallback) = apply { mediaActionCallback = c }
    fun setOnPermissionsInterceptListener(l: OnPermissionsInterceptListener) = this

    fun show() {
        val url = urls.getOrNull(position)?.imageUrl ?: return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        image.setOnClickListener { dialog.dismiss() }
        Glide.with(context).load(url).into(image)
        dialog.setContentView(image)
        dialog.show()
        mediaActionCallback?.onImageOpen()
    }

    companion object {
        @JvmStatic
        fun with(context: Context?) = OpenImage(context!!)
    }
}

open class OpenImageActivity : Activity()
