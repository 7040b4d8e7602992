/*
 * Screen with a static start that launches it with no extras. Both view hooks are empty:
 * showEmptyView returns 0 and showErrorView does nothing.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;

import com.pelnetro.licence.base.BaseActivity;

public class PreviewActivity extends BaseActivity<PreviewPresenter> {

    /**
     * 跳转到预览页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {

    }

    @Override
    protected int showEmptyView() {
        return 0;
    }
}
