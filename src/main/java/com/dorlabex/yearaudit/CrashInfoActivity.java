/*
 * Shows the crash text passed in the launching intent under CrashHandler.EXCEPTION_MESSAG.
 */
package com.dorlabex.yearaudit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorlabex.R;
import com.dorlabex.yearaudit.exception.CrashHandler;

public class CrashInfoActivity extends AppCompatActivity {
    TextView exceptionText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_info);
        Intent intent = getIntent();
        String exception = intent.getStringExtra(CrashHandler.EXCEPTION_MESSAG);
        exceptionText = (TextView) findViewById(R.id.exceptionText);
        // A missing or empty extra leaves the text view with whatever the layout gives it, so the
        // screen still opens without a message.
        if (!TextUtils.isEmpty(exception)) {
            exceptionText.setText(exception);
        }
    }
}
