/*
 * Small helpers: one copies text to the system clipboard, and the other reports the first fully
 * visible adapter position for the common RecyclerView layout managers.
 */
package com.taptap.sdk.relation.internal.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Returns true once the clip is set. It returns false after printing any exception, such as a
 * failed service cast.
 */
internal fun copyText2Clipboard(context: Context, text: String?): Boolean {
    try {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("TapTap", text)
        clipboard.setPrimaryClip(clip)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * 第一个完全可见的item位置，没有则为 -1
 */
fun RecyclerView.findFirstFullyVisibleItemPosition(): Int {
    return when (val layoutManager: RecyclerView.LayoutManager? = this.layoutManager) {
        is GridLayoutManager -> {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        is LinearLayoutManager -> {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        is StaggeredGridLayoutManager -> {
            // Staggered grids report one position per span, and the first span's is taken. An
            // empty array, or an unrecognised layout manager, yields -1.
            layoutManager.findFirstCompletelyVisibleItemPositions(null).firstOrNull()
        }
        else -> {
            -1
        }
    } ?: -1
}
