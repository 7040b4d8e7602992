/*
 * Detail screen for one material whose id travels in the "materialId" extra set by start. Its
 * submit button passes that id to MaterialDetailPresenter.signMaterial, or shows a toast when the
 * id is missing.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.ToastUtil;

public class PutianMaterialDetailActivity extends BaseActivity<MaterialDetailPresenter>{

    public static void start(Context context,String materialId){
        Intent intent = new Intent(context,PutianMaterialDetailActivity.class);
        intent.putExtra("materialId",materialId);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override protected int showEmptyView() {
        return R.layout.activity_putian_material_detail;
    }

    @OnClick(R.id.submit)
    public void resubmit(){
        // Read from the launching intent at click time; a launch without the extra ends in the
        // toast instead of a request.
        String materialId = getIntent().getStringExtra("materialId");
        if (!TextUtils.isEmpty(materialId)){
            presenter.signMaterial(materialId);
        }else {
            ToastUtil.show("材料id不能为空!");
        }
    }


}
