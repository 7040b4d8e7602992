/*
 * Runs a card top-up screen: the user picks one of six fixed amounts, ticks the pay-way box and
 * submits. Submitting queries the server for an existing recharge business. With no record it
 * registers one; with no order it creates a payment order and hands a QR-code payload to the
 * UnifyPay plugin. pay() sets onResumeTag, so the next onResume repeats the query, and a
 * pay_status of "1" or "3" then reads the card through the NFC tag and posts a recharge apply
 * before handing over to RechargeWriteActivity. order_no, apply_no and checkedPrice are shared
 * fields that are filled along the way and read by later steps.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.dorlabex.R;
import com.dorlabex.rx.BasicResponse;
import com.dorlabex.rx.ConvertRequestBody;
import com.dorlabex.rx.RetrofitManager;
import com.dorlabex.rx.reponse.CreateOrderResponse;
import com.dorlabex.rx.reponse.RechargeApplyResponse;
import com.dorlabex.rx.reponse.RegisterYktQueryResponse;
import com.dorlabex.rx.reponse.RegisterYktResponse;
import com.dorlabex.rx.request.CreateOrderRequest;
import com.dorlabex.rx.request.RechargeApplyRequest;
import com.dorlabex.rx.request.RegisterYktQueryRequest;
import com.dorlabex.rx.request.RegisterYktRequest;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.factory.CardFactory;
import com.dorlabex.yearaudit.net.bean.Constant;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.DialogUtils;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.dorlabex.yearaudit.utils.ToastUtils;
import com.dorlabex.yearaudit.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * <pre>
 *     desc   : 充值支付界面
 * </pre>
 */
