/*
 * Shows a fixed-width dropdown list of share channels and reports which one was tapped. The
 * constructor inflates license_popup, sizes both the view and the window to the dp_160 dimension,
 * and makes the window focusable and dismissible by an outside touch. showShareList then rebuilds
 * the content container with one row per SharePanelEntity and anchors the window. A row tap hands
 * that row's channel name to the ShareItemClickListener and closes the popup.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.util.DensityUtil;

import java.util.List;

public class SharePopupWindow extends PopupWindow {

    public interface ShareItemClickListener {
        void click(String shareChannel);
    }

    private Context context;
    private LinearLayout contentLayout;
    private SharePanel.ShareListener shareListener;
    private ShareItemClickListener callback;

    public SharePopupWindow(Context context, ShareItemClickListener callback) {
        this.context = context;
        this.callback = callback;

        View customView = View.inflate(this.context, R.layout.license_popup, null);
        customView.setLayoutParams(new LinearLayout.LayoutParams((int) customView.getContext().getResources().getDimension(R.dimen.dp_160),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setWidth((int) context.getResources().getDimension(R.dimen.dp_160));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        contentLayout = (LinearLayout) customView.findViewById(R.id.content);

        /** 设置弹出窗口特征 */
        this.setFocusable(true);
        // 点击窗口外部可关闭
        this.setOutsideTouchable(true);
        // A non-null background is set so that the outside-touch dismissal configured above takes
        // effect on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setContentView(customView);

    }

    public void dismissPopup() {
        this.dismiss();
    }

    public void showShareList(View anchor, List<SharePanelEntity> channelNames) {
        if (channelNames != null) {
            // Clearing first keeps repeated calls from stacking rows; with a null list the popup
            // still opens, showing whatever rows the previous call left.
            contentLayout.removeAllViews();
            for (final SharePanelEntity entity : channelNames) {

                View customView = View.inflate(this.context, R.layout.license_popu_item, null);
                customView.setLayoutParams(new LinearLayout.LayoutParams((int) anchor.getContext().getResources().getDimension(R.dimen.dp_160), ViewGroup.LayoutParams.WRAP_CONTENT));
                final TextView itemName = (TextView) customView.findViewById(R.id.itemName);
                ImageView leftImg = (ImageView) customView.findViewById(R.id.leftImg);
                itemName.setText(entity.channelName);
                leftImg.setImageResource(entity.channelImage);
                customView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback gets the displayed text, which is entity.channelName, not
                        // the entity itself, so a listener can tell channels apart only by name.
                        callback.click(itemName.getText().toString());
                        dismissPopup();
                    }
                });
                contentLayout.addView(customView);
            }
        }
        // The x offset is relative to the anchor's left edge: with a 1080 px screen and a 480 px
        // popup it is 580, so for an anchor at x 0 the popup's right edge lands 20 px from the
        // screen edge.
        showAsDropDown(anchor, DensityUtil.getScreenSize(context)[0] - getWidth() - 20, -10);

    }


}
