/*
 * Loads an image URL into an ImageView through Glide and, once the drawable arrives, lays a
 * top-to-bottom colour gradient with rounded corners over it via GradientOverlayUtils. A
 * CustomTarget receives the result, so this code sets the drawable itself and then posts the
 * overlay step. The two shorter overloads forward to the full version, fixing the alpha range at
 * 0.4 to 1.0. The 20f radius default is converted to pixels with toPx.
 */
package com.taptap.sdk.components.androidx.extension

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taptap.sdk.common.utils.GradientOverlayUtils
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * 为图片添加渐变蒙层的Glide扩展函数
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    startAlpha: Float = 0.4f,
    endAlpha: Float = 1.0f,
    cornerRadius: Int = toPx(20f),
    requestOptions: RequestOptions? = null
) {
    // With no options given, an empty RequestOptions is applied, so Glide's defaults hold.
    val glideRequest = requestOptions ?: RequestOptions()
    
    Log.d("GlideExtensions", "开始加载图片: $imageUrl")
    
    // Glide only hands the drawable to the target below and does not set it on the view, which is
    // why onResourceReady calls setImageDrawable.
    Glide.with(context)
        .load(imageUrl)
        .apply(glideRequest)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                Log.d("GlideExtensions", "图片加载完成，准备添加渐变蒙层")
                // 设置图片
                setImageDrawable(resource)
                
                // 添加渐变蒙层
                post {
                    Log.d("GlideExtensions", "开始添加渐变蒙层")
                    try {
                        GradientOverlayUtils.addGradientOverlay(
                            view = this@loadImageWithGradientOverlay,
                            overlayColor = color,
                            startAlpha = startAlpha,
                            endAlpha = endAlpha,
                            direction = GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM,
                            cornerRadius = cornerRadius
                        )
                        Log.d("GlideExtensions", "渐变蒙层添加完成")
                    } catch (e: Exception) {
                        Log.e("GlideExtensions", "添加渐变蒙层失败: ${e.message}")
                    }
                }
            }

            // The drawable set earlier is left on the view here.
            override fun onLoadCleared(placeholder: Drawable?) {
                Log.d("GlideExtensions", "图片加载被清除")
            }
            
            // No error drawable is applied, so the view keeps whatever it showed before.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Log.e("GlideExtensions", "图片加载失败")
            }
        })
}

/**
 * 简化版本，使用默认参数
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int
) {
    // Passes the same values as the full version's defaults, so the result matches calling it with
    // only a URL and colour.
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1.0f,
        cornerRadius = toPx(20f)
    )
}

/**
 * 简化版本，使用默认参数
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    cornerRadius: Int
) {
    // Keeps the caller's radius and passes null options, which falls back to an empty
    // RequestOptions.
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1f,
        cornerRadius = cornerRadius,
        requestOptions = null
    )
}
