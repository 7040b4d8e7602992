package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldero.android.complat.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImage4View extends ImageView{

    public RoundCornerImage4View(Context context) {
        super(context);
    }

    public RoundCornerImage4View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImage4View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so size changes are followed.
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // 按4dp圆角裁剪绘制区域
        path.addRoundRect(new RectF(0, 0, w, h), (float) DensityUtils.dp2px(4), (float) DensityUtils.dp2px(4),
                Path.Direction.CW);
        // The clip is set before super.onDraw, so only the ImageView content is rounded. The
        // background is drawn before onDraw and is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
