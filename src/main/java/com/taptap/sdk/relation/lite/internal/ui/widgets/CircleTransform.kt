/*
 * A Picasso transformation that crops a bitmap to its centered square, then paints that square as
 * an anti-aliased circle onto a new bitmap of the same side length.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

internal class CircleTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = source.width.coerceAtMost(source.height)

        // The offsets center the crop on the longer side. For example, a 300x200 source gives a
        // size of 200, x = 50 and y = 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may return the source itself when the crop covers all of it, so the source
        // is recycled only when a separate copy was made.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(
            squaredBitmap,
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
        )
        paint.shader = shader
        paint.isAntiAlias = true

        // The center and radius are both half the side, so the circle touches all four edges of
        // the square.
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso uses this key when it caches transformed images.
     */
    override fun key(): String {
        return "circle";
    }
}
