/*
 * An activity that only shows its fixed success layout; it reads no intent extras and holds no
 * state.
 */
package com.dorlabex.yearaudit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorlabex.R;

public class HandleOnlineSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_online_success);
    }
}
