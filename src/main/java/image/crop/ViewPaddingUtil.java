/*
 * Picks the horizontal paddings used to size and offset the image, choosing by the default
 * locale's text direction rather than by the view's own layout direction. When the chosen relative
 * padding is zero, each method falls back to the absolute left or right padding.
 */
package image.crop;

import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

abstract class ViewPaddingUtil {

    /**
     * value 为 0 时返回 fallback
     */
    public static float fallbackIfZero(float value, float fallback) {
        return value == 0 ? fallback : value;
    }

    /**
     * 当前语言为 RTL 时取 end padding，否则取 start padding；为 0 时退回 left padding
     */
    public static int getStartPadding(View view) {
        // Direction comes from Locale.getDefault(), so a view forced to another layout direction
        // still follows the locale.
        final boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        final int start = view.getPaddingStart();
        final int end = view.getPaddingEnd();
        final int left = view.getPaddingLeft();
        // Example: in an RTL locale with end padding 0 and left padding 12, the result is 12. With
        // end padding 8, the result is 8 whatever the left padding is.
        return (isRtl ? (end != 0 ? end : left) : (start != 0 ? start : left));
    }

    /**
     * 当前语言为 RTL 时取 start padding，否则取 end padding；为 0 时退回 right padding
     */
    public static int getEndPadding(View view) {
        final boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        final int start = view.getPaddingStart();
        final int end = view.getPaddingEnd();
        final int right = view.getPaddingRight();
        return (isRtl ? (start != 0 ? start : right) : (end != 0 ? end : right));
    }
}
