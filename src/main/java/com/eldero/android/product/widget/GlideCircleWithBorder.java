/*
 * A Glide transformation that turns a bitmap into a bordered circle. The constructor converts the
 * border width from dp to pixels with the system density and builds a stroke paint. transform
 * takes a centered square, fills a circle with it through a shader into a pooled bitmap, and then
 * strokes the border inside that circle.
 */
package com.eldero.android.product.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops to a circle and draws a stroked border. The border width and color identify it in equals,
 * hashCode and the disk cache key. outWidth and outHeight are not used.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    /**
     * This name is mixed into hashCode and the disk cache key, so results stay separate from other
     * transformations that use equal numbers.
     */
    private static final String ID = "com.eldero.android.product.widget.GlideCircleWithBorder";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private Paint mBorderPaint;

    private float mBorderWidth;

    public GlideCircleWithBorder(int borderWidth, int borderColor){
        // Uses the system display density rather than a Context's. Example: 2 at density 3.0 gives
        // 6 px.
        mBorderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        //取图片较短边减去一半边框宽度作为正方形边长
        float dstWidth = Math.min(source.getWidth(), source.getHeight());
        // Example: a 200x300 image with a 6 px border gives (int)(200 - 3) = 197, so x = 1 and y =
        // 51.
        int size = (int)(dstWidth - mBorderWidth/2.0f);

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        //从原图中心截取正方形
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);


        // A pooled bitmap of the right size is reused when one is available; otherwise a new one
        // is made.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size/2.0f;
        //最终绘制图片 - 由于画笔线条绘制的特殊性，以处理边缘。
        canvas.drawCircle(r, r, r, paint);
        if(mBorderPaint != null){
            // A stroke is centered on its path, so the radius is reduced by half the width to keep
            // the whole stroke inside the bitmap. Example: r 98.5 and width 6 give radius 95.5, so
            // the stroke spans 92.5..98.5.
            canvas.drawCircle(r, r, r - mBorderWidth/2.0f, mBorderPaint);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(mBorderWidth, Util.hashCode(mBorderPaint.getColor())));
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof GlideCircleWithBorder){
            GlideCircleWithBorder other = (GlideCircleWithBorder) o;
            // Floats are compared exactly; this matches the values that hashCode and the cache key
            // use.
            return this.mBorderWidth == other.mBorderWidth
                    && this.mBorderPaint.getColor() == other.mBorderPaint.getColor();
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        int size = 8;
        // Four bytes hold the float width and four the color. This must stay consistent with equals and hashCode.
        byte[] radiusData = ByteBuffer.allocate(size).putFloat(mBorderWidth).putInt(mBorderPaint.getColor()).array();
        messageDigest.update(radiusData);
    }
}
