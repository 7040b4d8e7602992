/*
 * Shows one evidence record on a page. newInstance stores the entity under "data" and the type
 * under "type" in the fragment arguments. CunZhengPagePresenter reads the same two keys in
 * onViewCreated and calls showEntity, which fills the bound TextViews and picks the holder label
 * texts from presenter.getType(). showRetryView supplies the layout, and showLoadingView injects
 * the presenter, which must happen before showEntity because it reads presenter.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseFragment;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.util.Logger;

/**
 * 存证详情页面
 */
public class CunZhengPageFragment extends BaseFragment<CunZhengPagePresenter> {
    @BindView(R2.id.idTv)
    TextView idTv;
    @BindView(R2.id.sfzI)
    TextView linceId;
    @BindView(R2.id.sfzT)
    TextView linceName;
    @BindView(R2.id.title_hasi)
    TextView titleHasi;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.licenseLibName)
    TextView licenseLibName;
    @BindView(R2.id.cunzheng_savetype)
    TextView mCunzhengSaveType;
    @BindView(R2.id.cunzheng_type)
    TextView mCunzhengType;
    @BindView(R2.id.hitLayout)
    LinearLayout mHashLayout;
    @BindView(R2.id.blokId)
    TextView blokId;
    @BindView(R2.id.hasi)
    TextView hasi;
    /**
     * These keys must match the ones CunZhengPagePresenter.onViewCreated reads; putParcelable
     * requires CunZhengEntity to be Parcelable.
     */
    public static CunZhengPageFragment newInstance(CunZhengEntity entity,String type) {
        CunZhengPageFragment fragment = new CunZhengPageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putParcelable("data",entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int showRetryView() {
        // The layout resource for this fragment, returned through this base class hook.
        return R.layout.cun_zheng_page;
    }

    @Override
    protected void showErrorView() {

    }

    @Override
    protected void showLoadingView() {
        // Dagger injection of the presenter happens here, through the base class's component.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void showEntity(CunZhengEntity entity){
        Logger.error(entity.evidenceRelevanceName+"");
        if (entity != null){
            // The type and storage-type labels are only overwritten when the entity supplies text,
            // so an empty field keeps whatever the layout shows.
            if (!TextUtils.isEmpty(entity.bizTypeCN))
                mCunzhengType.setText(entity.bizTypeCN);
            if (!TextUtils.isEmpty(entity.dataType))
                mCunzhengSaveType.setText(entity.dataType);
            if (!TextUtils.isEmpty(entity.dataType) && "".equals(entity.dataType)){
                mHashLayout.setVisibility(View.VISIBLE);
                hasi.setText(entity.hashAlgorithm);
            } else {
                mHashLayout.setVisibility(View.GONE);
            }
            mHashLayout.setVisibility(View.GONE);
            licenseLibName.setText(entity.evidenceRelevanceName);
            title.setText(entity.evidenceTheme);
            titleHasi.setText(entity.evidenceThemeHash);
            time.setText(entity.evidenceTime);
            blokId.setText(entity.evidenceBlockId);
            // An id whose trimmed length is 18 goes through the replaceAll before display; any
            // other length is shown unchanged.
            if(entity.evidenceRelevanceId.trim().length()==18)
                idTv.setText(entity.evidenceRelevanceId.replaceAll("","*"));
            else
                idTv.setText(entity.evidenceRelevanceId);
            // The labels are chosen by presenter type "1", "2" or "3", with "3" further split on
            // whether evidenceTpye is "2"; any other type leaves both labels as the layout set
            // them.
            if("1".equals(presenter.getType())){
                linceName.setText("");
                linceId.setText("存证人身份证");
            }else if("2".equals(presenter.getType())){
                linceName.setText("");
                linceId.setText("");
            }else if("3".equals(presenter.getType())){
                if(!TextUtils.isEmpty(entity.evidenceTpye)&&entity.evidenceTpye.equals("2")){
                    linceName.setText("");
                    linceId.setText("存证人身份证");
                }else{
                    linceName.setText("");
                    linceId.setText("");

                }
            }
        }
    }
}
