/*
 * Fits the view's drawable into its padded content area by building transformation matrices from
 * the current crop type. The constructor registers the helper as a layout listener, so each change
 * in position or size, and each change of crop type, runs update. update reaches applyCrop, which
 * either builds baseMatrix for the start, end and auto crop types and hands a copy to the view, or
 * maps the type to a platform scale type. computeCenterMatrix is separate and never touches the
 * view: it fills centerMatrix and then drawBounds, which getDrawBounds exposes. The matrices and
 * the bounds rectangle are reused instances that every computation overwrites.
 */
package image.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class ImageScaleHelper implements View.OnLayoutChangeListener {

    /**
     * 持有的图片预览控件引用
     */
    private final CropImageView imageView;

    /**
     * 基础矩阵
     */
    private final Matrix baseMatrix = new Matrix();

    /**
     * 中心矩阵
     */
    private final Matrix centerMatrix = new Matrix();

    /**
     * 绘制时使用的矩阵
     */
    private final Matrix drawMatrix = new Matrix();

    /**
     * 绘制区域
     */
    private final RectF drawBounds = new RectF();

    /**
     * 图片缩放类型
     */
    private CropImageView.CropType cropType;

    /**
     * 宽高比阈值
     */
    private float aspectThreshold;

    /**
     * No drawable is stored here: each computation reads the view's current drawable, so replacing
     * the image needs an update or computeCenterMatrix call afterwards.
     */
    public ImageScaleHelper(CropImageView imageView) {
        this.imageView = imageView;
        imageView.addOnLayoutChangeListener(this);
    }

    /**
     * 根据缩放矩阵计算图片在容器内的可见绘制区域，限制在容器有效区域内并加上 padding 偏移，
     * 结果存储到变量{@link #drawBounds}
     *
     * @param matrix 缩放矩阵
     */
    private void computeBounds(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        // With no drawable, drawBounds keeps whatever the previous call left in it.
        if (d != null) {
            // 图片原始大小
            drawBounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // 应用矩阵后得到变换后的区域
            matrix.mapRect(drawBounds);

            // 容器有效区域大小（排除padding）
            final float width = getContentWidth(imageView);
            final float height = getContentHeight(imageView);

            // RTL layout support start padding, otherwise use left padding.
            final float paddingStart = ViewPaddingUtil.getStartPadding(imageView);
            final float paddingTop = imageView.getPaddingTop();

            // 将区域限制在容器有效区域内
            final float left = paddingStart + Math.max(drawBounds.left, 0);
            // Example: mapped rect (-100, 0, 500, 300), content 400x300, start padding 10, top
            // padding 5 gives (10, 5, 410, 305), so the part scrolled off the left edge is
            // dropped.
            final float top = paddingTop + Math.max(drawBounds.top, 0);
            final float right = paddingStart + Math.min(drawBounds.right, width);
            final float bottom = paddingTop + Math.min(drawBounds.bottom, height);

            // 坐标取整
            drawBounds.set((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    /**
     * baseMatrix is copied rather than handed out, so the view and getDrawMatrix both see
     * drawMatrix while baseMatrix stays intact for the next crop computation.
     */
    private Matrix prepareBaseMatrix() {
        drawMatrix.set(baseMatrix);
        return drawMatrix;
    }

    /**
     * 获取容器的高度，即排除padding后的高度
     */
    private int getContentHeight(ImageView img) {
        return img.getHeight() - img.getPaddingTop() - img.getPaddingBottom();
    }

    /**
     * 获取容器的宽度，即排除padding后的宽度
     */
    private int getContentWidth(ImageView img) {
        return img.getWidth() - ViewPaddingUtil.getStartPadding(img) - ViewPaddingUtil.getEndPadding(img);
    }

    private void applyBaseMatrix() {
        applyMatrix(prepareBaseMatrix());
    }

    private void applyMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    private void applyCrop(Drawable drawable) {
        // Without a drawable, neither the matrix nor the scale type of the view is changed.
        if (drawable == null) return;

        // 容器有效区域大小（排除padding）
        final float width = getContentWidth(imageView);
        final float height = getContentHeight(imageView);

        // 原始图的宽高
        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();

        // 容器与原图在各方向上的尺寸比例
        final float scaleX = width / intrinsicWidth;
        // Example: content 400x300 and image 200x100 give scaleX 2 and scaleY 3. The crop branches
        // take 3, so the image becomes 600x300 and covers the area.
        final float scaleY = height / intrinsicHeight;

        // Each of the four custom types resets baseMatrix and scales by the larger ratio so the
        // image covers the area. They differ only in the translation, which picks the part of the
        // image that stays visible.
        if (cropType == CropImageView.CropType.START_CROP) {
            // THESE NEXT 4 BLOCKS OF CODE ARE REALLY JUST A SPECIAL CASE OF CENTER CROP
            // START_TOP

            baseMatrix.reset();
            // 取较大的缩放倍率，使图片填满容器
            final float scale = Math.max(scaleX, scaleY);
            baseMatrix.postScale(scale, scale);
            // 对齐到左上角
            baseMatrix.postTranslate(0, 0);
            applyBaseMatrix();

        } else if (cropType == CropImageView.CropType.END_CROP) {
            // END_TOP

            baseMatrix.reset();
            final float scale = Math.max(scaleX, scaleY);
            baseMatrix.postScale(scale, scale);
            // 对齐到右下角
            baseMatrix.postTranslate(width - intrinsicWidth * scale, height - intrinsicHeight * scale);
            applyBaseMatrix();

        } else if (cropType == CropImageView.CropType.AUTO_START_CENTER_CROP) {
            // AUTO_START_CENTER_TOP

            baseMatrix.reset();
            final float scale = Math.max(scaleX, scaleY);
            baseMatrix.postScale(scale, scale);
            // AUTO 要根据长宽比决定对齐方式
            final float scaledWidth = 1.0f * intrinsicWidth;
            final float scaledHeight = 1.0f * intrinsicHeight;
            // 图片的长宽比 / 容器的长宽比
            final float scaledAspect = scaledHeight / scaledWidth / (height / width);

            // 超过阈值时居顶
            if (scaledAspect >= aspectThreshold) {
                baseMatrix.postTranslate(0, 0);
            } else {
                // 常规居中
                baseMatrix.postTranslate((width - intrinsicWidth * scale) / 2F, (height - intrinsicHeight * scale) / 2F);
            }
            applyBaseMatrix();

        } else if (cropType == CropImageView.CropType.AUTO_END_CENTER_CROP) {
            // AUTO_END_CENTER_BOTTOM

            baseMatrix.reset();
            final float scale = Math.max(scaleX, scaleY);
            baseMatrix.postScale(scale, scale);
            // AUTO 要根据长宽比决定对齐方式
            final float scaledWidth = 1.0f * intrinsicWidth;
            final float scaledHeight = 1.0f * intrinsicHeight;
            // 图片的长宽比 / 容器的长宽比
            final float scaledAspect = scaledHeight / scaledWidth / (height / width);

            // 超过阈值时居底
            if (scaledAspect >= aspectThreshold) {
                baseMatrix.postTranslate(width - intrinsicWidth * scale, height - intrinsicHeight * scale);
            } else {
                // 常规居中
                baseMatrix.postTranslate((width - intrinsicWidth * scale) / 2F, (height - intrinsicHeight * scale) / 2F);
            }
            applyBaseMatrix();

        } else {
            // Any other crop type leaves baseMatrix untouched and defers to the platform scale
            // type. A null mapping leaves the view's current scale type as it is.
            final ImageView.ScaleType scaleType = CropImageView.CropType.toScaleType(cropType);
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
        }
    }

    /**
     * 返回最近一次计算出的图片绘制区域
     */
    public RectF getDrawBounds() {
        // This is the live instance that the next computeBounds overwrites, so a caller that needs
        // to keep the value must copy it.
        return drawBounds;
    }

    /**
     * 返回绘制时的变换矩阵
     */
    public Matrix getDrawMatrix() {
        // The same object was passed to setImageMatrix, so changing it changes the matrix the view
        // holds.
        return drawMatrix;
    }

    public CropImageView.CropType getCropType() {
        return cropType;
    }

    /**
     * Setting the threshold does not call update, so it only takes effect at the next layout
     * change, crop type change or explicit update.
     */
    public void setAspectThreshold(float aspectThreshold) {
        this.aspectThreshold = aspectThreshold;
    }

    public void setCropType(CropImageView.CropType cropType) {
        // Setting the same type again does nothing, so a new threshold or drawable is not applied
        // through this path.
        if (cropType != this.cropType) {
            this.cropType = cropType;
            update();
        }
    }

    /**
     * 计算居中时的变换矩阵
     */
    public void computeCenterMatrix() {
        // Must be called by the owner after layout and after the crop type is set, because
        // onLayoutChange only runs update. With a null crop type, every comparison fails and the
        // switch below throws NullPointerException.
        Drawable d = imageView.getDrawable();
        if (d == null) return;

        // 容器有效区域大小（排除padding）
        final float width = getContentWidth(imageView);
        final float height = getContentHeight(imageView);

        // 原始图的宽高
        final int intrinsicWidth = d.getIntrinsicWidth();
        final int intrinsicHeight = d.getIntrinsicHeight();

        // 复位居中矩阵
        centerMatrix.reset();

        // 容器与原图在各方向上的尺寸比例
        final float scaleX = width / intrinsicWidth;
        final float scaleY = height / intrinsicHeight;

        // No scaling here, only centering. Example: a 100x50 image in 400x300 moves by (150, 125),
        // and a larger image gets negative offsets and overflows equally on both sides.
        if (cropType == CropImageView.CropType.CENTER) {
            // 容器的中心坐标 - 图片的中心坐标
            centerMatrix.postTranslate((width - intrinsicWidth) / 2F, (height - intrinsicHeight) / 2F);

        } else if (cropType == CropImageView.CropType.CENTER_CROP) {
            final float scale = Math.max(scaleX, scaleY);
            // 缩放后将图片中心平移到容器中心
            centerMatrix.postScale(scale, scale);
            centerMatrix.postTranslate((width - intrinsicWidth * scale) / 2F, (height - intrinsicHeight * scale) / 2F);

        } else if (cropType == CropImageView.CropType.CENTER_INSIDE) {
            // 只缩小-居中显示
            final float scale = Math.min(1.0f, Math.min(scaleX, scaleY));
            // center - without cropping image
            centerMatrix.postScale(scale, scale);
            centerMatrix.postTranslate((width - intrinsicWidth * scale) / 2F, (height - intrinsicHeight * scale) / 2F);

        } else if (cropType == CropImageView.CropType.START_CROP
                || cropType == CropImageView.CropType.END_CROP
                || cropType == CropImageView.CropType.AUTO_START_CENTER_CROP
                || cropType == CropImageView.CropType.AUTO_END_CENTER_CROP) {

            // START_CROP、END_CROP 及 AUTO 系列在此均按 CENTER_CROP 计算

            final float scale = Math.max(scaleX, scaleY);
            centerMatrix.postScale(scale, scale);
            // 取得中心点的平移坐标，容器的中心坐标 - 图片的中心坐标
            centerMatrix.postTranslate((width - intrinsicWidth * scale) / 2F, (height - intrinsicHeight * scale) / 2F);

        } else {
            // 原图区域与容器区域
            RectF originalRect = new RectF(0, 0, intrinsicWidth, intrinsicHeight);
            RectF viewRect = new RectF(0, 0, width, height);

            // Types not listed here leave centerMatrix at the identity from the reset above.
            switch (cropType) {
                case FIT_CENTER:
                    // 用来计算出使 originalRect 内容完全符合在 viewRect 内的缩放矩阵，通常也会包括平移操作
                    centerMatrix.setRectToRect(originalRect, viewRect, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    centerMatrix.setRectToRect(originalRect, viewRect, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    centerMatrix.setRectToRect(originalRect, viewRect, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    centerMatrix.setRectToRect(originalRect, viewRect, Matrix.ScaleToFit.FILL);
                    break;
            }
        }
        // drawBounds follows centerMatrix, not the matrix applyCrop gave the view.
        computeBounds(centerMatrix);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A relayout with identical coordinates is skipped, so repeated layout passes do not
        // rebuild the matrix.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // 布局位置或尺寸变化时刷新
            update();
        }
    }

    public void update() {
        applyCrop(imageView.getDrawable());
    }
}
