/*
 * Loads the evidence records for one id and hands them to CunZhengDatileActivity. onCreate reads
 * the "type" and "id" extras from the activity's intent, then loadCunZheng requests
 * getEvidence(id, type). A MyException switches the view to its empty state, and a non-null list
 * is shown. type must be set before loadCunZheng runs, because the request reads the field.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api2.MessageFootprintApi;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CunZhengEntitys;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.Logger;

import javax.inject.Inject;

import rx.Observer;

public class CunZhengDatilePresenter extends ActivityPresenter<CunZhengDatileActivity> {
    private MessageFootprintApi api;
    private CachConfigDataUtil cache;
    /**
     * Set from the intent in onCreate; read by getType and by every getEvidence call.
     */
    private String type;
    public String getType() {
        return type;
    }

    public CachConfigDataUtil getCache() {
        return cache;
    }

    @Inject
    public CunZhengDatilePresenter(MessageFootprintApi api,CachConfigDataUtil cache) {
        this.api = api;
        this.cache=cache;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       type = view.getIntent().getStringExtra("type");
       loadCunZheng(view.getIntent().getStringExtra("id"));
    }
    public void loadCunZheng(String id){
        addSubscription(api.getEvidence(id, type).subscribe(new Observer<CunZhengEntitys>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable throwable) {
                // Errors other than MyException leave the view unchanged.
                if(throwable instanceof MyException){
                    view.showEmptyState();
                }
            }

            @Override
            public void onNext(CunZhengEntitys entities) {
                Logger.error(entities.list.size()+"");
                if (entities.list != null){
                    view.showEntities(entities.list);
                }
            }
        }));
    }
}
