/*
 * Loads one authorization record and renders it as label and value rows in
 * AuthoMsgDeatilsActivity. onCreate reads the "id" and "type" extras and calls loadAuthorization,
 * which subscribes to MessageFootprintApi.getAuthorizeDetails. Each emitted item is cast to
 * AauthoDetailsEntity, and showDetails clears the screen, then inflates one lincese_details_item
 * row per field in a fixed order. The row of source names goes through bindSourceNames, which
 * makes a comma-separated list clickable to open QrcodeWelbeNiaListActivity.
 */
package com.pelnetro.licence.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api2.MessageFootprintApi;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.entity.AauthoDetailsEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.print.QrcodeWelbeNiaListActivity;
import com.pelnetro.licence.util.LogUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class AuthoMsgDeatilsPresenter extends ActivityPresenter<AuthoMsgDeatilsActivity> {
    private MessageFootprintApi repository;

    @Inject
    public AuthoMsgDeatilsPresenter(MessageFootprintApi repository) {
        this.repository = repository;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an id nothing is requested and the screen stays empty; type may be null and is
        // passed through unchanged.
        if (view.getIntent().getStringExtra("id")!=null){
       loadAuthorization(view.getIntent().getStringExtra("id"),view.getIntent().getStringExtra("type"));
        }

    }


    /**
     * Sets textView from a comma-separated name list. With a comma, the first name plus a suffix
     * is shown, and both layout and moreIcon open the list screen with one LincenseEntity per
     * name: "A,B,C" shows "A" plus the suffix and opens a list of three. Without a comma the whole
     * string is shown and no listener is set; sourceNames must be non-null.
     */
    public void bindSourceNames(TextView textView, LinearLayout layout, ImageView moreIcon, String sourceNames) {
        // Built once per call and captured by both listeners, so either click passes the same
        // list.
        ArrayList<LincenseEntity> licenses = new ArrayList<>();
        if (sourceNames.contains(",")) {
            // String.split drops trailing empty pieces, so "A,B," gives two entries, not three.
            String[] sourceNameArr = sourceNames.split(",");
            textView.setText(sourceNameArr[0] + "等");
            for (int i = 0; i < sourceNameArr.length; i++) {
                LincenseEntity lincenseEntity = new LincenseEntity();
                lincenseEntity.licenseName = sourceNameArr[i];
                licenses.add(lincenseEntity);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrcodeWelbeNiaListActivity.start(textView.getContext(), licenses, "授权主体");
                }
            });
            moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrcodeWelbeNiaListActivity.start(textView.getContext(), licenses, "授权主体");
                }
            });
        } else {
            textView.setText(sourceNames);
        }
    }



    public void loadAuthorization(String id,String type) {
        LogUtil.error("sssss--------------->" + id);
        addSubscription(repository.getAuthorizeDetails(id,type)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is empty, so a failed request leaves the rows already on screen
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void showDetails(AauthoDetailsEntity details) {

                        // A null entity leaves the screen untouched; otherwise old rows are
                        // removed first, so a second emission replaces the rows instead of
                        // appending to them.
                        if (details!=null){
                            view.clearContent();
                            // Each row is inflated with a null parent and attached through
                            // addView; the activity serves as the inflater's context.
                            View  targetRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)targetRow.findViewById(R.id.lab)).setText("授权对象");
                            ((TextView)targetRow.findViewById(R.id.info)).setText(details.authorizedRelevanceTargetName);
                            view.addView(targetRow);
                            // The identifier row is added only when the id is non-empty.
                            if (!TextUtils.isEmpty(details.authorizedRelevanceTargetId)) {

                                View  targetIdRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                                ((TextView)targetIdRow.findViewById(R.id.lab)).setText("授权对象身份标识");
                                // Masks every word character that has at least four word
                                // characters before it and two after it: "ABCDEFGHIJ" becomes
                                // "ABCD****IJ", and an id of six characters or fewer is shown
                                // unchanged.
                                if (!TextUtils.isEmpty(details.authorizedRelevanceTargetId)){
                                    ((TextView)targetIdRow.findViewById(R.id.info)).setText(details.authorizedRelevanceTargetId.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));

                                }
                                view.addView(targetIdRow);
                            }
                            View  timeRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)timeRow.findViewById(R.id.lab)).setText("授权时间");
                            ((TextView)timeRow.findViewById(R.id.info)).setText(details.authorizedTime);
                            view.addView(timeRow);

                            View  causeRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)causeRow.findViewById(R.id.lab)).setText("授权事由");
                            ((TextView)causeRow.findViewById(R.id.info)).setText(details.authorizedCause);
                            view.addView(causeRow);
                            // A way value of "1" picks the first fixed phrase and any other value
                            // the second; the level row below maps "1", "2" and anything else to
                            // three labels in the same way.
                            View  wayRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)wayRow.findViewById(R.id.lab)).setText("授权方式");
                            ((TextView)wayRow.findViewById(R.id.info)).setText(details.authorizedWayForNew.equals("1")?"主动出示二维码":"主动扫授权对象请求二维码");
                            view.addView(wayRow);

                            View  levelRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)levelRow.findViewById(R.id.lab)).setText("授权级别");
                            ((TextView)levelRow.findViewById(R.id.info)).setText(details.authorizedLevelForNew.equals("1")?"实名+实人":details.authorizedLevelForNew.equals("2")?"实名+数字证书":"实名");
                            view.addView(levelRow);

                            View  sourceRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)sourceRow.findViewById(R.id.lab)).setText("被授主体");
                            ImageView more=sourceRow.findViewById(R.id.more);
                            // The more icon is shown only for comma-separated names, the same case
                            // in which bindSourceNames adds click listeners.
                            if (details.authorizedSourceName.contains(",")){
                                more.setVisibility(View.VISIBLE);
                            }
                            LinearLayout  moreLayout=sourceRow.findViewById(R.id.moreLayout);
                            bindSourceNames((TextView) sourceRow.findViewById(R.id.info),moreLayout,more,details.authorizedSourceName);
                            view.addView(sourceRow);
                            // A result code of "1" gets one fixed label and every other code gets
                            // the other.
                            View  resultRow= LayoutInflater.from(view).inflate(R.layout.lincese_details_item,null);
                            ((TextView)resultRow.findViewById(R.id.lab)).setText("结果");
                            ((TextView)resultRow.findViewById(R.id.info)).setText(details.authorizedResultCodeForNew.equals("1")?"失败":"成功");
                            view.addView(resultRow);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Items must be AauthoDetailsEntity or null, because the raw Observer
                        // casts each one before calling showDetails.
                        showDetails((AauthoDetailsEntity) o);
                    }
                }));
    }

}
