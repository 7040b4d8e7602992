/*
 * A configurable dialog built from one layout. The layout holds a title with an optional banner
 * and icon, body text, a second emphasised text block, a loading row, a two-button row and a
 * three-button column. The nested Builder only writes settings into the dialog's private fields,
 * and no view is touched until build calls applyAndShow. applyAndShow calls show first, which runs
 * onCreate to inflate the layout, look up the views and attach click handlers. It then pushes
 * every stored field through the matching public setter in a fixed order. Most setters skip zero
 * colors, zero gravities and empty strings, and every button dismisses the dialog before calling
 * its listener.
 */
package com.pelnetro.licence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnetro.licence.R;

/**
 * The view fields stay null until onCreate has run, so public setters that reach into views work
 * only after show. The plain fields can be set at any time, which is how the Builder stages its
 * settings.
 */
public class ZDDialog extends Dialog {

    /**
     * Receives cancel and confirm clicks. When null, those buttons only dismiss.
     */
    private TwoButtonListener twoButtonListener;

    /**
     * Receives clicks from the three-button column. When null, those buttons only dismiss.
     */
    private ThreeButtonListener threeButtonListener;

    private Button confirmButton;

    private Button cancelButton;

    /**
     * Kept so pxToDp can read the display density.
     */
    private Context context;

    private TextView titleView;

    private TextView contentView;

    private LinearLayout iconLayout;

    private ImageView iconView;

    private ImageView closeButton;

    private String titleText;

    private String contentText;

    /**
     * 3 is Gravity.LEFT. setTitleGravity skips 0, so a gravity of 0 leaves the gravity from the
     * layout.
     */
    private int titleGravity = 3;

    private int contentGravity = 3;

    private int contentTextColor;

    private String contentTextColorHex;

    private int titleTextColor;

    private String titleTextColorHex;

    private String confirmText;

    private String cancelText;

    private int titleStyle;

    private int contentStyle;

    private boolean iconVisible = false;

    private boolean titleVisible = true;

    /**
     * setConfirmVisible(false) clears this, and no code in this class sets it back. Together with
     * cancelPartingEnabled it decides whether the parting line between the two buttons shows.
     */
    private boolean confirmPartingEnabled = true;

    private boolean cancelPartingEnabled = true;

    /**
     * When true, the banner gets rounded top corners and the title gets a flat background color.
     * When false, the title background itself gets the rounded corners. setLoadingVisible(true)
     * clears it.
     */
    private boolean titleRounded = true;

    private boolean contentVisible = true;

    /**
     * Passed to TextView.setTextSize(float), so it is read as scaled pixels.
     */
    private float titleSize = 18;

    private float contentSize = 14;

    private int iconResource;

    private int iconGravity;

    private View partingLine;

    private LinearLayout contentLayout;

    private LinearLayout buttonLayout;

    private LinearLayout titleLayout;

    private int confirmColor;

    private int cancelColor;

    private int titleMarginLeft;

    private int titleMarginTop;

    private int titleMarginRight;

    private int titleMarginBottom;

    private int contentMarginLeft;

    private int contentMarginTop;

    private int contentMarginRight;

    private int contentMarginBottom;

    private String confirmColorHex;

    private String cancelColorHex;

    private int contentBackgroundColor;

    private String contentBackgroundHex;

    private int titleBackgroundColor;

    private String titleBackgroundHex;

    private LinearLayout boldContentLayout;

    private TextView boldContentView;

    private String boldContentText;

    private boolean boldContentVisible = false;

    private int boldContentTextColor;

    private String boldContentTextColorHex;

    private int boldContentGravity;

    private int boldContentBackgroundColor;

    private String boldContentBackgroundHex;

    private int boldContentMarginLeft;

    private int boldContentMarginTop;

    private int boldContentMarginRight;

    private int boldContentMarginBottom;

    /**
     * A value of 0 makes setBoldContentSize hide the bold block instead of sizing it.
     */
    private float boldContentSize = 14;

    private int boldContentStyle;

    private boolean canceledOnTouchOutside = true;

    /**
     * Forwarded to Dialog.setCancelable as the last step of applyAndShow. isCancelEnabled reports
     * it.
     */
    private boolean backCancelable;

    private DialogInterface.OnKeyListener keyListener;

    private LinearLayout loadingLayout;

    private TextView loadingView;

    /**
     * setLoadingMessage overwrites this from whether a loading message is present.
     */
    private boolean loadingShown = false;

    private String loadingMessage;

    private ProgressBar progressBar;

    private int loadingColor;

    private String loadingColorHex;

    private String progressColorHex;

    private boolean buttonLayoutVisible = true;

    private View cutOffLine;

    private boolean cutOffLineVisible = true;

    private boolean boldTitle;

    private View bannerView;

    private int bannerBackgroundColor;

    /**
     * setBannerVisible parses this with Color.parseColor whenever it shows the banner. An
     * unparsable string makes that call throw IllegalArgumentException.
     */
    private String bannerColor = "#FEAF2B";

    private boolean contentRounded = false;

