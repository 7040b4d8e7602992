/*
 * Shows a fixed 80dp square, centre-cropped thumbnail with a translucent round mark holding a
 * white cross, drawn in the top right corner over the image. Removing the thumbnail is left to
 * whoever handles clicks on it.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pelnetro.licence.glide.GlideImageView;

/**
 * Square photo thumbnail with a delete mark in its corner; the owner removes it on click.
 */
public class DeleteImageView extends GlideImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side length in pixels (80dp). It also sets the cross's stroke and the mark's radius.
     */
    private final int size;

    public DeleteImageView(Context context) {
        super(context);
        size = (int) (80 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_CROP);
        paint.setStrokeWidth(size / 40f);
    }

    public DeleteImageView loadImage(String path, int placeholderId) {
        loadUrlWithPlaceholder(path, placeholderId);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At density 2 the size is 160px, so r is 20, the mark is centred at (140, 20), each arm
        // of the cross reaches 10px from the centre, and the stroke is 4px.
        float r = size / 8f;
        float cx = getWidth() - r;
        float cy = r;
        paint.setColor(0x99000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        float d = r / 2f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
    }
}
