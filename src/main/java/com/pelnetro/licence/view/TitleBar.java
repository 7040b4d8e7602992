/*
 * Builds a title bar from title_bar_layout with a back button, a centred title and a right button
 * that shows either text or an image. XML attributes set the title, the back button's visibility,
 * the size used for the right button in image mode, and its right margin. By default the back
 * button finishes the hosting Activity. The setters return this for chaining. The right button's
 * sizing is switched by setRightText and setRightIamg through setRightTextLayoutParams, and
 * rightClickable gates both its text colour and its listener.
 */
package com.pelnetro.licence.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.LogUtil;

/**
 * ===========================================================================
 * 功能描述：标题栏
 * ===========================================================================
 */
public class TitleBar extends LinearLayout {

    /**
     * Because inflate attaches to this, contentView is the TitleBar itself, so backgrounds set on
     * it cover the whole bar.
     */
    private View contentView;
    private ImageView backButton;
    private TextView titleView;
    private TextView rightButton;
    private boolean showBack;
    private String title;
    private BackClickListener backListener;
    private RightClickListener rightBtnListener;
    private Context context;

    /**
     * These sizes apply to the right button when it shows an image; 0 means unset, and the button
     * then keeps its current size.
     */
    private float leftWidth;
    private float leftHeight;

    /**
     * Right margin of the right button in px; 30 is the fallback whenever the attribute resolves
     * to 0.
     */
    private float rightMargin = 30;

    private boolean rightClickable = true;

    public TitleBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Every constructor ends here; context must be assigned before initAttributes, because both
     * obtainStyledAttributes and dpToPx read it.
     */
    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        title = ta.getString(R.styleable.TitleBar_title);
        showBack = ta.getBoolean(R.styleable.TitleBar_isShowback, true);
        leftWidth = ta.getDimension(R.styleable.TitleBar_leftWidth, dpToPx(0));
        leftHeight = ta.getDimension(R.styleable.TitleBar_leftHeigh, dpToPx(0));
        rightMargin = ta.getDimension(R.styleable.TitleBar_rightMargin, dpToPx(0));
        // An explicit 0 and an absent attribute both fall back to 30 px, so XML cannot set a zero
        // margin.
        if (this.rightMargin == 0) {
            this.rightMargin = 30;
        }

