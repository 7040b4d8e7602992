/*
 * Shows the name, ID number and phone of the user passed in the launching intent, and lets them go
 * on to the payment step for a card reapplication. onCreate looks up the views and sets up the
 * back button. onResume reads the "user" extra, fills the three text views and sets up the button,
 * which passes the same user to ReapplyCardPayActivity.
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

public class ReapplyCardActivity extends AppCompatActivity {

    private TextView userNameView;
    private TextView idNumberView;
    private TextView phoneView;
    private ImageView backView;
    private Button button;
    private UserInformation user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reapply_card);
        button = (Button)findViewById(R.id.button);
        userNameView = (TextView)findViewById(R.id.userName);
        idNumberView = (TextView)findViewById(R.id.idnumber);
        phoneView = (TextView)findViewById(R.id.phoneNumber);
        backView = (ImageView)findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, so the fields are filled again each time the screen comes back to
        // the foreground; if the bundle is null, the user from an earlier resume is kept.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // If the bundle has no "user" entry, user becomes null, so the text views are not
            // filled and the button does nothing.
            user = (UserInformation)bundle.getSerializable("user");
        }
        if(user != null){
            userNameView.setText(user.getUserName());
            idNumberView.setText(user.getIdNumber());
            phoneView.setText(user.getPhone());
        }
        // The listener is replaced on each resume, and it reads the user field at the moment of
        // the click.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user",user);
                    Intent intent = new Intent(ReapplyCardActivity.this,ReapplyCardPayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here takes this screen off the back stack, so going back from the
                    // pay screen skips it.
                    finish();
                }
            }
        });
    }
}
