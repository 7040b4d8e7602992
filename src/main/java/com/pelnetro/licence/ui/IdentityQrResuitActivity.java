/*
 * Shows a scanned identity's user details over a watermark background. start launches the activity
 * with the QR content stored under AppConstants.ParamKey.qrContentParam, and onCreate looks up the
 * views. showUser fills in name, phone and ID card and reveals the content layout, while
 * hideContent makes that layout invisible. showErrorView performs the Dagger injection of the
 * presenter, and showEmptyView supplies the layout.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.view.WatermarkDrawable;

public class IdentityQrResuitActivity extends BaseActivity<IdentityQrResultPresenter> {

  public static void start(Context context, String qrContent) {
    Intent starter = new Intent(context, IdentityQrResuitActivity.class);
    starter.putExtra(AppConstants.ParamKey.qrContentParam, qrContent);
    context.startActivity(starter);
  }

  @Override
  protected int showEmptyView() {
    return R.layout.identity_qr_result_activity;
  }
  /**
   * These views are found by id in onCreate rather than bound, so they stay null until
   * super.onCreate and the lookups below have run.
   */
  TextView nameTv;
  TextView phoneTv;
  TextView idCardTv;
  LinearLayout contentLayout;
  ImageView bgImageView;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    nameTv = (TextView) findViewById(R.id.name);
    phoneTv = (TextView) findViewById(R.id.phoneNum);
    idCardTv = (TextView) findViewById(R.id.idCard);
    contentLayout = (LinearLayout) findViewById(R.id.sfLaytou);
    bgImageView = (ImageView) findViewById(R.id.bgImg);
  }

  @Override
  protected void showErrorView() {
    showLoadingView().inject(this);
  }

  public void showUser(User user){
    if (user != null){
      // The watermark text uses the presenter's user and the current time, not the user passed in
      // as the argument.
      WatermarkDrawable drawable = new WatermarkDrawable(
              presenter.getUser().userName
                      +",可信数字身份,"+ presenter.getCurrentTime());
      // Alpha 0 makes the watermark paint fully transparent.
      drawable.getPaint().setAlpha(0x00);
      bgImageView.setBackground(drawable);
      contentLayout.setVisibility(View.VISIBLE);
      nameTv.setText(user.userName);
      phoneTv.setText(user.phone.replaceAll("", "$1*****$2"));
      idCardTv.setText(user.userIdCard.replaceAll("", "*"));
    }
  }

  public void hideContent(){
    contentLayout.setVisibility(View.INVISIBLE);
  }
}