        ta.recycle();
        // 将布局文件中的视图添加到TitleBar中
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        backButton = (ImageView) contentView.findViewById(R.id.backBtn);
        // The title is looked up in the back button's parent container, not from contentView.
        titleView = (TextView) ((View) backButton.getParent()).findViewById(R.id.title);
        rightButton = (TextView) contentView.findViewById(R.id.rightBtn);
        // If either size is given, the right button starts with image sizing before any setter
        // runs.
        if (leftWidth > 0 || leftHeight > 0) {
            LogUtil.error("TitleBar------->" + leftWidth + "," + leftHeight);
            setRightTextLayoutParams(true);
        }
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the back button finishes the Activity; if context is not an
                // Activity, or was nulled by onDestroy, the tap does nothing.
                if (backListener == null) {
                    if (TitleBar.this.context instanceof Activity){
                        ((Activity)TitleBar.this.context).finish();
                    }
                } else {
                    backListener.backOnClick();
                }
            }
        });

        // INVISIBLE keeps the back button's layout space, unlike the right button, which is hidden
        // with GONE.
        if (!showBack) {
            backButton.setVisibility(View.INVISIBLE);
        }

        setBackground(R.color.home_backgroud);
        setTitle(title);
    }

    /**
     * 单位转换 dp转px
     */
    protected int dpToPx(float dp) {
        // The result is rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * TitleBar背景色
     *
     * @param resId
     * @return
     */
    public TitleBar setBackground(int resId) {
        // Only R.color.transparent is applied as given; any other id is ignored in favour of the
        // theme colour string, which Color.parseColor rejects with an exception if it is
        // malformed.
        if (resId > 0 && resId == R.color.transparent) {
            contentView.setBackgroundResource(resId);
        } else {
            contentView.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        }
        return this;
    }

    /**
     * 获取标题内容
     *
     * @return
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * 获取右侧内容
     *
     * @return
     */
    public String getRightText() {
        return "" + rightButton.getText().toString();
    }

    /**
     * 设置返回键是否可见
     *
     * @param isShowback
     */
    public TitleBar isShowBack(boolean isShowback) {
        backButton.setVisibility(isShowback == true ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 设置返回键点击事件
     *
     * @param mListener
     */
    public TitleBar setBackOnClickListen(BackClickListener mListener) {
        this.backListener = mListener;
        return this;
    }

    /**
     * 隐藏右侧view
     */
    public TitleBar hideRightView() {
        rightButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示右侧view
     */
    public TitleBar showRightView() {
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧按钮背景文本
     *
     * @param rightText
     */
    public TitleBar setRightText(String rightText) {
        // Non-empty text removes any image background and switches to wrap-content sizing; empty
        // text only blanks the text and leaves the image, size and visibility as they were.
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            rightButton.setBackgroundResource(0);
            if (rightButton.getVisibility() == View.GONE) {
                rightButton.setVisibility(View.VISIBLE);
            }
            setRightTextLayoutParams(false);
        }else {
            rightButton.setText("");
        }
        return this;
    }

    /**
     * 设置右侧按钮背景图标
     *
     * @param rightImg drawable id,如:R.drawable.xxx
     */
    public TitleBar setRightIamg(int rightImg) {
        // A non-positive id is ignored; otherwise the button is shown and sized with leftWidth and
        // leftHeight.
        if (rightImg > 0) {
            rightButton.setBackgroundResource(rightImg);
            rightButton.setVisibility(View.VISIBLE);
            setRightTextLayoutParams(true);
        }
        return this;
    }

    /**
     * 设置右侧按钮是否可见
     *
     * @param isShowRight
     */
    public TitleBar setRightTextEnable(boolean isShowRight) {
        rightButton.setVisibility(isShowRight == true ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置按钮布局参数
     *
     * @param isImg
     */
    public void setRightTextLayoutParams(boolean isImg) {
        // The cast requires the right button's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams rightTextParams = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
        if (isImg) {
            if (leftWidth > 0) {
                rightTextParams.width = (int) leftWidth;
            }
            if (leftHeight > 0) {
                rightTextParams.height = (int) leftHeight;
            }
        } else {
            rightTextParams.width = LayoutParams.WRAP_CONTENT;
            rightTextParams.height = LayoutParams.WRAP_CONTENT;
        }

        // The margin is applied in both text and image modes.
        rightTextParams.rightMargin = (int) rightMargin;
        rightButton.setLayoutParams(rightTextParams);
        rightButton.requestLayout();
    }

    /**
     * 设置右侧按钮背景文本
     *
     * @param rightText
     */
    public TitleBar setRightText(int rightText) {
        // Unlike the String overload, this changes only the text and leaves background, visibility
        // and sizing untouched.
        if (rightText > 0) {
            CharSequence tipText = getContext().getResources().getText(rightText);
            rightButton.setText(tipText);
        }
        return this;
    }

    /**
     * 设置右侧按钮背景文本颜色
     *
     * @param textColor 16进制颜色
     */
    public TitleBar setRightTextColor(String textColor) {
        if (!TextUtils.isEmpty(textColor)) {
            rightButton.setTextColor(Color.parseColor(textColor));
        }
        return this;
    }

    /**
     * 设置右侧按钮背景文本颜色
     *
     * @param textColor 例R.colro.xxx
     */
    public TitleBar setRightTextColor(int textColor) {
        if (textColor > 0) {
            int color = getContext().getResources().getColor(textColor);
            rightButton.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置右侧按钮背景文本大小
     *
     * @param textSize
     * @return
     */
    public TitleBar setRightTextSize(int textSize) {
        if (textSize > 0) {
            // textSize is taken as dp, converted to px and then set in px units, so 16 becomes 48
            // px at density 3.
            float size = DensityUtil.dpToPx(getContext(), textSize);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        return this;
    }

    /**
     * 设置右侧按钮是否可点击,默认可点击
     *
     * @param rightClickable
     * @return
     */
    public TitleBar setRightBtnClickable(boolean rightClickable) {
        // The colour set here replaces any earlier setRightTextColor call, and a false flag also
        // blocks the listener in setRightBtnOnClickListen.
        if (rightButton != null) {
            this.rightClickable = rightClickable;
            rightButton.setClickable(rightClickable);
            if (rightClickable){
                setRightTextColor("#FFFFFF");
            }else {
                setRightTextColor("#666666");
            }
        }
        return this;
    }

    /**
     * 设置右侧按钮点击事件
     *
     * @param mListener
     */
    public TitleBar setRightBtnOnClickListen(RightClickListener mListener) {
        this.rightBtnListener = mListener;
        // Each call installs a new click listener; rightBtnListener and rightClickable are read at
        // click time, so later changes take effect without re-registering.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBtnListener != null && rightClickable) {
                    rightBtnListener.rightBtnOnClick();
                }
            }
        });
        return this;
    }

    /**
     * 设置标题名称
     *
     * @param title
     * @return
     */
    public TitleBar setTitle(String title) {
        // A null or empty title keeps the current text, so a missing XML title leaves the layout's
        // default.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置标题名称
     *
     * @param title
     * @return
     */
    public TitleBar setTitle(int title) {
        if (title > 0) {
            CharSequence tipText = getContext().getText(title);
            titleView.setText(tipText);
        }
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param textColor 例R.color.xxx
     * @return
     */
    public TitleBar setTitleColor(int textColor) {
        if (textColor > 0) {
            int color = getContext().getResources().getColor(textColor);
            titleView.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置标题文字大小
     *
     * @param textSize
     * @return
     */
    public TitleBar setTitleTextSize(int textSize) {
        if (textSize > 0) {
            float size = DensityUtil.dpToPx(getContext(), textSize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        return this;
    }

    /**
     * Applies only to the right button and accepts any View visibility constant.
     */
    public void setVisibliable(int Visibliable) {
        rightButton.setVisibility(Visibliable);
    }

    public interface BackClickListener {
        void backOnClick();
    }

    public interface RightClickListener {
        void rightBtnOnClick();
    }

    /**
     * After this, setBackground throws because contentView is null, and the default back action
     * stops finishing the Activity.
     */
    public void onDestroy() {
        context = null;
        contentView = null;
    }
}
