/*
 * Shows an update prompt as a centred dialog that is 80% of the screen width and can be dismissed
 * by touching outside it. Builder collects the version text, the message and up to two button
 * labels with their listeners. create() then inflates the dialog layout, sizes its background,
 * hides empty text views and uses initButtons to choose which buttons, dividers and backgrounds
 * appear. Each button click runs its listener, if one is set, and then dismisses the dialog.
 * create() does not show the dialog, so the caller still has to call show().
 */
package com.eldero.android.product.component.versionupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDialog extends Dialog {

    /**
     * Holds whatever view the most recent setContentView overload received or inflated.
     */
    private View mContentView;

    public UpgradeDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    public UpgradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a screen 1080 px wide gives a dialog width of 864 px. The height is
            // left to the window's existing attributes.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);  // 设置 dialog 的宽度为屏幕宽度的 80%
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout params declared on the XML root, and
        // super.setContentView then places the view with default params.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }


    public static class Builder{
        private Context mContext;
        private CharSequence mVersion;
        private CharSequence message;
        private Button positiveBtn;
        private Button negativeBtn;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;
        private View horizontalDivier;
        private View verticalDivier;
        /**
         * Each setPositiveButton or setNegativeButton call appends its label, so the size counts
         * calls rather than distinct buttons. initButtons picks its layout from this count.
         */
        private List<CharSequence> list = new ArrayList<CharSequence>();

        public UpgradeDialog.Builder setVersion(CharSequence mVersion){
            this.mVersion = mVersion;
            return this;
        }
        public UpgradeDialog.Builder setMessage(CharSequence message){
            this.message = message;
            return this;
        }
        public UpgradeDialog.Builder setNegativeButton(CharSequence negative,OnNegativeListener listener){
            this.mNegative = negative;
            list.add(this.mNegative);
            this.mNegativeListener = listener;
            return this;
        }
        public UpgradeDialog.Builder setPositiveButton(CharSequence positive,OnPositiveListener listener){
            this.mPositive = positive;
            list.add(this.mPositive);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder(Context context){
            mContext = context;
        }
        /**
         * Reads every builder value at this moment, so the setters must be called before create;
         * setters called afterwards do not change the dialog that was returned.
         */
        public UpgradeDialog create(){
            final UpgradeDialog dialog = new UpgradeDialog(mContext);
            dialog.setContentView(R.layout.upgrade_dialog);
            RelativeLayout layout = dialog.findViewById(R.id.dialog_bg_rl);
            ViewGroup.LayoutParams layoutLp = layout.getLayoutParams();
            // Keeps the background at a 139:172 width-to-height ratio relative to the dialog
            // width. On a 1080 px screen that is 864 * 172 / 139 = 1069.1, truncated to 1069 px.
            layoutLp.height = (int) (ScreenUtils.getScreenWidth() * 0.8 * 172 / 139);
            TextView versionView = dialog.findViewById(R.id.dialog_version_tv);
            TextView msgView = dialog.findViewById(R.id.dialog_msg_tv);

            positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivier = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivier = dialog.findViewById(R.id.dialog_vertical_divier_view);

            // Hidden when StringUtils.isEmpty reports the version empty. Otherwise it shows a "V"
            // prefix, so "3.2" displays as "V3.2".
            versionView.setVisibility(StringUtils.isEmpty(mVersion)? View.GONE : View.VISIBLE);
            versionView.setText("V"+mVersion);
            msgView.setVisibility(StringUtils.isEmpty(message)? View.GONE : View.VISIBLE);
            msgView.setText(message);


            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);

            // Must run after the button and divider fields above are assigned, because initButtons
            // reads them.
            initButtons();

            // The listener runs before dismiss, so it still executes while the dialog is showing.
            // A null listener just dismisses.
            positiveBtn.setOnClickListener((v) -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
                dialog.dismiss();
            });
            negativeBtn.setOnClickListener((v) -> {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick();
                }
                dialog.dismiss();
            });

            return dialog;
        }

        /**
         * No labels hides both buttons and both dividers. With one label, the vertical divider is
         * hidden and the button whose label is not empty gets the full-width background while the
         * other is hidden. For example, only setPositiveButton("OK") hides the negative button. If
         * that single label is empty, both buttons stay visible with their default backgrounds.
         * Two labels show both buttons with left and right backgrounds. Three or more calls match
         * neither branch, so both buttons stay visible and the vertical divider keeps its layout
         * default.
         */
        private void initButtons() {
            if(null == list || list.size() == 0) {
                horizontalDivier.setVisibility(View.GONE);
                verticalDivier.setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
                return;
            }
            horizontalDivier.setVisibility(View.VISIBLE);
            positiveBtn.setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.VISIBLE);
            if(list.size() == 1) {
                verticalDivier.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(mPositive)) {
                    negativeBtn.setVisibility(View.GONE);
                    positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
                if(!StringUtils.isEmpty(mNegative)) {
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                }
            }else if(list.size() == 2) {
                verticalDivier.setVisibility(View.VISIBLE);
                positiveBtn.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                negativeBtn.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
            }


        }
        //监听器接口
        public interface OnPositiveListener {
            /**
             * Called with no arguments from the positive button's click handler, just before the
             * dialog dismisses itself.
             */
            void onClick();
        }

        public interface OnNegativeListener {
            /**
             * Called from the negative button's click handler, also before dismiss.
             */
            void onClick();
        }
    }
}
