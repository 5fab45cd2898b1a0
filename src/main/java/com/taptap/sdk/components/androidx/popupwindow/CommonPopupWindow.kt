package com.taptap.sdk.components.androidx.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CommonPopupWindow private constructor(
    private val context: Context,
    private val delegate: AbstractDelegate,
    private val windowHeight: Int?,
    private val windowWidth: Int?,
    private val outsideTouchable : Boolean = true,
    private val touchable: Boolean = true,
    private val focusable: Boolean = true
) : PopupWindow() {


    /**
     * Each setter replaces params with a copy, so earlier settings survive later calls and the
     * last value for a field wins.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    class Builder(@RestrictTo(RestrictTo.Scope.LIBRARY) internal val context: Context) {
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        internal var params = Params()

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setDelegate(delegate: AbstractDelegate): Builder {
            params = params.copy(delegate = delegate)
            return this
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setHeight(height: Int): Builder {
            params = params.copy(height = height)
            return this
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setWidth(width: Int): Builder {
            params = params.copy(width = width)
            return this
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun build(): CommonPopupWindow {
            return CommonPopupWindow(this)
        }
    }

    /**
     * checkNotNull throws IllegalStateException when setDelegate was never called; a null width or
     * height is passed on unchanged.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    constructor(builder: Builder) : this(
        builder.context,
        checkNotNull(builder.params.delegate),
        builder.params.height,
        builder.params.width,
        builder.params.outsideTouchable,
        builder.params.touchable,
        builder.params.focusable
    ) {
        initialize()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun initialize() {
        val inflater = LayoutInflater.from(context)
        // The delegate hooks run inside construction, so a failing delegate makes build() throw.
        val view = delegate.onCreateView(inflater)
        val holder = ViewHolder(view)
        delegate.onCreateHolder(holder)
        contentView = holder.containerView
        // A null size leaves the PopupWindow default in place instead of overwriting it.
        if (windowWidth != null) {
            width = windowWidth
        }
        if (windowHeight != null) {
            height = windowHeight
        }
        isOutsideTouchable = outsideTouchable
        // The transparent drawable means only the delegate's view is drawn, while the window still
        // has a background set.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = focusable
        isTouchable = touchable
        // Binding runs last, after contentView and all window flags are set.
        delegate.onBindHolder(holder)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    class ViewHolder(@RestrictTo(RestrictTo.Scope.LIBRARY) val containerView: View) {

        private val viewArray: SparseArray<View> = SparseArray()

        // Looks the view up once and caches it by id
        @Suppress("UNCHECKED_CAST")
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun <T> getView(@IdRes id: Int): T {
            // A null lookup result is never kept as a hit, so an id missing from containerView is
            // searched again on every call.
            if (viewArray[id] == null) {
                viewArray.put(id, containerView.findViewById(id))
            }
            // The cast is unchecked here; a wrong T fails with ClassCastException where the caller
            // uses the result.
            return viewArray[id] as T
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setImageResource(@IdRes id: Int, @DrawableRes res: Int) {
            this.getView<ImageView>(id).setImageResource(res)
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setText(@IdRes id: Int, text: CharSequence) {
            this.getView<TextView>(id).text = text
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun visible(@IdRes id: Int, predicate: () -> Boolean) {
            // A false predicate uses GONE, not INVISIBLE, so the view also gives up its layout
            // space.
            this.getView<View>(id).visibility =
                if (predicate()) View.VISIBLE else View.GONE
        }

        fun context(): Context {
            return containerView.context
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    data class Params(
        @RestrictTo(RestrictTo.Scope.LIBRARY) val view: View? = null,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val width: Int? = null,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val height: Int? = null,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val outsideTouchable: Boolean = true,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val touchable: Boolean = true,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val focusable: Boolean = true,
        @RestrictTo(RestrictTo.Scope.LIBRARY) val delegate: AbstractDelegate? = null
    )
}
