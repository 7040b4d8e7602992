/*
 * Receives mPaaS sync messages for the biz name "test" and logs each payload. onCreate initializes
 * MPSync, logs the device utdid and registers the callback. onResume and onStop report foreground
 * and background state, and onDestroy unregisters before calling super.
 */
package com.eldero.android.product.mpaas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.eldero.android.product.R;
import com.mpaas.mss.adapter.api.MPSync;
import com.ut.device.UTDevice;

public class SyncActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpc);
        // Initialization happens before registerBiz so the callback has a running sync service.
        MPSync.initialize(SyncActivity.this);
        Log.i("fhj", "onCreate: "+ UTDevice.getUtdid(SyncActivity.this));
        MPSync.registerBiz("test", new ISyncCallback() {
            @Override
            public void onReceiveMessage(SyncMessage syncMessage) {
                Log.i("fhj", "onReceiveMessage: "+syncMessage.msgData);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MPSync.appToForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MPSync.appToBackground();
    }

    @Override
    protected void onDestroy() {
        // Uses the same biz name as the registration in onCreate.
        MPSync.unregisterBiz("test");
        super.onDestroy();
    }

}
