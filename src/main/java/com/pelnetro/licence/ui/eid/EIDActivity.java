/*
 * Shows the signed-in user's digital identity card. The presenter supplies the cached user and the
 * theme colour, which initEvents writes into the name field, the masked ID number and the root
 * background. Tapping the QR area builds a fixed QRData describing an identity code and opens
 * QRCodeActivity with it.
 */
package com.pelnetro.licence.ui.eid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.img.ZZImageView;

/**
 * 数字身份
 */
public class EIDActivity extends BaseActivity<EIDPresenter> {
    /**
     * 二维码
     */
    @BindView(R.id.mQrImg)
    ZZImageView mQrImg;

    @BindView(R.id.mLicenseNo)
    TextView mLicenseNo;
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    @BindView(R.id.user_name)
    TextView mUserName;

    public static void start(Context context){
        context.startActivity(new Intent(context,EIDActivity.class));
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_eid;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        /**
         * 获取个人信息
         */
        User user=presenter.getCurrentUser();
        if (user!=null){
            if (!TextUtils.isEmpty(user.userName)){
                mUserName.setText(user.userName);
            }
            if (!TextUtils.isEmpty(user.userIdCard)){
                // Masks each word character that has four word characters before it and two after
                // it. For example, ABCD12345678WX becomes ABCD********WX, while an ID of six
                // characters or fewer stays unchanged.
                mLicenseNo.setText(user.userIdCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})","*"));
            }
        }
        String themeColor = presenter.getCachConfigDataUtil().getThemeColor();
        // An empty or missing colour leaves the layout's own background. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if (!TextUtils.isEmpty(themeColor)){
            mRootView.setBackgroundColor(Color.parseColor(themeColor));
        }
        mQrImg.setImageResource(R.drawable.net_id_card_quan_bg);
    }

    @OnClick(R.id.mQrBg)
    public void  onQrcodeLayout(){
        // Every field is a fixed value, so each tap opens the same identity-code page whatever
        // user is shown, and null is passed as the user.
        QRData qrData =new QRData();
        qrData.isLicenseCode=false;
        qrData.titleName="身份码";
        qrData.applicationId="123";
        qrData.applicationName="身份码";
        qrData.des="居民身份证网上功能凭证[灰证]";
        qrData.licenseNames="我的数字身份";
        qrData.isShowDatileBtn=false;
        qrData.licenseApplica=QRData.APPLICATION_IN;
        QRCodeActivity.startWithUser(this, qrData,null);
    }
}
