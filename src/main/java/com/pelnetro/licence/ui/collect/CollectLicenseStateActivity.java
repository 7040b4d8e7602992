/*
 * Intermediate screen for a collectable licence entry. start puts the entity in the intent.
 * initEvents reads it back, titles the screen with its name, and asks the presenter to look up and
 * open the matching licence. An entity without a catalog code only gets the title.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.view.TitleBar;

public class CollectLicenseStateActivity extends BaseActivity<CollectLicenseStatePresenter> {

    public static void start(Context context, CollectLicenseEntity entity) {
        Intent intent = new Intent(context, CollectLicenseStateActivity.class);
        // Passed as a Serializable extra under "entity", the key that initEvents reads.
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_collect_license_state;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        CollectLicenseEntity entity = (CollectLicenseEntity) getIntent().getSerializableExtra("entity");
        // A missing entity leaves the screen untitled and starts no query.
        if (entity != null) {
            mTitlebar.setTitle(entity.certname);
            if (!TextUtils.isEmpty(entity.tycertcatCode)) {
                presenter.queryAndOpenLicense(entity.certname, entity.tycertcatCode);
            }
        }
    }
}
