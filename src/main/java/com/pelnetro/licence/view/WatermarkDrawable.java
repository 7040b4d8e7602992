/*
 * Draws a watermark by tiling the given text diagonally across the drawable's bounds in
 * translucent bold grey. The canvas is rotated by -45 degrees, rows are spaced at a seventh of the
 * height, and alternate rows are shifted by one text width so the copies interleave.
 */
package com.pelnetro.licence.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

/**
 * ===========================================================================
 * 功能描述：水印背景
 * ===========================================================================
 */
public class WatermarkDrawable extends BitmapDrawable {

    private Paint paint;
    private String text = "";

    public WatermarkDrawable(String text) {
        paint = new Paint();
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // right and bottom are used as width and height, which holds only when the bounds start at
        // 0,0.
        int viewWidth = getBounds().right; // 实际像素值
        int viewHeight = getBounds().bottom;
        paint.setColor(Color.parseColor("#939393"));//水印的颜色
        paint.setAntiAlias(true);// 去除锯齿
        paint.setAlpha(100);
        paint.setFakeBoldText(true);// 加粗
        paint.setTextSize(45);// 水印的字体大小
        canvas.save();

        // The rotation pivots on the canvas origin, which is why the columns start at -viewWidth:
        // that covers the area the rotation moves out of view.
        canvas.rotate(-45);// 水印的角度

        float width = paint.measureText(text);// 水印的宽度
        final int row_profile = viewHeight / 7;// 高度分为7行

        // 行距或文字宽度为0时不绘制，避免死循环
        if (row_profile > 0 && width > 0) {
            // For a height of 700, row_profile is 100 and rows are drawn at y = 100, 200 … 700,
            // seven in all.
            for (int y = row_profile, row = 0; y <= viewHeight; y += row_profile, row++) {// 为每一行循环
                int x_offset = row % 2;// 使奇，偶行交错
                // Columns step by twice the text width, so each copy is followed by a blank gap,
                // and the odd-row offset fills the gaps of the rows beside it.
                for (float x = -viewWidth + x_offset * width; x < viewWidth; x += 2 * width)// 为每一列循环
                    canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();

    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned because the translucent text leaves most pixels uncovered.
        return PixelFormat.UNKNOWN;
    }
}
