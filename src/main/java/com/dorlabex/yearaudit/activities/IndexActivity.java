/*
 * Shows a menu of nine card-service entries and sends each tap to its own screen, giving every
 * target the same extras this activity was started with. onCreate makes this activity the click
 * listener for the nine RelativeLayouts title1 to title9, and gives the back image its own
 * listener that closes the screen. onClick copies the incoming extras into a new Intent and
 * chooses the target class from the clicked view's id. The activity must be launched with extras,
 * because onClick will not open any screen without them.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlabex.R;
import com.dorlabex.yearaudit.YearAuditActivity;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.ToastUtils;

public class IndexActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout titleSeniors;
    private RelativeLayout titleYear;
    private RelativeLayout titleStudents;
    private RelativeLayout titleHandelOnline;
    private RelativeLayout titleAnonymous;
    private RelativeLayout titleRecharge;
    private RelativeLayout titleReportLoss;
    private RelativeLayout titleReportLossResolve;
    private RelativeLayout titleReapply;
    private ImageView backView;
    private UserInformation user;


    @Override
    public void onClick(View v) {
        // Extras are read on each click instead of being stored in onCreate, so a missing bundle
        // is caught here: the user sees a toast and no screen opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.show(IndexActivity.this,"传入SDK数据为空");
            return;
        }
        Intent intent = new Intent();
        // The whole bundle is passed on, so the "user" entry set by the launching screen reaches
        // whichever screen is chosen below.
        intent.putExtras(bundle);
        // R.id values are not constants here, so a switch cannot be used
        int id = v.getId();
        // Only title1 to title9 use this listener, so every click that arrives here matches one of
        // these branches.
        if (id == R.id.title1) {
            intent.setClass(this,SeniorsCardInformationActivity.class);
        } else if (id == R.id.title2) {
            intent.setClass(this, YearAuditActivity.class);
        } else if (id == R.id.title3) {
            intent.setClass(this,StudentsCardInformationActivity.class);
        } else if (id == R.id.title4) {
            intent.setClass(this,HandleOnlineActivity.class);
        } else if (id == R.id.title5) {
            intent.setClass(this,AnonymousCardsActivity.class);
        } else if (id == R.id.title6) {
            intent.setClass(this,RechargeDetectionActivity.class);
        } else if (id == R.id.title7) {
            intent.setClass(this,ReportCardLossActivity.class);
        } else if (id == R.id.title8) {
            intent.setClass(this,ReportCardLossResolveActivity.class);
        } else if (id == R.id.title9) {
            intent.setClass(this,ReapplyCardActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed before the layout is inflated and before the view lookups
        // below run.
        com.dorlabex.yearaudit.exception.CrashHandler.install(this);
        setContentView(R.layout.activity_index);
        titleSeniors = (RelativeLayout) findViewById(R.id.title1);
        titleSeniors.setOnClickListener(this);
        titleYear = (RelativeLayout) findViewById(R.id.title2);
        titleYear.setOnClickListener(this);
        titleStudents = (RelativeLayout) findViewById(R.id.title3);
        titleStudents.setOnClickListener(this);
        titleHandelOnline = (RelativeLayout) findViewById(R.id.title4);
        titleHandelOnline.setOnClickListener(this);
        titleAnonymous = (RelativeLayout) findViewById(R.id.title5);
        titleAnonymous.setOnClickListener(this);
        titleRecharge = (RelativeLayout) findViewById(R.id.title6);
        titleRecharge.setOnClickListener(this);
        titleReportLoss = (RelativeLayout) findViewById(R.id.title7);
        titleReportLoss.setOnClickListener(this);
        titleReportLossResolve = (RelativeLayout) findViewById(R.id.title8);
        titleReportLossResolve.setOnClickListener(this);
        titleReapply = (RelativeLayout) findViewById(R.id.title9);
        titleReapply.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.back);
        // The back button has a separate listener, so its id never reaches the id checks in
        // onClick.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