    /**
     * 0 leaves the layout's margin. Other values go through pxToDp before use.
     */
    private int titleTopMargin = 0;

    private boolean closeVisible = false;

    /**
     * Builder.setBannerBackground(int) sets this and Builder.setBannerColor clears it. When it is
     * set and titleRounded is false, the rounded title background is filled with titleTextColor
     * instead of the requested background color.
     */
    private boolean useTitleColor = false;

    private LinearLayout closeLayout;

    private LinearLayout multiButtonLayout;

    private TextView topButton;

    private TextView midButton;

    private TextView bottomButton;

    /**
     * When applied, this value is copied onto all three per-button visibility flags, replacing
     * whatever the Builder stored there.
     */
    private boolean multiButtonVisible = false;

    private String topButtonText;

    private boolean topButtonVisible;

    private String midButtonText;

    private boolean midButtonVisible;

    private String bottomButtonText;

    private boolean bottomButtonVisible;

    /**
     * -1 means unset. Unlike titleStyle, 0 is a real value here and selects the normal typeface.
     */
    private int titleTypefaceStyle = -1;

    /**
     * Uses the DialogTheme style. The context is kept for density lookups.
     */
    public ZDDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public ZDDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Must run after bindViews, because it dereferences the view fields. Each handler requests
     * dismiss before calling its listener. Cancel maps to onFirstClick, confirm to onSecondClick.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (twoButtonListener != null) {
                    twoButtonListener.onFirstClick(v);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (twoButtonListener != null) {
                    twoButtonListener.onSecondClick(v);
                }
            }
        });
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (threeButtonListener != null) {
                    threeButtonListener.onTopClick(v);
                }
            }
        });
        midButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (threeButtonListener != null) {
                    threeButtonListener.onMidClick(v);
                }
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (threeButtonListener != null) {
                    threeButtonListener.onBottomClick(v);
                }
            }
        });
    }

    /**
     * Resolves each id in the layout set in onCreate. An id absent from that layout leaves its
     * field null, and the setter that uses it then throws NullPointerException.
     */
    private void bindViews() {
        iconLayout = (LinearLayout) findViewById(R.id.iconLayout);
        iconView = (ImageView) findViewById(R.id.dialogIcon);
        titleView = (TextView) findViewById(R.id.dialogTitle);
        contentView = (TextView) findViewById(R.id.dialogContent);
        confirmButton = (Button) findViewById(R.id.btnOk);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        partingLine = findViewById(R.id.partingLine);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        boldContentLayout = (LinearLayout) findViewById(R.id.boldContentLayout);
        boldContentView = (TextView) findViewById(R.id.boldContent);
        bannerView = findViewById(R.id.bannerView);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingView = (TextView) findViewById(R.id.loadingTxv);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        cutOffLine = findViewById(R.id.cutOffLine);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeLayout = (LinearLayout) findViewById(R.id.closeLayout);
        closeButton = (ImageView) findViewById(R.id.close);
        multiButtonLayout = (LinearLayout) findViewById(R.id.multiButtonLayout);
        topButton = (TextView) findViewById(R.id.topButton);
        midButton = (TextView) findViewById(R.id.midButton);
        bottomButton = (TextView) findViewById(R.id.bottomButton);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space.
     */
    private void setBottomButtonVisible(boolean visible) {
        bottomButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMidButtonVisible(boolean visible) {
        midButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTopButtonVisible(boolean visible) {
        topButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the column also hides cutOffLine. The three per-button flags are then forced to the
     * same value. applyAndShow calls this before the per-button setters, so all three buttons end
     * up visible together or hidden together.
     */
    private void setMultiButtonVisible(boolean visible) {
        multiButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            cutOffLine.setVisibility(View.GONE);
        }
        topButtonVisible = visible;
        midButtonVisible = visible;
        bottomButtonVisible = visible;
    }

    private void setCloseVisible(boolean visible) {
        closeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only on true. The radii array holds x,y pairs for top-left, top-right, bottom-right and
     * bottom-left, so the top corners get a 30-pixel radius and the bottom ones stay square. The
     * new drawable has no fill color. applyAndShow calls this after setContentBackground, so it
     * replaces any background color set there.
     */
    private void setContentRounded(boolean rounded) {
        if (rounded) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(new float[]{30.0f, 30.0f, 30.0f, 30.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            contentLayout.setBackground(gradientDrawable);
        }
    }

    /**
     * With a style such as Typeface.BOLD, defaultFromStyle returns the default family in that
     * style. This runs near the end of applyAndShow, so it overrides setTitleStyle and
     * setTitleBold.
     */
    private void setTitleTypefaceStyle(int style) {
        if (style != -1) {
            titleView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * Null or empty text leaves the text from the layout.
     */
    private void setBottomButtonText(String bottomButtonText) {
        if (!TextUtils.isEmpty(bottomButtonText)) {
            bottomButton.setText(bottomButtonText);
        }
    }

    private void setCutOffLineVisible(boolean cutOffLineVisible) {
        cutOffLine.setVisibility(cutOffLineVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Divides by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * integer. For example, 60 at density 3.0 gives 20.5, truncated to 20.
     */
    private int pxToDp(int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    private void setMidButtonText(String midButtonText) {
        if (!TextUtils.isEmpty(midButtonText)) {
            midButton.setText(midButtonText);
        }
    }

    /**
     * A nonzero value is scaled through pxToDp and stored as topMargin, which
     * LinearLayout.LayoutParams reads in pixels. For example, 90 at density 3.0 becomes a 30-pixel
     * margin. This runs after setTitleMargins in applyAndShow, so it replaces that top margin.
     */
    private void setTitleTopMargin(int titleTopMargin) {
        if (titleTopMargin != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = pxToDp(titleTopMargin);
            titleView.setLayoutParams(layoutParams);
        }
    }

    private void setTopButtonText(String topButtonText) {
        if (!TextUtils.isEmpty(topButtonText)) {
            topButton.setText(topButtonText);
        }
    }

    /**
     * 0 is skipped as unset, so a fully transparent color cannot be applied through this overload.
     */
    private void setBoldContentBackground(int color) {
        if (color != 0) {
            boldContentLayout.setBackgroundColor(color);
        }
    }

    /**
     * show must come first, because on the first call it runs onCreate, which binds every view the
     * later setters use. Each hex and int pair applies the string first and the int second, so a
     * nonzero int overrides the string. Later steps read fields that earlier steps changed, so
     * reordering these calls changes the result.
     */
    public void applyAndShow() {
        show();

        // The title background uses titleRounded as stored now, before setLoadingVisible can clear
        // it.
        setTitleBackground(titleBackgroundHex);
        setTitleBackground(titleBackgroundColor);
        setBannerBackground(bannerColor);
        setBannerBackground(bannerBackgroundColor);
        // This runs after both setBannerBackground calls. When the banner is shown, its new
        // rounded drawable filled with bannerColor replaces their color.
        setBannerVisible(titleRounded);
        setTitleGravity(titleGravity);
        setContentGravity(contentGravity);
        setTitleSize(titleSize);
        setContentSize(contentSize);
        setTitleColor(titleTextColorHex);
        setTitleColor(titleTextColor);
        setContentColor(contentTextColorHex);
        setContentColor(contentTextColor);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        // Empty title text hides the title layout here. The setTitleVisible call that follows then
        // sets the final visibility from titleVisible.
        setTitleText(titleText);
        setContentText(contentText);
        setTitleVisible(titleVisible);
        setContentVisible(contentVisible);
        // Sets iconVisible from whether a resource is given, overriding the Builder's
        // setIconVisible value before setIconVisible reads it. For example, resource 0 gives
        // iconVisible false and a hidden icon.
        setIconResource(iconResource);
        setIconGravity(iconGravity);
        setIconVisible(iconVisible);
        setTitleStyle(titleStyle);
        setContentStyle(contentStyle);
        setConfirmColor(confirmColorHex);
        setConfirmColor(confirmColor);
        setCancelColor(cancelColorHex);
        setCancelColor(cancelColor);
        setTitleMargins(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom);
        setContentMargins(contentMarginLeft, contentMarginTop, contentMarginRight, contentMarginBottom);
        setContentBackground(contentBackgroundHex);
        setContentBackground(contentBackgroundColor);
        // The parting line depends on both flags. The confirm call runs second, so it sees the
        // final state of both.
        setCancelVisible(cancelPartingEnabled);
        setConfirmVisible(confirmPartingEnabled);
        // Empty bold text clears boldContentVisible, so the following setBoldContentVisible keeps
        // the block hidden.
        setBoldContentText(boldContentText);
        setBoldContentVisible(boldContentVisible);
        setBoldContentColor(boldContentTextColorHex);
        setBoldContentColor(boldContentTextColor);
        setBoldContentGravity(boldContentGravity);
        setBoldContentMargins(boldContentMarginLeft, boldContentMarginTop, boldContentMarginRight, boldContentMarginBottom);
        setBoldContentBackground(boldContentBackgroundHex);
        setBoldContentBackground(boldContentBackgroundColor);
        setBoldContentSize(boldContentSize);
        setBoldContentStyle(boldContentStyle);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setOnKeyListener(keyListener);
        // If loadingShown is true here, title, content, button row, cut-off line and banner are
        // hidden, and their flags are cleared for the later steps. setLoadingMessage right after
        // resets the loading row from whether a message exists but restores none of those parts.
        setLoadingVisible(loadingShown);
        setLoadingMessage(loadingMessage);
        setLoadingColor(loadingColorHex);
        setLoadingColor(loadingColor);
        setProgressColor(progressColorHex);
        setButtonLayoutVisible(buttonLayoutVisible);
        setCutOffLineVisible(cutOffLineVisible);
        setTitleBold(boldTitle);
        setContentRounded(contentRounded);
        setTitleTopMargin(titleTopMargin);
        setCloseVisible(closeVisible);
        // Must precede the per-button text and visibility calls, because it overwrites their
        // flags.
        setMultiButtonVisible(multiButtonVisible);
        setTopButtonText(topButtonText);
        setTopButtonVisible(topButtonVisible);
        setMidButtonText(midButtonText);
        setMidButtonVisible(midButtonVisible);
        setBottomButtonText(bottomButtonText);
        setBottomButtonVisible(bottomButtonVisible);
        setTitleTypefaceStyle(titleTypefaceStyle);
        // Runs last and decides whether the back key can cancel the dialog.
        setBackCancelable(backCancelable);
    }

    /**
     * A size of 0 hides the bold block and clears its flag instead of setting a zero text size.
     */
    public void setBoldContentSize(float boldContentSize) {
        if (boldContentSize == 0) {
            boldContentVisible = false;
            setBoldContentVisible(boldContentVisible);
        } else {
            boldContentView.setTextSize(boldContentSize);
        }
    }

    /**
     * Zero is treated as unset, so this int overload only acts when a color was given.
     */
    public void setLoadingColor(int color) {
        if (color != 0) {
            loadingView.setTextColor(color);
        }
    }

    /**
     * Acts only if at least one margin is nonzero. Then all four are replaced, so zeros among them
     * overwrite existing margins. Values go straight into LayoutParams as pixels, with no density
     * scaling.
     */
    public void setBoldContentMargins(int left, int top, int right, int bottom) {
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boldContentView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            boldContentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces any listener set through the Builder. The handlers read the field at click time, so
     * this works before or after show.
     */
    public void setTwoButtonListener(TwoButtonListener listener) {
        this.twoButtonListener = listener;
    }

    /**
     * Wraps a solid color in a ClipDrawable anchored left and clipped horizontally, so the
     * ProgressBar's level reveals the color from the left edge as progress grows. Color.parseColor
     * throws IllegalArgumentException on an unparsable string.
     */
    public void setProgressColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
            ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(clipDrawable);
        }
    }

    public void setButtonLayoutVisible(boolean buttonLayoutVisible) {
        buttonLayout.setVisibility(buttonLayoutVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * There is no zero guard, so a size of 0 is applied as is.
     */
    public void setTitleSize(float titleSize) {
        this.titleView.setTextSize(titleSize);
    }

    /**
     * 0 is Typeface.NORMAL and is skipped as unset.
     */
    public void setBoldContentStyle(int boldContentStyle) {
        if (boldContentStyle != 0) {
            boldContentView.setTypeface(Typeface.defaultFromStyle(boldContentStyle));
        }
    }

    /**
     * Same rule as the bold content margins: acts only when one value is nonzero, then all four
     * are written as pixels.
     */
    public void setContentMargins(int left, int top, int right, int bottom) {
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            contentView.setLayoutParams(layoutParams);
        }
    }

    public void setLoadingColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            loadingView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Showing the loading row also hides the rest of the dialog and clears the matching fields.
     * Later calls that read those fields keep those parts hidden. Hiding the row changes only the
     * row itself and restores nothing.
     */
    public void setLoadingVisible(boolean shown) {
        loadingLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            titleRounded = false;
            setBannerVisible(titleRounded);
            titleVisible = false;
            setTitleVisible(titleVisible);
            contentVisible = false;
            setContentVisible(contentVisible);
            buttonLayoutVisible = false;
            setButtonLayoutVisible(buttonLayoutVisible);
            cutOffLineVisible = false;
            setCutOffLineVisible(cutOffLineVisible);
        }
    }

    /**
     * Returns the stored flag. It mirrors Dialog.setCancelable only when that was set through
     * setBackCancelable.
     */
    public boolean isCancelEnabled() {
        return backCancelable;
    }


    public void setContentSize(float contentSize) {
        contentView.setTextSize(contentSize);
    }

    /**
     * Gravity 0 is skipped, leaving the layout's gravity.
     */
    public void setBoldContentGravity(int boldContentGravity) {
        if (boldContentGravity != 0) {
            boldContentView.setGravity(boldContentGravity);
        }
    }

    /**
     * Acts only when one value is nonzero. Then all four margins are replaced, in pixels.
     */
    public void setTitleMargins(int left, int top, int right, int bottom) {
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            titleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Non-empty text shows the loading row through setLoadingVisible(true), with all its side
     * effects. Null or empty text hides the row and sets loadingShown to false.
     */
    public void setLoadingMessage(String loadingMessage) {
        if (!TextUtils.isEmpty(loadingMessage)) {
            loadingView.setText(loadingMessage);
            loadingShown = true;
            setLoadingVisible(loadingShown);
        } else {
            loadingShown = false;
            setLoadingVisible(loadingShown);
        }
    }

    /**
     * Changes only visibility. The boldContentVisible field is left as it is.
     */
    public void setBoldContentVisible(boolean boldContentVisible) {
        boldContentLayout.setVisibility(boldContentVisible ? View.VISIBLE : View.GONE);
    }

    public void setBoldContentColor(int boldContentTextColor) {
        if (boldContentTextColor != 0) {
            boldContentView.setTextColor(boldContentTextColor);
        }
    }

    public void setBoldContentBackground(String boldContentBackground) {
        if (!TextUtils.isEmpty(boldContentBackground)) {
            boldContentLayout.setBackgroundColor(Color.parseColor(boldContentBackground));
        }
    }


    /**
     * A false argument clears confirmPartingEnabled, and a true argument does not set it back. The
     * line shows only when both parting flags are true. For example, after
     * setCancelVisible(false), a later setConfirmVisible(true) still hides the line.
     */
    public void setConfirmVisible(boolean confirmVisible) {
        if (!confirmVisible) {
            confirmPartingEnabled = false;
        }
        if (confirmPartingEnabled && cancelPartingEnabled) {
            partingLine.setVisibility(View.VISIBLE);
        } else {
            partingLine.setVisibility(View.GONE);
        }
        confirmButton.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero is skipped. With titleRounded false, the title gets a new drawable with 30-pixel top
     * corners, filled with titleTextColor when useTitleColor is set and with the argument
     * otherwise. With titleRounded true it gets a flat color.
     */
    public void setTitleBackground(int titleBackground) {
        if (titleBackground != 0) {
            if (!titleRounded) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(new float[]{30.0f, 30.0f, 30.0f, 30.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                if (useTitleColor) {
                    gradientDrawable.setColor(titleTextColor);
                } else {
                    gradientDrawable.setColor(titleBackground);
                }
                titleLayout.setBackground(gradientDrawable);
            } else {
                titleLayout.setBackgroundColor(titleBackground);
            }
        }
    }

    public void setBoldContentColor(String boldContentTextColor) {
        if (!TextUtils.isEmpty(boldContentTextColor)) {
            boldContentView.setTextColor(Color.parseColor(boldContentTextColor));
        }
    }

    /**
     * Mirror of setConfirmVisible: false clears cancelPartingEnabled, and the line needs both
     * flags true.
     */
    public void setCancelVisible(boolean cancelVisible) {
        if (!cancelVisible) {
            cancelPartingEnabled = false;
        }
        if (confirmPartingEnabled && cancelPartingEnabled) {
            partingLine.setVisibility(View.VISIBLE);
        } else {
            partingLine.setVisibility(View.GONE);
        }
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }

    public void setContentBackground(int contentBackground) {
        if (contentBackground != 0) {
            contentLayout.setBackgroundColor(contentBackground);
        }
    }

    /**
     * Empty text hides the block and clears its flag. Non-empty text only sets the text and leaves
     * visibility to setBoldContentVisible.
     */
    public void setBoldContentText(String boldContentText) {
        if (!TextUtils.isEmpty(boldContentText)) {
            boldContentView.setText(boldContentText);
        } else {
            boldContentVisible = false;
            setBoldContentVisible(boldContentVisible);
        }
    }

    /**
     * Acts only on true. false leaves the current typeface in place.
     */
    public void setTitleBold(boolean boldTitle) {
        if (boldTitle) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }


    /**
     * Zero is skipped. When setBannerVisible later shows the banner, its drawable replaces this
     * color.
     */
    public void setBannerBackground(int bannerBackground) {
        if (bannerBackground != 0) {
            bannerView.setBackgroundColor(bannerBackground);
        }
    }

    public void setContentVisible(boolean contentVisible) {
        contentLayout.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same branches as the int overload, parsing the string with Color.parseColor. With
     * useTitleColor set, the string is only checked for emptiness and titleTextColor fills the
     * drawable.
     */
    public void setTitleBackground(String titleBackground) {
        if (!TextUtils.isEmpty(titleBackground)) {
            if (!titleRounded) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(new float[]{30.0f, 30.0f, 30.0f, 30.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                if (useTitleColor) {
                    gradientDrawable.setColor(titleTextColor);
                } else {
                    gradientDrawable.setColor(Color.parseColor(titleBackground));
                }
                titleLayout.setBackground(gradientDrawable);
            } else {
                titleLayout.setBackgroundColor(Color.parseColor(titleBackground));
            }
        }
    }

    public void setContentBackground(String contentBackground) {
        if (!TextUtils.isEmpty(contentBackground)) {
            contentLayout.setBackgroundColor(Color.parseColor(contentBackground));
        }
    }

    public void setTitleVisible(boolean titleVisible) {
        titleLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    public void setCancelColor(int cancelColor) {
        if (cancelColor != 0) {
            cancelButton.setTextColor(cancelColor);
        }
    }

    public void setBannerBackground(String bannerBackground) {
        if (!TextUtils.isEmpty(bannerBackground)) {
            bannerView.setBackgroundColor(Color.parseColor(bannerBackground));
        }
    }


    /**
     * Only this call changes iconLayout visibility. setIconResource changes just the flag.
     */
    public void setIconVisible(boolean iconVisible) {
        if (iconVisible) {
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            iconLayout.setVisibility(View.GONE);
        }
    }

    public void setConfirmColor(int confirmColor) {
        if (confirmColor != 0) {
            confirmButton.setTextColor(confirmColor);
        }
    }

    public void setCancelColor(String cancelColor) {
        if (!TextUtils.isEmpty(cancelColor)) {
            cancelButton.setTextColor(Color.parseColor(cancelColor));
        }
    }

    public void setContentStyle(int contentStyle) {
        if (contentStyle != 0) {
            contentView.setTypeface(Typeface.defaultFromStyle(contentStyle));
        }
    }

    /**
     * The argument decides, not the titleRounded field. True builds a top-rounded drawable filled
     * with bannerColor and replaces any earlier banner background. False hides the banner.
     */
    public void setBannerVisible(boolean titleRounded) {
        if (titleRounded) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(new float[]{30.0f, 30.0f, 30.0f, 30.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            gradientDrawable.setColor(Color.parseColor(bannerColor));
            bannerView.setBackground(gradientDrawable);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * 0 is skipped, so a style applied earlier stays in place.
     */
    public void setTitleStyle(int titleStyle) {
        if (titleStyle != 0) {
            titleView.setTypeface(Typeface.defaultFromStyle(titleStyle));
        }
    }

    public void setConfirmColor(String confirmColor) {
        if (!TextUtils.isEmpty(confirmColor)) {
            confirmButton.setTextColor(Color.parseColor(confirmColor));
        }
    }

    /**
     * Stores the flag and passes it to Dialog.setCancelable, which controls whether the back key
     * cancels the dialog.
     */
    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        setCancelable(this.backCancelable);
    }

    public void setTitleGravity(int titleGravity) {
        if (titleGravity != 0) {
            titleView.setGravity(titleGravity);
        }
    }

    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * Nonzero loads the image and sets iconVisible. 0 clears iconVisible. The layout's visibility
     * changes only when setIconVisible is called.
     */
    public void setIconResource(int iconResource) {
        if (iconResource != 0) {
            iconVisible = true;
            iconView.setImageResource(iconResource);
        } else {
            iconVisible = false;
        }
    }

    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    public void setIconGravity(int iconGravity) {
        if (iconGravity != 0) {
            iconLayout.setGravity(iconGravity);
        }
    }

    public void setTitleColor(String titleColor) {
        if (!TextUtils.isEmpty(titleColor)) {
            titleView.setTextColor(Color.parseColor(titleColor));
        }
    }

    public void setTitleColor(int titleColor) {
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
    }

    public void setContentColor(String contentColor) {
        if (!TextUtils.isEmpty(contentColor)) {
            contentView.setTextColor(Color.parseColor(contentColor));
        }
    }

    /**
     * Runs once, inside the first show, before applyAndShow continues. The layout must be set
     * before bindViews looks up ids, and bindViews must finish before bindClickListeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        bindViews();
        bindClickListeners();
    }

    public void setContentColor(int contentColor) {
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
    }

    /**
     * Null or empty text hides the title layout. Non-empty text sets the text but does not make
     * the layout visible again.
     */
    public void setTitleText(String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            setTitleVisible(false);
        } else {
            titleView.setText(titleText);
        }
    }

    public void setContentGravity(int contentGravity) {
        if (contentGravity != 0) {
            contentView.setGravity(contentGravity);
        }
    }

    /**
     * Null or empty text hides the content layout. Non-empty text sets the text but does not make
     * the layout visible again.
     */
    public void setContentText(String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            setContentVisible(false);
        } else {
            contentView.setText(contentText);
        }
    }

    /**
     * Creates the dialog up front and writes straight into its private fields, so no view is
     * touched until build. Each setter returns this for chaining and overwrites the previous
     * value. For colors, a nonzero int setter wins over the hex one when applied.
     */
    public static class Builder {
        private ZDDialog dialog;
        private Context context;

        public Builder(Context context) {
            dialog = new ZDDialog(context);
            this.context = context;
        }

        /**
         * Clears titleStyle so setTitleStyle skips it, and sets boldTitle so setTitleBold applies
         * the default bold typeface. A titleTypefaceStyle other than -1 still overrides it later.
         */
        public Builder useBoldTitle() {
            dialog.titleStyle = 0;
            dialog.boldTitle = true;
            return this;
        }

        public Builder setTitleSize(float dialogTitleTextSize) {
            dialog.titleSize = dialogTitleTextSize;
            return this;
        }

        public Builder setTitleGravity(int dialogTitleGravity) {
            dialog.titleGravity = dialogTitleGravity;
            return this;
        }

        public Builder setTitleMargins(int left, int top, int right, int bottom) {
            dialog.titleMarginLeft = left;
            dialog.titleMarginTop = top;
            dialog.titleMarginRight = right;
            dialog.titleMarginBottom = bottom;
            return this;
        }

        public Builder setKeyListener(DialogInterface.OnKeyListener keyListener) {
            dialog.keyListener = keyListener;
            return this;
        }

        public Builder setTwoButtonListener(TwoButtonListener listener) {
            dialog.twoButtonListener = listener;
            return this;
        }

        public Builder setThreeButtonListener(ThreeButtonListener listener) {
            dialog.threeButtonListener = listener;
            return this;
        }

        public Builder setTitleText(String titleText) {
            dialog.titleText = titleText;
            return this;
        }

        public Builder setTitleRounded(boolean titleRounded) {
            dialog.titleRounded = titleRounded;
            return this;
        }

        public Builder setTitleColor(String titleColorHex) {
            dialog.titleTextColorHex = titleColorHex;
            return this;
        }

        public Builder setIconVisible(boolean iconVisible) {
            dialog.iconVisible = iconVisible;
            return this;
        }

        public Builder setContentSize(float dialogContentTextSize) {
            dialog.contentSize = dialogContentTextSize;
            return this;
        }

        public Builder setContentGravity(int dialogContentGravity) {
            dialog.contentGravity = dialogContentGravity;
            return this;
        }

        public Builder setContentMargins(int left, int top, int right, int bottom) {
            dialog.contentMarginLeft = left;
            dialog.contentMarginTop = top;
            dialog.contentMarginRight = right;
            dialog.contentMarginBottom = bottom;
            return this;
        }

        public Builder setContentColor(String contentColorHex) {
            dialog.contentTextColorHex = contentColorHex;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            dialog.titleVisible = titleVisible;
            return this;
        }

        public Builder setBoldContentSize(float boldContentSize) {
            dialog.boldContentSize = boldContentSize;
            return this;
        }


        public Builder setTitleColor(int titleColor) {
            dialog.titleTextColor = titleColor;
            return this;
        }

        public Builder setBoldContentMargins(int left, int top, int right, int bottom) {
            dialog.boldContentMarginLeft = left;
            dialog.boldContentMarginTop = top;
            dialog.boldContentMarginRight = right;
            dialog.boldContentMarginBottom = bottom;
            return this;
        }


        public Builder setConfirmText(String confirmText) {
            dialog.confirmText = confirmText;
            return this;
        }

        public Builder setContentVisible(boolean contentVisible) {
            dialog.contentVisible = contentVisible;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            dialog.contentTextColor = contentColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;
            return this;
        }

        public Builder setContentRounded(boolean contentRounded) {
            dialog.contentRounded = contentRounded;
            return this;
        }

        public Builder setIconResource(int iconResource) {
            dialog.iconResource = iconResource;
            return this;
        }

        public Builder setContentText(String contentText) {
            dialog.contentText = contentText;
            return this;
        }


        /**
         * false hides the confirm button and the parting line when applied, because
         * setConfirmVisible is called with this flag.
         */
        public Builder setConfirmPartingEnabled(boolean confirmPartingEnabled) {
            dialog.confirmPartingEnabled = confirmPartingEnabled;
            return this;
        }

        public Builder setIconGravity(int iconGravity) {
            dialog.iconGravity = iconGravity;
            return this;
        }

        public Builder setCancelColor(String confirmColorHex) {
            dialog.cancelColorHex = confirmColorHex;
            return this;
        }

        /**
         * false hides the cancel button and the parting line when applied, because
         * setCancelVisible is called with this flag.
         */
        public Builder setCancelPartingEnabled(boolean cancelPartingEnabled) {
            dialog.cancelPartingEnabled = cancelPartingEnabled;
            return this;
        }

        public Builder setTitleStyle(int titleStyle) {
            dialog.titleStyle = titleStyle;
            return this;
        }

        public Builder setConfirmColor(String confirmColorHex) {
            dialog.confirmColorHex = confirmColorHex;
            return this;
        }


        public Builder setBoldContentVisible(boolean boldContentVisible) {
            dialog.boldContentVisible = boldContentVisible;
            return this;
        }

        public Builder setContentStyle(int contentStyle) {
            dialog.contentStyle = contentStyle;
            return this;
        }


        /**
         * Clears useTitleColor, undoing Builder.setBannerBackground(int). Whichever of the two is
         * called last decides.
         */
        public Builder setBannerColor(String bannerColor) {
            dialog.bannerColor = bannerColor;
            dialog.useTitleColor = false;
            return this;
        }

        /**
         * Passed to Dialog.setCanceledOnTouchOutside when applied.
         */
        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelColor(int confirmColorHex) {
            dialog.cancelColor = confirmColorHex;
            return this;
        }

        public Builder setContentBackground(String contentBackgroundHex) {
            dialog.contentBackgroundHex = contentBackgroundHex;
            return this;
        }

        /**
         * When true, title, content, buttons, cut-off line and banner are hidden during
         * applyAndShow even without a loading message. Only the loading row itself then follows
         * loadingMessage.
         */
        public Builder setLoadingShown(boolean loadingShown) {
            dialog.loadingShown = loadingShown;
            return this;
        }


        public Builder setConfirmColor(int confirmColor) {
            dialog.confirmColor = confirmColor;
            return this;
        }

        public Builder setTitleBackground(String titleBackgroundHex) {
            dialog.titleBackgroundHex = titleBackgroundHex;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            dialog.closeVisible = closeVisible;
            return this;
        }

        /**
         * Also sets useTitleColor. A title with titleRounded false is then filled with the title
         * text color rather than its background color.
         */
        public Builder setBannerBackground(int bannerBackgroundColor) {
            dialog.bannerBackgroundColor = bannerBackgroundColor;
            dialog.useTitleColor = true;
            return this;
        }


        public Builder setBoldContentText(String boldContentText) {
            dialog.boldContentText = boldContentText;
            return this;
        }

        public Builder setButtonLayoutVisible(boolean buttonLayoutVisible) {
            dialog.buttonLayoutVisible = buttonLayoutVisible;
            return this;
        }

        public Builder setContentBackground(int contentBackgrounColor) {
            dialog.contentBackgroundColor = contentBackgrounColor;
            return this;
        }

        public Builder setBoldContentColor(String boldContentTextColor) {
            dialog.boldContentTextColorHex = boldContentTextColor;
            return this;
        }

        /**
         * This value replaces the three per-button visibility flags when applied.
         */
        public Builder setMultiButtonVisible(boolean multiButtonVisible) {
            dialog.multiButtonVisible = multiButtonVisible;
            return this;
        }

        public Builder setTitleBackground(int titleBackgroundColor) {
            dialog.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setBoldContentBackground(String boldContentBackgroundHex) {
            dialog.boldContentBackgroundHex = boldContentBackgroundHex;
            return this;
        }

        /**
         * setMultiButtonVisible overwrites this during applyAndShow, so the final visibility
         * follows multiButtonVisible. The same holds for the middle and bottom flags.
         */
        public Builder setTopButtonVisible(boolean topButtonVisible) {
            dialog.topButtonVisible = topButtonVisible;
            return this;
        }

        public Builder setBoldContentColor(int boldContentTextColor) {
            dialog.boldContentTextColor = boldContentTextColor;
            return this;
        }

        /**
         * A non-empty message alone turns the loading row on and hides the rest of the dialog.
         */
        public Builder setLoadingMessage(String loadingMessage) {
            dialog.loadingMessage = loadingMessage;
            return this;
        }

        public Builder setMidButtonVisible(boolean midButtonVisible) {
            dialog.midButtonVisible = midButtonVisible;
            return this;
        }

        public Builder setBoldContentGravity(int boldContentGravity) {
            dialog.boldContentGravity = boldContentGravity;
            return this;
        }

        public Builder setLoadingColor(String loadingColorHex) {
            dialog.loadingColorHex = loadingColorHex;
            return this;
        }

        public Builder setBottomButtonVisible(boolean bottomButtonVisible) {
            dialog.bottomButtonVisible = bottomButtonVisible;
            return this;
        }

        public Builder setBoldContentBackground(int boldContentBackgroundColor) {
            dialog.boldContentBackgroundColor = boldContentBackgroundColor;
            return this;
        }

        public Builder setProgressColor(String progressColorHex) {
            dialog.progressColorHex = progressColorHex;
            return this;
        }

        /**
         * Applied last through setBackCancelable.
         */
        public Builder setCancelable2(boolean cancelable) {
            dialog.backCancelable = cancelable;
            return this;
        }

        public Builder setBoldContentStyle(int boldContentStyle) {
            dialog.boldContentStyle = boldContentStyle;
            return this;
        }

        public Builder setTopButtonText(String topButtonText) {
            dialog.topButtonText = topButtonText;
            return this;
        }

        public Builder setLoadingColor(int loadingColor) {
            dialog.loadingColor = loadingColor;
            return this;
        }

        public Builder setMidButtonText(String midButtonText) {
            dialog.midButtonText = midButtonText;
            return this;
        }

        /**
         * Divided by density before use, unlike the values given to setTitleMargins.
         */
        public Builder setTitleTopMargin(int titleTopMargin) {
            dialog.titleTopMargin = titleTopMargin;
            return this;
        }

        public Builder setBottomButtonText(String bottomButtonText) {
            dialog.bottomButtonText = bottomButtonText;
            return this;
        }

        public Builder setTitleTypefaceStyle(int titleTypefaceStyle) {
            dialog.titleTypefaceStyle = titleTypefaceStyle;
            return this;
        }

        /**
         * Applies and shows only when the dialog is not already showing. A second build on a shown
         * dialog returns it unchanged, and settings staged since then are not applied.
         */
        public ZDDialog build() {
            if (dialog == null) {
                new Builder(context);
            }
            if (!dialog.isShowing()) {
                dialog.applyAndShow();
            }
            return dialog;
        }
    }

    /**
     * Called after dismiss: onFirstClick for the cancel button, onSecondClick for confirm.
     */
    public interface TwoButtonListener {
        void onFirstClick(View view);

        void onSecondClick(View view);
    }

    /**
     * Called after dismiss for the top, middle and bottom entries of the three-button column.
     */
    public interface ThreeButtonListener {
        void onTopClick(View view);

        void onMidClick(View view);

        void onBottomClick(View view);
    }
}
