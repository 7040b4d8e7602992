/*
 * Shows the applicant passed in under the "user" extra and forwards the same object to
 * SeniorsCardPayActivity, but only when the age worked out from the ID number is at least 60.
 * onCreate binds the views and makes the back button close the screen. onResume reloads the extra,
 * fills the four text fields and installs the commit handler, which reads the user field at click
 * time.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.R;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;

/**申领老人卡 信息采集*/
public class SeniorsCardInformationActivity extends AppCompatActivity {

    private TextView userNamView;
    private TextView idnumberView;
    private TextView phoneNumberView;
    private TextView genderView;
    private Button commitView;
    private ImageView backView;

    /**
     * Set only when the intent has extras, so a resume without extras keeps the earlier value.
     * While it is null the fields keep their layout text and the commit button does nothing.
     */
    private UserInformation user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seniors_card_information);

        userNamView = (TextView) findViewById(R.id.userName);
        idnumberView = (TextView) findViewById(R.id.idnumber);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        genderView = (TextView) findViewById(R.id.gender);
        commitView = (Button)findViewById(R.id.button);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeniorsCardInformationActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            user = (UserInformation) bundle.getSerializable("user");
        }
        if (user!=null){
            userNamView.setText(user.getUserName());
            idnumberView.setText(user.getIdNumber());
            phoneNumberView.setText(user.getPhone());
            genderView.setText(user.getGender());
        }
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user!=null){
                    // Age comes from the ID number through Utils. For example, 59 shows the toast
                    // and stays here, while 60 or more passes the user on under the same "user"
                    // key that the pay screen reads.
                    int age = Utils.getPersonAgeFromIdCard(user.getIdNumber());
                    if (age<60){
                        ToastUtils.show( SeniorsCardInformationActivity.this,"满60周岁才可办理");
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user",user);
                        Intent intent = new Intent(SeniorsCardInformationActivity.this,SeniorsCardPayActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so going back from the
                        // pay screen does not return here.
                        SeniorsCardInformationActivity.this.finish();
                    }
                }
            }
        });
    }
}
