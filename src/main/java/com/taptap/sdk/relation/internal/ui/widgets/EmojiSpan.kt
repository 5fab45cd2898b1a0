/*
 * Draws a drawable of fixed size as an inline span in text. The constructor fixes the drawable's
 * bounds once, getDrawable hands that same drawable to DynamicDrawableSpan, and draw shifts a
 * saved canvas so the image either sits centred on the font box or sits near the baseline.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class EmojiSpan(
    width: Int,
    height: Int,
    private val drawable: Drawable,
    private val verticalAlignment: Int = ALIGN_BOTTOM
) : DynamicDrawableSpan(verticalAlignment) {

    private var translationY = 0

    init {
        drawable.setBounds(0, 0, width, height)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        when (verticalAlignment) {
            ALIGN_CENTER -> {
                val fontMetrics = paint.fontMetricsInt
                // The image is centred within the ascent-to-descent box. For example, with y=100,
                // ascent=-30, descent=8 and height 20, the result is 70 + (38-20)/2 = 79.
                val transY = y + fontMetrics.ascent +
                        (fontMetrics.descent - fontMetrics.ascent - drawable.bounds.height()) / 2
                canvas.translate(x, transY.toFloat())
                drawable.draw(canvas)
            }
            else -> {
                // Here the image's bottom sits at the font descent. With y=100, height 20 and
                // descent 8, this gives 88; if bottom is 105, then 108 overflows, and the image
                // falls back to resting on the baseline at 80.
                translationY = y - drawable.bounds.height() +
                        paint.fontMetricsInt.descent

                // keep the drawable inside the line's bottom edge
                if (translationY + drawable.bounds.height() > bottom) {
                    translationY = y - drawable.bounds.height()
                }
                //绘制图片位置
                canvas.translate(x, translationY.toFloat())
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun getDrawable(): Drawable = drawable
}
