package com.taptap.sdk.components.androidx.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.taptap.sdk.components.androidx.R

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Corner modes for setCornerType; any value other than TOP or BOTTOM rounds all four
         * corners.
         */
        const val ALL = 1
        const val TOP = 2
        const val BOTTOM = 3
    }

    private val path = Path()
    private val rect = RectF()
    private var cornerType = ALL
    private var cornerRadius = 0f

    /**
     * Only the radius comes from XML attributes; cornerType stays ALL until setCornerType is
     * called.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView).apply {
            cornerRadius = getDimension(R.styleable.RoundedImageView_cornerRadius, 0f)
            recycle()
        }
        // Software layer so the clipPath in onDraw takes effect even where hardware-accelerated
        // canvases don't support path clipping.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun updatePath() {
        path.reset()
        val radii = when (cornerType) {
            // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // TOP rounds the first two corners.
            TOP -> floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
            )

            BOTTOM -> floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )

            else -> floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        }
        path.addRoundRect(rect, radii, Path.Direction.CW)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Clip before the superclass draws, so the image is cut to the rounded outline.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path covers the whole view in pixels and is rebuilt whenever the size changes.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        updatePath()
        invalidate()
    }

    fun setCornerType(type: Int) {
        this.cornerType = type
        updatePath()
        invalidate()
    }
}
