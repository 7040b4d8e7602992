/*
 * Hosts the authorization detail screen as a container of rows: start launches it with the "id"
 * and "type" extras that AuthoMsgDeatilsPresenter reads, and the presenter empties and refills
 * mContent through clearContent and addView.
 */
package com.pelnetro.licence.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class AuthoMsgDeatilsActivity extends BaseActivity<AuthoMsgDeatilsPresenter> {

    @BindView(R.style.Widget_Compat_NotificationActionText)
    LinearLayout mContent;

    public static void start(Context context, String id,String type) {
        Intent intent = new Intent(context, AuthoMsgDeatilsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Null views are ignored.
     */
    public void addView(View view) {
        if (view != null) {
            mContent.addView(view);
        }

    }

    @Override
    protected void showErrorView() {
        // Injects this activity through the component returned by showLoadingView.
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.autho_msg_details_activity;
    }

    public void clearContent() {
        if (mContent != null) {
            mContent.removeAllViews();
        }
    }
}