public class RechargePayActivity extends AppCompatActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Taken from the "user" extra in onResume; each request reads its cert number and login fields
	 * from it.
	 */
	private UserInformation user;
	private TextView mBalanceView;// 余额
	/**
	 * Overwritten by every query response and passed to rechargeApply as the pay order number.
	 */
	private String order_no;
	/**
	 * Set from query responses and reused when the order is created and the recharge is applied.
	 */
	private String apply_no;
	/**
	 * Amount picked in onCheckedChanged as a yuan string such as "50"; stays null until a button
	 * is checked, and onClick rejects a null or empty value.
	 */
	private String checkedPrice = null;
	/**
	 * Card data from the "cardMessage" extra; it supplies the balance shown on screen and the card
	 * fields that registerYkt sends.
	 */
	private CardMessage cardMessage;
	private TextView mCardNoView;// 充值账号
	private RadioGroup radioGroupOne;
	private RadioGroup radioGroupTwo;
	private RadioButton radioButton30;
	private RadioButton radioButton50;
	private RadioButton radioButton100;
	private RadioButton radioButton200;
	private RadioButton radioButton300;
	private RadioButton radioButton500;
	private CheckBox checkBox;
	private RelativeLayout checkBoxRelative;
	private Button commitButton;
	/**
	 * NFC tag from the intent; it is needed to read the card after payment and is forwarded to the
	 * write screen.
	 */
	private Tag tag;
	private ImageView backView;
	/**
	 * Non-null only between pay() and the next onResume, marking that the user is coming back from
	 * the payment plugin.
	 */
	private String onResumeTag;

	/**
	 * 生成充值订单
	 * @param information 用户信息
	 * @param applyNo 申请单
	 * @param payType 充值方式
	 * @param payMoney 充值金额
	 */
	private void createOrder(UserInformation information, String applyNo,
							 String payType, String payMoney) {
		// The order carries the apply number as projid and the amount as fee; the fee is a yuan
		// string taken from checkedPrice by both callers.
		CreateOrderRequest request = new CreateOrderRequest();
		request.setFee(payMoney);
		request.setOrder_time(Utils.time());
		request.setPay_type(payType);
		request.setProjid(applyNo);
		request.setApplyer_login_id(information.getApplyer_login_id());
		request.setApplyer_login_name(information.getApplyer_login_name());
		// Every network call in this class goes to the service named "BASE_URL135", does its I/O
		// off the main thread and delivers results on the main thread.
		Observable<BasicResponse<CreateOrderResponse>> response = RetrofitManager.getApiService(
				"BASE_URL135").createOrder(ConvertRequestBody.getRequestBody(request));

		response.subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).map(
				new ResultFunctionCreateOrder<CreateOrderResponse>()).subscribe(
				new DefaultObserver<CreateOrderResponse>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onError(Throwable e) {
						ProgressDialogUtils.dismiss();
						DialogUtils.showDialog(RechargePayActivity.this,
								"系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback(){

									@Override
									public void onClick() {

									}
								});
					}

					@Override
					public void onNext(CreateOrderResponse response) {
						// Only pay type "02" launches payment; any other value just closes the
						// progress dialog.
						switch (payType) {
							case "02":
								// The plugin receives a JSON object with a single qrCode key that
								// holds the code returned by the server.
								String aliPayData = "{\"qrCode\":\"" + response.getQr_code() + "\"}";
								pay(aliPayData, Constant.PAY_WAY_ALI);
								break;
						}
						ProgressDialogUtils.dismiss();
					}
				});

	}
	private void pay(String payData, String payWay){
		// Set before leaving for the plugin, so that the following onResume re-queries the payment
		// status.
		onResumeTag = "onResume";
		UnifyPayRequest payRequest = new UnifyPayRequest();
		// payChannel is set only for the Ali way; other ways leave it unset.
		if(payWay.equals(Constant.PAY_WAY_ALI)) {
			payRequest.payChannel = "02";// 02-支付宝
		}
		payRequest.payData = payData;
		UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
	}

	/**
	 * Unwraps the response envelope to its data. The message getters are read but their values are
	 * discarded, and the result code is not checked.
	 */
	private class ResultFunctionCreateOrder<T> implements Function<BasicResponse<T>, T> {
		@Override
		public T apply(BasicResponse<T> basicResponse) throws Exception {
			basicResponse.getResultmsg();
			basicResponse.getmsg();
			return basicResponse.getData();
		}
	}

	/**
	 * Reads the card through the given tag and passes checkedPrice to the reader. A null message
	 * means the read failed, so the dialog closes and the user is asked to keep the card still. A
	 * successful read goes on to rechargeApply with the amount paid.
	 */
	public void cardInit(Tag tag, final String payMoney) {
		CardFactory.newInstance().secondRechargeReadCard(tag, new IReadCardCallback() {
			@Override
			public void readCard(CardMessage cMessage) {
				if(cMessage == null) {
					ProgressDialogUtils.dismiss();
					ToastUtils.show(RechargePayActivity.this, "请勿移动卡片");
					return;
				}

				rechargeApply(user, cMessage, apply_no, order_no, payMoney);
			}
		},checkedPrice);
	}

	// 充值请求
	private void rechargeApply(UserInformation user, CardMessage cMessage, String apply_no, String pay_order_no,String payMoney) {
		RechargeApplyRequest request = new RechargeApplyRequest();
		// payMoney is the amount the server reports as paid; checkedPrice, the on-screen choice,
		// is used only when payMoney is empty.
		if(!TextUtils.isEmpty(payMoney)){
			request.setAdd_fee(payMoney);
		}else {
			request.setAdd_fee(checkedPrice);
		}
		request.setApplye_no(apply_no);
		request.setApplyer_login_id(user.getApplyer_login_id());
		request.setApplyer_login_name(user.getApplyer_login_name());
		// Balance_before is in cents, so "12345" becomes 123.45; with a paid amount of "50.0"
		// the after-balance is 173.45. afterBalance uses payMoney when present, else checkedPrice.
		long beforeCents = Long.parseLong(cMessage.getBalance_before());
		long afterCents = beforeCents + Math.round(Double.parseDouble(TextUtils.isEmpty(payMoney) ? checkedPrice : payMoney) * 100);
		// The pattern "0.##" drops trailing zeros, so 173.40 is formatted as "173.4" and 173.00 as
		// "173".
		DecimalFormat balanceFormat = new DecimalFormat("0.##");
		String beforeBalance = balanceFormat.format(beforeCents / 100.0);
		String afterBalance = balanceFormat.format(afterCents / 100.0);

		request.setBalance_after(afterBalance + "");
		request.setBalance_before(beforeBalance + "");
		// The remaining fields copy the card's read data, including counters, key version, MAC1
		// and random, unchanged into the request.
		request.setC_ount(cMessage.getC_ount());
		request.setCard_main_type(cMessage.getCard_main_type());
		request.setCard_sub_type(cMessage.getCard_sub_type());
		request.setCity_code(cMessage.getCity_code());
		request.setIssueCode(cMessage.getIssueCode());

		request.setKey_version(cMessage.getKey_version());
		request.setL_count(cMessage.getL_count() );
		request.setLogic_no(cMessage.getIn_logic_no());
		request.setMac1(cMessage.getMac1());
		request.setPay_order_no(pay_order_no);
		request.setPhy_no(cMessage.getIn_phy_no());
		request.setPrint_no(cMessage.getIn_print_no());
		request.setRadom(cMessage.getRadom());
		request.setTrade_code(cMessage.getTrade_code());
		System.out.println("rechargeApply::::" + request.toString());
		Observable<BasicResponse<RechargeApplyResponse>> response =
				RetrofitManager.getApiService("BASE_URL135").rechargeApply(ConvertRequestBody.getRequestBody(request));
		response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
				new ResultFunctionRechargeApply<RechargeApplyResponse>()).subscribe(new DefaultObserver<RechargeApplyResponse>() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {
				ProgressDialogUtils.dismiss();
				DialogUtils.showDialog(RechargePayActivity.this,
						"系统异常，请稍后再试", new DialogUtils.DialogPositiveCallback(){

							@Override
							public void onClick() {

							}
						});
			}

			@Override
			public void onNext(RechargeApplyResponse response) {
				// On success the card data, apply and order numbers, tag and after-balance go to
				// RechargeWriteActivity. This screen then finishes, so Back does not return to it.
				ProgressDialogUtils.dismiss();

				Bundle bundle = new Bundle();
				bundle.putString("apply_no", apply_no);
				bundle.putString("order_no", pay_order_no);
				bundle.putParcelable("tag", tag);
				bundle.putString("priceAfter",afterBalance+"");
				bundle.putSerializable("CardMessage", cMessage);
				bundle.putSerializable("rechargeApplyResponse", response);

				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(RechargePayActivity.this, RechargeWriteActivity.class);
				RechargePayActivity.this.startActivity(intent);
				RechargePayActivity.this.finish();

			}
		});

	}

	/**
	 * Unwraps the envelope to its data in the same way as ResultFunctionCreateOrder, without
	 * checking the result code.
	 */
	private static class ResultFunctionRechargeApply<T> implements Function<BasicResponse<T>, T> {
		@Override
		public T apply(BasicResponse<T> basicResponse) throws Exception {
			basicResponse.getResultmsg();
			basicResponse.getmsg();
			return basicResponse.getData();
		}
	}

	/**
	 * The six buttons sit in two RadioGroups that act as one: checking a button in one group
	 * clears the other group with check(-1). The cleared button then reports isChecked false,
	 * which every branch ignores, so checkedPrice keeps the newest pick. Example: picking 50 and
	 * then 300 leaves "300" with group one empty.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.group1_30) {
			if (isChecked) {
				checkedPrice = "30";
				radioGroupTwo.check(-1);
			}
		} else if (id == R.id.group1_50) {
			if (isChecked) {
				checkedPrice = "50";
				radioGroupTwo.check(-1);
			}
		} else if (id == R.id.group1_100) {
			if (isChecked) {
				checkedPrice = "100";
				radioGroupTwo.check(-1);
			}
		} else if (id == R.id.group2_200) {
			if (isChecked) {
				checkedPrice = "200";
				radioGroupOne.check(-1);
			}
		} else if (id == R.id.group2_300) {
			if (isChecked) {
				checkedPrice = "300";
				radioGroupOne.check(-1);
			}
		} else if (id == R.id.group2_500) {
			if (isChecked) {
				checkedPrice = "500";
				radioGroupOne.check(-1);
			}
		}

	}

	/**
	 * Only the commit button uses this listener. It checks the pay-way box first, then the amount,
	 * and starts the chain with registerYktQuery; with no user the click does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			ToastUtils.show(this, "请选择支付方式");
			return;
		}
		if (TextUtils.isEmpty(checkedPrice)) {
			ToastUtils.show(this, "请选择充值金额");
			return;
		}
		if(user!=null) {
			RechargePayActivity.this.registerYktQuery(user);// 注册业务请求接口
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_pay);

		onResumeTag = null;

		mBalanceView = (TextView) findViewById(R.id.balance);
		mCardNoView = (TextView) findViewById(R.id.cardNo);
		radioGroupOne = (RadioGroup) findViewById(R.id.group_one);
		radioGroupTwo = (RadioGroup) findViewById(R.id.group_two);
		radioButton30 = (RadioButton) findViewById(R.id.group1_30);
		// Each amount button reports to onCheckedChanged.
		radioButton30.setOnCheckedChangeListener(this);
		radioButton50 = (RadioButton) findViewById(R.id.group1_50);
		radioButton50.setOnCheckedChangeListener(this);
		radioButton100 = (RadioButton) findViewById(R.id.group1_100);
		radioButton100.setOnCheckedChangeListener(this);
		radioButton200 = (RadioButton) findViewById(R.id.group2_200);
		radioButton200.setOnCheckedChangeListener(this);
		radioButton300 = (RadioButton) findViewById(R.id.group2_300);
		radioButton300.setOnCheckedChangeListener(this);
		radioButton500 = (RadioButton) findViewById(R.id.group2_500);
		radioButton500.setOnCheckedChangeListener(this);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		checkBoxRelative = (RelativeLayout) findViewById(R.id.relativeLayout_payway);
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);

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
		// Extras are read again on every resume, so user, cardMessage and tag always come from the
		// launching intent.
		Bundle re_data = getIntent().getExtras();
		if (re_data != null) {
			user = (UserInformation) re_data.getSerializable("user");
			cardMessage = (CardMessage) re_data.getSerializable("cardMessage");
			tag = re_data.getParcelable("tag");
		}
		if(cardMessage != null){
			// Balance_before is in cents, so "12345" is shown as ¥123.45, always with two
			// decimals.
			Double balance =Double.parseDouble(cardMessage.getBalance_before())/100;
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String balanceText = decimalFormat.format(balance);
			mBalanceView.setText("¥" + balanceText);//余额
			mCardNoView.setText(cardMessage.getIn_print_no());//账号
		}
		// returning from the payment plugin: query the payment result again
		if(!TextUtils.isEmpty(onResumeTag)) {
			onResumeTag = null;
			ProgressDialogUtils.show(this, "加载中...");
			RegisterYktQueryRequest request2 = new RegisterYktQueryRequest();
			request2.setApplyer_cert_no(user.getIdNumber());
			request2.setService_no(Constant.RECHARGE_CARD);
			Observable<BasicResponse<RegisterYktQueryResponse>> response =
					RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request2));
			response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
					new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>()).subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
				@Override
				public void onComplete() {

				}

				@Override
				public void onError(Throwable e) {
					ProgressDialogUtils.dismiss();
					DialogUtils.showDialog(RechargePayActivity.this,
							"系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback(){

								@Override
								public void onClick() {

								}
							});
				}

				@Override
				public void onNext(RegisterYktQueryResponse response) {
					String payStatus = response.getPay_status();
					order_no = response.getOrder_no();
					if(!TextUtils.isEmpty(payStatus)&&!TextUtils.isEmpty(order_no)) {
						// After returning from payment, "1" and "3" go on to read the card; "0",
						// "2" and other values only close the progress dialog.
						switch (payStatus) {
							case "0":
								break;
							case "1":
							case "3":
								// 跳转到卡片写入页
								apply_no = response.getApply_no();
								// pay_money is a Double, so 50 becomes "50.0", which rechargeApply
								// parses back into cents.
								String payMoney = String.valueOf(response.getPay_money());
								if (tag != null) {
									cardInit(tag, payMoney);
									// Returning here leaves the progress dialog open; cardInit or
									// rechargeApply's observer closes it.
									return;
								}
								break;
							case "2":
								break;
						}
					}
					ProgressDialogUtils.dismiss();
				}
			});
		}

	}

	/**
	 * map follows observeOn(mainThread), so this function runs on the main thread. Result code
	 * "02" therefore starts a new registerYktQuery, with its progress dialog, before the data is
	 * passed on.
	 */
	private class ResultFunctionRegisterYkt<T> implements Function<BasicResponse<T>, T> {
		@Override
		public T apply(BasicResponse<T> basicResponse) throws Exception {
			String resultCode = basicResponse.getResult();

			if("02".equals(resultCode)){
				RechargePayActivity.this.registerYktQuery(user);
			}
			basicResponse.getResultmsg();
			basicResponse.getmsg();
			return basicResponse.getData();
		}
	}

	/**
	 * Shared by both query paths, so a missing record starts registration whether the query came
	 * from onResume or from registerYktQuery.
	 */
	private class ResultFunctionRegisterYktQuery<T> implements Function<BasicResponse<T>, T> {
		@Override
		public T apply(BasicResponse<T> basicResponse) throws Exception {

			basicResponse.getResultmsg();
			basicResponse.getmsg();
			T t = basicResponse.getData();
			// nothing registered yet: register the business first
			if(t == null){
				RechargePayActivity.this.registerYkt(user);
			}
			return t;
		}
	}

	/**
	 * Requires cardMessage, which onResume sets. The card's print number, logic number, holder
	 * name and cert fields go into the request.
	 */
	public void registerYkt(UserInformation user) {

		RegisterYktRequest request = new RegisterYktRequest();

		request.setApplyer_cert_no(user.getIdNumber());
		request.setService_no(Constant.RECHARGE_CARD);
		request.setApply_time(Utils.time());
		request.setApplyer_name(user.getUserName());
		request.setCard_print_no(cardMessage.getIn_print_no());
		request.setCard_logic_no(cardMessage.getIn_logic_no());
		request.setCard_user_name(cardMessage.getName());
		request.setCard_cert_type(cardMessage.getCard_cert_type());
		request.setCard_cert_no(cardMessage.getCert_id());
		// Pick-up data is fixed: flag "1", a constant place number, and an empty name, phone and
		// address.
		request.setReceive_flag("1");
		request.setReceive_place_no("gjwd000000000003");
		request.setReceive_name("");
		request.setReceive_phone("");
		request.setReceive_addr("");
		request.setApply_user_phone(user.getPhone());
		request.setApplyer_login_id(user.getApplyer_login_id());
		request.setApplyer_login_name(user.getApplyer_login_name());
		Observable<BasicResponse<RegisterYktResponse>> response =
				RetrofitManager.getApiService("BASE_URL135").registerYkt(ConvertRequestBody.getRequestBody(request));

		response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
				new ResultFunctionRegisterYkt<RegisterYktResponse>()).subscribe(
				new DefaultObserver<RegisterYktResponse>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onError(Throwable e) {
						ProgressDialogUtils.dismiss();
						DialogUtils.showDialog(RechargePayActivity.this,
								"系统繁忙，请稍后再试", new DialogUtils.DialogPositiveCallback(){

									@Override
									public void onClick() {

									}
								});
					}

					@Override
					public void onNext(RegisterYktResponse response) {
						String applyNo = response.getApply_no();
						// A non-empty apply number goes straight to createOrder with the on-screen
						// amount; an empty one ends the chain without any message.
						if (!TextUtils.isEmpty(applyNo)) {
							RechargePayActivity.this.createOrder(user, applyNo,
									Constant.PAY_WAY_ALI,checkedPrice);
						}
					}
				});

	}
	/**
	 * Entry point from the commit button and from result code "02". It opens a progress dialog
	 * that later steps in the chain close.
	 */
	public void registerYktQuery(final UserInformation user) {
		ProgressDialogUtils.show(this, "正在加载...");
		RegisterYktQueryRequest request2 = new RegisterYktQueryRequest();
		request2.setApplyer_cert_no(user.getIdNumber());
		request2.setService_no(Constant.RECHARGE_CARD);
		request2.setApplyer_login_id(user.getApplyer_login_id());
		request2.setApplyer_login_name(user.getApplyer_login_name());
		Observable<BasicResponse<RegisterYktQueryResponse>> response =
				RetrofitManager.getApiService("BASE_URL135").registerYktQuery(ConvertRequestBody.getRequestBody(request2));
		response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
				new ResultFunctionRegisterYktQuery<RegisterYktQueryResponse>()).subscribe(new DefaultObserver<RegisterYktQueryResponse>() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onError(Throwable e) {
				// Errors close the dialog without showing the user a message.
				ProgressDialogUtils.dismiss();
			}

			@Override
			public void onNext(RegisterYktQueryResponse response) {
				if (response != null) {
					order_no = response.getOrder_no();
					response.getStatus();
					apply_no = response.getApply_no();
					String payStatus = response.getPay_status();
					Double pay_money = response.getPay_money();

					// With no order yet, one is created for the current apply_no and the amount on
					// screen, which leads on to payment.
					if(order_no == null){
						RechargePayActivity.this.createOrder(user, apply_no, Constant.PAY_WAY_ALI,checkedPrice);
					}else {
						// Only pay_status "1" and "3" go on to read the card, as after returning
						// from payment; "0" and any other value stop here.
						switch (payStatus == null ? "" : payStatus) {
							case "0":
								break;
							case "1":
							case "3":
								// 跳转到卡片写入页
								if (tag != null) {
									String payMoney = String.valueOf(pay_money);
									cardInit(tag, payMoney);
									return;
								}
								break;
						}
						ProgressDialogUtils.dismiss();
					}
				} else {
					// An empty response ends the flow and shows a toast.
					ProgressDialogUtils.dismiss();
					ToastUtils.show(RechargePayActivity.this, "查询结果为空");
				}
			}
		});
	}

}
