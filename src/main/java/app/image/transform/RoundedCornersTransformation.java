/*
 * Glide transformation that redraws a bitmap at its own size with rounded corners. The image is
 * painted through a shader-filled rounded rectangle whose corner radius comes from the shared
 * static radius.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 功能描述：图片glide圆角变换
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Shared by every instance and set by the radius constructor, so drawRoundRect
     * receives the value most recently assigned.
     */
    private static  float radius=0f;

    /**
     * Leaves radius unchanged, so if no radius constructor has run, it stays 0 and the corners are
     * square.
     */
    public RoundedCornersTransformation() {
    }

    public RoundedCornersTransformation(int radius) {
        RoundedCornersTransformation.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, toTransform);
    }

    private static Bitmap createRoundedBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        // The output keeps the source width and height regardless of outWidth and outHeight; a
        // fresh bitmap is created when the pool returns null.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // The same radius is used on both axes, giving circular corners: radius 20 on a 100x100
        // image rounds each corner with a 20-pixel arc.
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
