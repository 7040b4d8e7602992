/*
 * Glide bitmap transformation that cuts a centred square from the source, paints it as a circle
 * and strokes a coloured ring just inside its edge. The constructor converts the border width from
 * dp to pixels once. transform sends every bitmap through cropCircle and ignores the requested
 * output size.
 */
package com.pelnetro.licence.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.pelnetro.licence.util.LogUtil;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {

    private float borderWidth;
    private Paint borderPaint;

    public CircleBorderTransformation(int borderWidthDp, int borderColor) {
        // 计算出边框所占的像素
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density; for example, 2 dp at density 3.0 gives 6 px.
        borderWidth = borderWidthDp * density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool,toTransform);
    }

    /**
     * Variant that takes the bottom-right square instead of a centred one. For a 200x300 source
     * and a 6 px border, size is 197 and the crop starts at (3, 103). The rect spans the source's
     * width and height, so the drawing is clipped to the size x size result.
     */
    private Bitmap cropSquareCorner(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) return null;

        float radius = Math.min(source.getWidth(), source.getHeight());
        float stroke = borderWidth / 2;
        int size = (int) (radius - stroke);
        int desX = source.getWidth() - size;
        int desY = source.getHeight() - size;
        LogUtil.info("size = " + size + " x = " + desX + " y = " + desY);
        Bitmap squared = Bitmap.createBitmap(source, desX, desY, size, size);

        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Rect rect = new Rect(0,0,desX + size,desY + size);
        canvas.drawRect(rect, paint);
        return result;
    }


    private Bitmap cropCircle(BitmapPool mBitmapPool, Bitmap source) {
        if (source == null) return null;

        // radius here is the shorter side, which is the diameter, reduced by half the border. For
        // a 200x300 source with a 6 px border, size is 197 and the crop origin is (1, 51). A
        // border at least twice the shorter side makes size 0 or negative, and createBitmap then
        // throws.
        float radius = Math.min(source.getWidth(), source.getHeight());
        float stroke = borderWidth / 2;
        int size = (int) (radius - stroke);
        int desX = (source.getWidth() - size) / 2;
        int desY = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, desX, desY, size, size);

        // Takes an ARGB_8888 bitmap from Glide's pool and falls back to a fresh one if the pool
        // yields null.
        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // Pulling the ring in by half the stroke keeps the whole stroke inside the bitmap.
            // With r = 98.5 and a 6 px stroke, the ring centre sits at 95.5 and the stroke spans
            // 92.5 to 98.5.
            float borderRadius = r - stroke;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
