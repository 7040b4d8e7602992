/*
 * Waits for an NFC card, reads it for a recharge and hands the result to RechargePayActivity.
 * NfcManager is resumed and paused together with the activity. A presented tag arrives as a new
 * intent, which readCard passes to CardFactory while a progress dialog is shown. On a successful
 * read, the user, the card message and the tag are forwarded and this screen closes; a null
 * message keeps it open and asks for another tap.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorlabex.R;
import com.dorlabex.yearaudit.card.NfcManager;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.factory.CardFactory;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.CheckNfcUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;

public class RechargeDetectionActivity extends AppCompatActivity {
    private NfcManager nfcManager;
    private UserInformation user;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detection);
        nfcManager = new NfcManager(this);
        CheckNfcUtils.checkNfc(nfcManager, this);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readCard(intent);
    }

    /**
     * intent is final because the callback reads its tag after the read finishes.
     */
    private void readCard(final Intent intent) {
        ProgressDialogUtils.show(this, "正在读卡");
        CardFactory.newInstance().rechargeReadCard(intent, new IReadCardCallback() {
            @Override
            public void readCard(final CardMessage cardMessage) {
                if (cardMessage != null) {
                    ProgressDialogUtils.dismiss();
                    Intent intent1 = new Intent();
                    // The user comes from the intent that launched this screen, not from the NFC
                    // intent. If that intent has no extras, the field keeps any earlier value.
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        user = (UserInformation) (bundle.getSerializable("user"));
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("user", user);
                    bundle2.putSerializable("cardMessage", cardMessage);
                    // Forwards the raw tag from the NFC intent along with the card data.
                    bundle2.putParcelable("tag", (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
                    intent1.putExtras(bundle2);
                    intent1.setClass(RechargeDetectionActivity.this, RechargePayActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.show(RechargeDetectionActivity.this, "您移动了卡片，请贴卡重试");
                }
            }
        });
    }
}
