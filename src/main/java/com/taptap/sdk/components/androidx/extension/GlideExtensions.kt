/*
 * Loads an image URL into this ImageView through Glide and, once the drawable arrives, draws a
 * top-to-bottom gradient overlay over it with GradientOverlayUtils. The main function builds the
 * request and hands it to an anonymous CustomTarget. That target sets the drawable when it is
 * ready, then defers the overlay with post so it runs on the view's message queue after the
 * drawable is set. The two shorter overloads forward to it with alphas 0.4 and 1.0 and no request
 * options. Failed and cleared loads are only logged.
 */
package com.taptap.sdk.components.androidx.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taptap.sdk.common.utils.GradientOverlayUtils
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * ImageView 获取图片后添加渐变蒙层
 * 
 * @param imageUrl 图片 URL
 * @param color 颜色值
 * @param startAlpha 起始透明度 (0.0 - 1.0)
 * @param endAlpha 结束透明度 (0.0 - 1.0)
 * @param cornerRadius 圆角半径 (像素)
 * @param options Glide 请求选项
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    startAlpha: Float = 0.4f,
    endAlpha: Float = 1.0f,
    cornerRadius: Int = 20f.toPx(),
    options: RequestOptions? = null
) {
    // A null options falls back to a fresh RequestOptions with no extra settings, so apply always
    // receives a non-null value.
    val requestOptions = options ?: RequestOptions()
    
    android.util.Log.d("GlideExtensions", "开始加载图片: $imageUrl")
    
    // A CustomTarget is used instead of into(imageView) so this code, not Glide, decides when the
    // drawable is set and when the overlay is added.
    Glide.with(context)
        .load(imageUrl)
        .apply(requestOptions)
        .into(object : CustomTarget<Drawable>() {
            // The transition argument is ignored, so the image replaces whatever the view showed
            // at once.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                android.util.Log.d("GlideExtensions", "图片加载完成，准备添加渐变蒙层")
                // 设置图片 Drawable
                setImageDrawable(resource)
                
                // 直接在 ImageView 上添加渐变蒙层，不使用动画
                post {
                    android.util.Log.d("GlideExtensions", "开始添加渐变蒙层")
                    // Any exception from adding the overlay is caught and logged, so the image
                    // stays shown without an overlay and the posted task does not crash.
                    try {
                        GradientOverlayUtils.addGradientOverlay(
                            this@loadImageWithGradientOverlay,
                            color,
                            startAlpha,
                            endAlpha,
                            GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM,
                            cornerRadius
                        )
                        android.util.Log.d("GlideExtensions", "渐变蒙层添加完成")
                    } catch (e: Exception) {
                        android.util.Log.e("GlideExtensions", "添加渐变蒙层失败: ${e.message}")
                    }
                }
            }
            
            // Only logs; nothing on the view is changed here.
            override fun onLoadCleared(placeholder: Drawable?) {
                android.util.Log.d("GlideExtensions", "图片加载被清除")
                // 处理加载清除的情况
            }
            
            // Only logs; errorDrawable is not shown, so the view keeps whatever it displayed
            // before.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                android.util.Log.e("GlideExtensions", "图片加载失败")
                // 处理加载失败的情况
            }
        })
}

/**
 * 便捷方法：使用默认参数添加渐变蒙层
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int
) {
    // Passes the same values as the main function's parameter defaults.
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1.0f,
        cornerRadius = 20f.toPx(),
        options = null
    )
}

/**
 * 便捷方法：自定义圆角半径
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    cornerRadius: Int
) {
    // Keeps the default alphas and null options and overrides only cornerRadius, which is passed
    // on to the overlay in pixels.
    loadImageWithGradientOverlay(
        imageUrl = imageUrl,
        color = color,
        startAlpha = 0.4f,
        endAlpha = 1.0f,
        cornerRadius = cornerRadius,
        options = null
    )
}
