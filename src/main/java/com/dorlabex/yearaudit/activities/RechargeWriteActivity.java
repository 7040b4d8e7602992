/*
 * Writes a recharge onto a card and then confirms it with the server. Everything it needs comes in
 * as intent extras: the apply response with server time and MAC, the card data read earlier, the
 * apply and payment order numbers, the NFC tag and the balance after recharge. onResume starts the
 * card write through CardFactory, and a non-empty TAC from the write callback leads to
 * rechargeConfirm. rechargeConfirm posts the confirmation and shows the outcome in a dialog.
 * onNewIntent only swaps the tag extra, so the next resume picks up the newly tapped card.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.RechargeApplyResponse;
import com.dorlabex.rx.reponse.RechargeConfirmResponse;
import com.dorlabex.rx.request.RechargeConfirmRequest;
import com.dorlabex.yearaudit.card.NfcManager;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;
import com.dorlabex.yearaudit.card.oldman.factory.CardFactory;
import com.dorlabex.yearaudit.card.utils.Util;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.CheckNfcUtils;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 充值写卡
 */

public class RechargeWriteActivity extends AppCompatActivity {
    private NfcManager nfcManager;
    private ImageView backView;
    private RechargeApplyResponse rechargeApplyResponse;
    private CardMessage cardMessage;
    /**
     * apply_no is sent as the apply number and order_no as the payment order number. The recharge
     * order number itself comes from the apply response instead.
     */
    private String apply_no;
    private String order_no;
    private Tag tag;
    /**
     * Sent unchanged as the balance after recharge; this activity does no arithmetic on it.
     */
    private String priceAfter;
    private UserInformation user;
    /**
     * Set before the write call, so a resume that comes before the callback does not start a
     * second write. It is cleared only in the empty-TAC branch.
     */
    private boolean writeStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_write);
        nfcManager = new NfcManager(this);
        // The NfcManager must exist before this call because the check is given it along with this
        // activity.
        CheckNfcUtils.checkNfc(nfcManager, this);
        backView = (ImageView) findViewById(R.id.back);
        //返回按钮监听
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A newly detected tag replaces the one passed in the extras, so a retry after a failed write
     * goes to the card tapped again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // EXTRA_TAG is null for intents that carry no tag, and the earlier tag then stays in the
        // extras.
        Tag newTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (newTag != null) {
            // Stored in the activity's own intent rather than the field, because onResume reloads
            // every field from getIntent() extras.
            getIntent().putExtra("tag", newTag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.onResume();
        // Fields are reloaded on every resume, so a tag stored by onNewIntent is the one the next
        // write is given.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            rechargeApplyResponse = (RechargeApplyResponse) bundle.getSerializable("rechargeApplyResponse");
            cardMessage = (CardMessage) bundle.getSerializable("CardMessage");
            apply_no = bundle.getString("apply_no");
            order_no = bundle.getString("order_no");
            tag = bundle.getParcelable("tag");
            priceAfter = bundle.getString("priceAfter");
            // The write starts once per activity instance. Only a failed write allows another
            // attempt on a later resume.
            if (null != rechargeApplyResponse && !writeStarted) {
                // The write receives the server time and MAC from the apply response, and the card
                // answers through the callback with a TAC.
                writeStarted = true;
                //开始充值写卡
                CardFactory.newInstance().rechargeWrite(tag, rechargeApplyResponse.getSys_time(),
                        rechargeApplyResponse.getMac(), new IfixMonthAddCallback() {
                            @Override
                            public void fixMonthAdd(String TAC) {
                                // A null or empty TAC counts as a failed write.
                                if (!TextUtils.isEmpty(TAC)) {
                                    //充值确认
                                    ProgressDialogUtils.show(RechargeWriteActivity.this, "正在发送确认通知...");
                                    rechargeConfirm(TAC);
                                } else {
                                    // The next onResume, for example after the card is tapped
                                    // again, can then retry with whatever tag is in the extras at
                                    // that point.
                                    writeStarted = false;
                                    ToastUtils.show(RechargeWriteActivity.this, "写卡失败，请贴卡重试");
                                }
                            }
                        });
            }

        }
    }

    /**
     * Builds the confirmation from the stored order numbers, the apply response, the card data
     * read before the write and the TAC. It relies on rechargeApplyResponse and cardMessage having
     * been loaded in onResume.
     */
    public void rechargeConfirm(String TAC) {
        RechargeConfirmRequest request = new RechargeConfirmRequest();
        request.setApplye_no(apply_no);
        request.setPay_order_no(order_no);
        request.setOrder_no(rechargeApplyResponse.getOrder_no());
        //充值写卡成功
        request.setWrite_card_result("1");
        request.setRecharge_after_balance(priceAfter);
        // The same server time given to the card write is sent here as success time and again
        // below as C_time, so all three values match.
        request.setSuccess_time(rechargeApplyResponse.getSys_time());
        //老年人卡暂时不判断进出地址，只做lcount累加
        request.setL_count(Util.intToHex(Util.covertToInt(cardMessage.getL_count()) + 1));
        //系统参与方
        request.setSystem_consult(rechargeApplyResponse.getWater_no());
        request.setCard_main_type(cardMessage.getCard_main_type());
        request.setCard_sub_type(cardMessage.getCard_sub_type());
        //应用代码暂时由卡来决定，不做处理
        request.setIssueCode(cardMessage.getIssueCode());
        request.setC_ount(cardMessage.getC_ount());
        request.setLogic_no(cardMessage.getIn_logic_no());
        //充值时间固定从服务器获取
        request.setC_time(rechargeApplyResponse.getSys_time());             //当前交易时间:写卡时间
        request.setTac(TAC);
        //写卡确认
        System.out.println("RechargeConfirmRequest::::" + request.toString());
        // The request runs on an io thread and its result is handled on the main thread. Because
        // map comes after observeOn, ResultFunctionRechargeConfirm also runs on the main thread.
        RetrofitManager.getApiService("BASE_URL135")
                .rechargeConfirm(ConvertRequestBody.getRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunctionRechargeConfirm<RechargeConfirmResponse>())
                .subscribe(new DefaultObserver<RechargeConfirmResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a missing data field, dismisses the progress
                        // dialog shown before the call and leaves the activity open on a failure
                        // dialog.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(RechargeWriteActivity.this, "充值失败", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }

                    @Override
                    public void onNext(RechargeConfirmResponse rechargeConfirmResponse) {
                        // The dialog has no action, so the activity stays open. writeStarted stays
                        // true, so a later resume does not write again.
                        ProgressDialogUtils.dismiss();
                        DialogUtils.showDialog(RechargeWriteActivity.this, "充值完成", new DialogUtils.DialogPositiveCallback() {
                            @Override
                            public void onClick() {

                            }
                        });
                    }
                });
    }

    /**
     * The outcome rests on the data field alone: its value is passed on as it is. In RxJava 2 a
     * null return from map becomes a NullPointerException, so a missing data field ends in onError
     * as 充值失败.
     */
    private static class ResultFunctionRechargeConfirm<T> implements Function<BasicResponse<T>, T> {

        @Override
        public T apply(BasicResponse<T> response) throws Exception {
            response.getResult();
            response.getResultmsg();
            response.getmsg();
            return response.getData();
        }
    }

}
