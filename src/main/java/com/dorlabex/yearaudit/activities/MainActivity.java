/*
 * Starting screen that builds a fixed sample user and opens the service menu with it. A click on
 * the text view fills a UserInformation, stores it in a bundle under the key "user" and starts
 * IndexActivity with that bundle. IndexActivity needs that bundle before any of its entries will
 * open.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorlabex.R;
import com.dorlabex.yearaudit.net.bean.UserInformation;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new object with hard-coded values is built on every click.
                UserInformation user = new UserInformation();
                user.setUserName("测试用户6");
                user.setIdNumber("110101199001011234");
                user.setPhone("13800000000");
                user.setGender("女");
                user.setApplyer_login_id("1111");
                user.setApplyer_login_name("2222");
                Bundle bundle = new Bundle();
                // The key "user" must match the key that ReapplyCardActivity reads from its
                // extras.
                bundle.putSerializable("user",user);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(MainActivity.this, IndexActivity.class);
                startActivity(intent);
            }
        });
    }
}
