/*
 * Builds the title bar that H5 pages show: back, a centred title, and collect and share buttons
 * that start hidden. setH5Page stores the page, applies the share rule, and, when the page asks
 * for collecting, shows collect and queries the current state for a logged-in user. collect and
 * share read the stored page's activity, url and start parameters. The collected flag is shared
 * between the query and the toggle: send sets it from a query result or flips it after a
 * successful toggle, and the button label follows it.
 */
package com.eldero.android.product.mpaas;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.utils.ShareUtils;
import com.eldero.android.product.widget.ShareDialog;

/**
 * Title bar of H5 pages: back, title, and - as the page's start parameters ask (hasCollect with
 * collectId/collectTitle/type, hasShare with shareImage) - collect and share buttons.
 */
public class H5TitleViewImpl implements H5TitleView {
    private final Context context;
    private final LinearLayout contentView;
    private final TextView titleTv;
    private final TextView collectTv;
    private final TextView shareTv;
    /**
     * This is null until setH5Page. Only the back button checks it; collect and share use it
     * directly.
     */
    private H5Page page;
    /**
     * The last value given to showOptionMenu is remembered so that setH5Page can apply it again
     * once page parameters are available.
     */
    private boolean optionMenu;
    /**
     * This is set only inside send: directly by a query, or flipped by a toggle that succeeds. It
     * chooses between cancel and collect on the next tap.
     */
    private boolean collected;

    public H5TitleViewImpl(Context context) {
        this.context = context;
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // 48 dp is converted to pixels. At density 2.0 this gives 96 px.
        contentView.setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        // Views are added left to right in creation order: back, title, collect, share.
        TextView backTv = button("返回");
        backTv.setVisibility(View.VISIBLE);
        backTv.setOnClickListener(v -> {
            if (page != null) {
                page.getActivity().onBackPressed();
            }
        });
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 gives the title all the leftover space, so it sits between
        // the buttons and ends with an ellipsis when it is too long.
        contentView.addView(titleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        collectTv = button("收藏");
        collectTv.setOnClickListener(v -> collect());
        shareTv = button("分享");
        shareTv.setOnClickListener(v -> share());
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        // Every button starts GONE. The back button is shown by its caller, and collect and share
        // are shown only by setH5Page or showOptionMenu.
        tv.setVisibility(View.GONE);
        contentView.addView(tv);
        return tv;
    }

    public void showOptionMenu(boolean show) {
        optionMenu = show;
        // Share shows when the menu was asked for or when the page's hasShare parameter is true. A
        // page without the parameter counts as false.
        shareTv.setVisibility(show || (page != null && page.getPageParams().getBoolean("hasShare")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setH5Page(H5Page page) {
        this.page = page;
        // This applies the remembered menu flag again, because hasShare could not be read before
        // the page was set.
        showOptionMenu(optionMenu);
        Bundle params = page.getPageParams();
        UserInfoBean user = new UserBlf().getUserInfo();
        // The button needs both hasCollect and a non-empty collectId. The state query runs only
        // for a logged-in user, and passing false means its result only sets the state, with no
        // toast.
        if (params.getBoolean("hasCollect") && !TextUtils.isEmpty(params.getString("collectId"))) {
            collectTv.setVisibility(View.VISIBLE);
            if (user != null) {
                send(new FavoriteModel().requestIsCollect(user.getUserId(), params.getString("collectId"), params.getString("type"), null), false);
            }
        }
    }

    private void collect() {
        UserInfoBean user = new UserBlf().getUserInfo();
        // If ExtensionFunKt.check returns false, the tap does nothing more.
        if (!ExtensionFunKt.check(user, page.getActivity(), false)) {
            return;
        }
        Bundle params = page.getPageParams();
        FavoriteModel model = new FavoriteModel();
        // The current collected state picks the request: cancel sends id, collectId and type,
        // while collect also sends the username and collectTitle.
        send(collected ? model.requestCancelCollect(user.getUserId(), params.getString("collectId"), params.getString("type"), null)
                : model.requestCollect(user.getUserId(), user.getUsername(), params.getString("collectId"),
                params.getString("collectTitle"), params.getString("type"), null), true);
    }

    /**
     * Sends a collect request: a query sets the state from its result, a toggle flips it on success.
     */
    private void send(GetRequest request, final boolean toggle) {
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject json = JSON.parseObject(data);
                // Both a null parse result and any "result" value other than the string "true"
                // count as failure.
                boolean ok = json != null && "true".equals(json.getString("result"));
                if (!toggle) {
                    // For a query, the state follows the server. For example, result "true" sets
                    // collected, and the label becomes 已收藏.
                    collected = ok;
                } else if (ok) {
                    collected = !collected;
                    ToastUtils.showShort(collected ? "收藏成功" : "取消成功");
                } else {
                    // A failed toggle leaves collected unchanged and shows the server's message,
                    // or the fallback text when none is given.
                    String message = json == null ? null : json.getString("message");
                    ToastUtils.showShort(TextUtils.isEmpty(message) ? "操作失败，请刷新后重试" : message);
                }
                // The label is refreshed on every successful response, including a failed toggle,
                // where it shows the unchanged state again.
                collectTv.setText(collected ? "已收藏" : "收藏");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed query is silent, and only a failed toggle reports errMsg.
                if (toggle) {
                    ToastUtils.showShort(errMsg);
                }
            }
        });
    }

    private void share() {
        ShareDialog dialog = new ShareDialog(page.getActivity(), true);
        dialog.setListener(type -> {
            // CopyLink copies the page url. Every other share type sends the current title text,
            // an empty description, the url and the page's shareImage parameter.
            if ("CopyLink".equals(type)) {
                ShareUtils.INSTANCE.copyLink(page.getActivity(), page.getUrl());
            } else {
                ShareUtils.INSTANCE.share(page.getActivity(), type, titleTv.getText().toString(), "", page.getUrl(),
                        page.getPageParams().getString("shareImage"));
            }
            return null;
        });
        dialog.show();
    }
}
