/*
 * Shows the applicant passed in under the "user" extra and, on commit, passes the same object on
 * to StudentsCardPayActivity under that key, with no eligibility check. onCreate binds the views
 * and makes the back button close the screen. onResume reloads the extra, fills the four fields
 * and installs the commit handler.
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

/**申领学生卡 信息输入*/
public class StudentsCardInformationActivity extends AppCompatActivity {

    private ImageView backView;
    private TextView userNamView;
    private TextView idnumberView;
    private TextView phoneNumberView;
    private TextView genderView;
    private Button commitView;
    /**
     * Set only when the intent has extras, so a resume without extras keeps the earlier value.
     * While it is null the fields keep their layout text and commit does nothing.
     */
    private UserInformation user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_card_information);

        userNamView = (TextView) findViewById(R.id.userName);
        idnumberView = (TextView) findViewById(R.id.idnumber);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        genderView = (TextView) findViewById(R.id.gender);
        commitView = (Button) findViewById(R.id.button);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentsCardInformationActivity.this.finish();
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
        // Registered again on each resume, replacing the earlier listener. It reads the user field
        // at click time, not a copy taken here.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user",user);
                    Intent intent = new Intent(StudentsCardInformationActivity.this,StudentsCardPayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so going back from the pay
                    // screen does not return here.
                    StudentsCardInformationActivity.this.finish();
                }
            }
        });
    }
}
