/*
 * Shows the progress of a certificate application, correction or reissue. It uses a three-step
 * tracker while the request is unhandled or in progress, and a result panel once it succeeds or
 * fails. Status strings "1" to "4" match the STATUS_ constants and drive both updateProgress,
 * which makes its view changes on the UI thread, and updateTitle. setProveName should come first,
 * since the handler label and the result texts use proveName. Title wording comes from
 * getApplyTypeText, which reads the presenter's data type, and on success a title-bar button opens
 * the licence details.
 */
package com.pelnetro.licence.ui.license;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.img.ZZImageView;

public class ProveCompleteActivity extends BaseActivity<ProveCompletePresenter> {

    /**
     * Shows or hides the whole progress block; pass View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setProgressVisibility(int visibility) {
        prossLayout.setVisibility(visibility);
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.img_status)
    ImageView mImgStatus;

    @BindView(R.id.deal_root)
    LinearLayout mDealingLayout;
    @BindView(R.id.root_complete)
    LinearLayout mCompleteLayout;
    //进度圖標
    @BindView(R.id.jindu_image)
    ZZImageView jinduImage;
    @BindView(R.id.commit_iv_two_hui)
    TextView commit_tv_two_hui;

    @BindView(R.id.commit_iv_two)
    ZZImageView commitIvTwo;

    @BindView(R.id.t_one)
    TextView tv_one;
    @BindView(R.id.t_two)
    TextView tv_two;
    @BindView(R.id.t_three)
    TextView tv_three;


    @BindView(R.id.jindu_one)
    ZZImageView oneLine;
    @BindView(R.id.jindu_two)
    ZZImageView twoLine;


    @BindView(R.id.tv_time_one)
    TextView tv_dateOne;

    @BindView(R.id.tv_time_two)
    TextView tv_dateTwo;
    @BindView(R.id.tv_time_three)
    TextView tv_DateThree;

    @BindView(R.id.pross_layout)
    LinearLayout prossLayout;
    @BindView(R.id.prove_handler)
    TextView proveHandler;

    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    @BindView(R.id.time)
    TextView mTime;
    /**
     * Set through setProveName; until then, the titles and messages built by string concatenation
     * show "null".
     */
    private String proveName;

