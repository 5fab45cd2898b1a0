/*
 * Wraps content in a RippleDrawable whose ripple uses one color for every state, with an optional
 * mask limiting where it draws.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

class KRippleDrawableBuilder(color: Int, content: Drawable, mask: Drawable?) : KRippleDrawable {
    /**
     * Created once at construction; build returns this.
     */
    override val target: Drawable = RippleDrawable(ColorStateList.valueOf(color), content, mask)
    fun build(): KRippleDrawable = this
}
