/*
 * Shows the name, ID number and phone of the user passed in the "user" extra. Its button passes
 * that same user on to HandleOnlinePostActivity and closes this screen.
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

public class HandleOnlineActivity extends AppCompatActivity{

    private TextView userNamView;
    private TextView idnumberView;
    private TextView phoneNumberView;
    private ImageView backView;
    private Button commitView;
    /**
     * Kept across resumes; if a later resume finds no extras, the earlier user stays.
     */
    private UserInformation user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_online);
        userNamView = findViewById(R.id.userName);
        idnumberView = findViewById(R.id.idnumber);
        phoneNumberView = findViewById(R.id.phoneNumber);
        commitView = findViewById(R.id.button);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The fields are filled on every resume, and the click listener is set again each time,
     * replacing the old one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserInformation)bundle.getSerializable("user");
        }
        if (user != null) {
            userNamView.setText(user.getUserName());
            idnumberView.setText(user.getIdNumber());
            phoneNumberView.setText(user.getPhone());
        }
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                // The user, possibly null, is passed on under the same "user" key and then this
                // screen finishes.
                bundle1.putSerializable("user", user);
                Intent intent = new Intent(HandleOnlineActivity.this, HandleOnlinePostActivity.class);
                intent.putExtras(bundle1);
                startActivity(intent);
                finish();
            }
        });
    }
}