    /**
     * type is not displayed; it is passed to updateRightButton as the licence id when the status
     * is "3".
     */
    public void updateProgress(ProveProgressEntity progress, String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.error("111mType:" + progress.currStatus);
                tv_handler.setText(proveName);
                mTitleBar.setTitle(getApplyTypeText() + "进度");
                // Statuses "1" and "2" show the step tracker, and "3" and "4" show the result
                // panel; any other value leaves every view as it was, apart from the handler name
                // and title set above.
                switch (progress.currStatus) {
                    // Not yet handled: step two uses the grey label commit_tv_two_hui while tv_two
                    // is hidden, and the handler line reads 已提交.
                    case "1":
                        mDealingLayout.setVisibility(View.VISIBLE);
                        mCompleteLayout.setVisibility(View.GONE);
                        twoLine.setBackgroundColor(getResources().getColor(R.color.line));
                        oneLine.setBackgroundColor(getResources().getColor(R.color.line));
                        commit_tv_two_hui.setVisibility(View.VISIBLE);
                        jinduImage.setImageResource(R.drawable.handle_pic);
                        tv_two.setVisibility(View.GONE);
                        tv_one.setText(progress.step1.result);
                        commit_tv_two_hui.setText(progress.step2.result);
                        tv_three.setText(progress.step3.result);
                        proveHandler.setText("已提交");
                        tv_dateOne.setText(progress.step1.detail);
                        tv_dateTwo.setText(progress.step2.detail);
                        tv_DateThree.setText(progress.step3.detail);
                        break;
                    // In progress: the blue step-two icon replaces the grey label, tv_two shows
                    // step two's result, and the handler line reads 处理中.
                    case "2":
                        mDealingLayout.setVisibility(View.VISIBLE);
                        mCompleteLayout.setVisibility(View.GONE);
                        commitIvTwo.setImageResource(R.drawable.amend_success_blue);
                        twoLine.setImageResource(R.color.line);
                        oneLine.setImageResource(R.color.line);
                        commit_tv_two_hui.setVisibility(View.GONE);
                        tv_two.setVisibility(View.VISIBLE);
                        jinduImage.setImageResource(R.drawable.handle_pic_chuli);
                        tv_one.setText(progress.step1.result);
                        tv_two.setText(progress.step2.result);
                        tv_three.setText(progress.step3.result);
                        proveHandler.setText("处理中");
                        tv_dateOne.setText(progress.step1.detail);
                        tv_dateTwo.setText(progress.step2.detail);
                        tv_DateThree.setText(progress.step3.detail);

                        break;
                    case "3":
                        // Only success shows the right-hand button; the failure case does not call
                        // updateRightButton, so the button stays as it was.
                        updateRightButton(true, type);
                        mDealingLayout.setVisibility(View.GONE);
                        mCompleteLayout.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.drawable.common_icon_suc);
                        mStatus.setText(getApplyTypeText() + "成功");
                        mDesc.setText("您已成功申请" + proveName);
                        break;
                    case "4":
                        mDealingLayout.setVisibility(View.GONE);
                        mCompleteLayout.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.drawable.common_icon_fail);
                        mStatus.setText(getApplyTypeText() + "失败");
                        mDesc.setText("您的" + proveName + "未通过");
                        break;
                }
            }
        });

    }

    @BindView(R.id.tv_handler)
    TextView tv_handler;

    public static final String STATUS_UNHANDLED = "1";
    public static final String STATUS_HANDLING = "2";
    public static final String STATUS_COMPLETED = "3";
    public static final String STATUS_FAILED = "4";

    /**
     * Each constant carries a display label, in the same order as STATUS_UNHANDLED to
     * STATUS_FAILED.
     */
    enum Status {
        One("未处理"),
        TWO("处理中"),
        THREE("已完成"),
        FOUR("申请失败");

        private String result;

        Status(String result) {
            setResult(result);
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * A value of 12 is shown as "12秒".
     */
    public void showElapsedTime(Long time) {
        mTime.setText(time + "秒");
    }

    /**
     * With isVisible false the button is hidden and no listener is set; otherwise the listener
     * captures id for the tap.
     */
    public void updateRightButton(boolean isVisible, final String id) {
        if (isVisible) {
            Logger.error("1linse--------->" + id);
            mTitleBar.setRightIamg(R.drawable.qr_icon_xianqing);
            mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
                @Override
                public void rightBtnOnClick() {

                    // An empty id makes the tap do nothing. An empty data type opens the details
                    // with launchWithInType; any other data type uses launch, which also passes
                    // the presenter's state.
                    if (!TextUtils.isEmpty(id)) {
                        if(presenter.getDataType().equals("")){
                            Logger.error("2linse--------->" + id);
                            LicenseDetailsActivity.launchWithInType(ProveCompleteActivity.this, id, "1", true);
                        }else {
                            Logger.error("1linse--------->" + id);
                             /*
                             *   从数据中获取所需要id  携带过去
                             * */
                            LicenseDetailsActivity.launch(ProveCompleteActivity.this, id,
                                    "1",presenter.getState());
                        }
                    }
                }
            });
            mTitleBar.showRightView();

        } else {
            mTitleBar.hideRightView();
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.prove_complete_layout;
    }

    @OnClick(R.id.close_tv)
    public void close() {
        finish();
    }


    /**
     * Every known status gives the same title, proveName followed by the apply-type word; for
     * example, proveName X with data type "1" gives "X补证". Unknown statuses leave the title
     * unchanged.
     */
    public void updateTitle(final String proveType) {
        switch (proveType) {
            case STATUS_UNHANDLED:
                mTitleBar.setTitle(proveName + getApplyTypeText());
                break;
            case STATUS_HANDLING:
                mTitleBar.setTitle(proveName + getApplyTypeText());
                break;
            case STATUS_COMPLETED:
                mTitleBar.setTitle(proveName + getApplyTypeText());
                break;
            case STATUS_FAILED:
                mTitleBar.setTitle(proveName + getApplyTypeText());
                break;
        }
    }

    public void setProveName(String proveName) {
        this.proveName = proveName;
    }


    /**
     * Data type "0" gives 纠错, "1" gives 补证, and anything else, including an empty string, gives
     * 申请; the presenter must not return null here, because equals is called on the value.
     */
    public String getApplyTypeText(){
        String type = presenter.getDataType();
        if(type.equals("0")){
            return "纠错";
        }else if (type.equals("1")) {
            return "补证";
        }else{
            return "申请";
        }
    }


}
