/*
 * Reads the evidence entity and its type from the bundle given to onViewCreated and passes the
 * entity to the fragment's showEntity; getType exposes the type for the fragment's label choice.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.FragmentPresenter;
import com.pelnetro.licence.entity.CunZhengEntity;

import javax.inject.Inject;

/**
 * 存证详情Presenter
 */
public class CunZhengPagePresenter extends FragmentPresenter<CunZhengPageFragment> {
    private String type;
    private CunZhengEntity entity;

    public String getType() {
        return type;
    }

    @Inject
    public CunZhengPagePresenter() {
        type = "";
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // type is assigned before showEntity is called, because showEntity reads it through
        // getType.
        type = savedInstanceState.getString("type");
        entity = savedInstanceState.getParcelable("data");
        view.showEntity(entity);
    }

}
