/*
 * Form for adding, editing or removing one countersigner, reporting the outcome as an EventEntity
 * on the default EventBus and then closing. AddSignManPresenter reads the launch extras, supplies
 * the stored name and phone to initData, and in edit mode calls setUpdate, showSaveText,
 * showTitleText and showDeleteButton. Payloads are comma-joined: "sign_man" carries name,phone;
 * "updateSign" carries old name,new name,phone; "delSign" carries name,phone. MultiSignActivity
 * splits these strings on commas.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddSignManActivity extends BaseActivity<AddSignManPresenter> {


    /**
     * Extra keys filled by startForEdit and read by AddSignManPresenter.onCreate; start sets
     * neither, which leaves the presenter in add mode.
     */
    public static final String NAME_KEY = "NAME";
    public static final String PHONE_KEY = "PHONE";

    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.del)
    TextView mDel;
    @BindView(R.id.sure)
    TextView mSure;
    /**
     * Set to true only by the presenter when both extras are present, and it decides which event
     * sure posts.
     */
    private boolean update;

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.add_sign_man_activity;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,AddSignManActivity.class);
        context.startActivity(intent);
    }


    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * The name and phone passed here are a SignItem's labelled texts; the presenter removes the
     * label before use.
     */
    public static void startForEdit(Context context, String name, String phone) {
        Intent intent = new Intent(context,AddSignManActivity.class);
        intent.putExtra(NAME_KEY, name);
        intent.putExtra(PHONE_KEY, phone);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        phoneNum.setText(presenter.getPhone());
        name.setText(presenter.getName());
    }

    @OnClick(R.id.sure)
        public void sure(){
        String phone = phoneNum.getText().toString().trim();
        String name_value = name.getText().toString().trim();
        // Only the trimmed length is checked, not the characters: "13800000000" passes, while
        // "1380000000" (10 characters) gets the phone toast.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11){
            if (!TextUtils.isEmpty(name_value)){
                EventEntity eventEntity = null;
                if (update){
                    // The old name comes from the presenter, so the receiver can find the row
                    // being edited, e.g. "old,new,13800000000".
                    eventEntity = new EventEntity("updateSign",presenter.getName() + "," + name_value + "," + phone);
                }else {
                    eventEntity = new EventEntity("sign_man",name_value + "," + phone);
                }
                EventBus.getDefault().post(eventEntity);
                // Finishing right after posting returns to MultiSignActivity, whose main-thread
                // subscriber applies the change.
                finish();
            }else {
                ToastUtil.show("请输入姓名!");
            }
        }else {
            ToastUtil.show("请输入正确的手机号!");
        }
    }

    @OnClick(R.id.del)
    public void del(){
        // Uses the values from launch rather than the edited fields, since the receiver matches an
        // existing entry on name and phone together.
        EventEntity eventEntity = new EventEntity("delSign",presenter.getName() + "," + presenter.getPhone());
        EventBus.getDefault().post(eventEntity);
        finish();
    }



    public void showSaveText(){
        mSure.setText("保存");
    }

    public void showTitleText() {
        mTitle.setTitle("编辑签署人");
    }
    public void showDeleteButton(){
        mDel.setVisibility(View.VISIBLE);
    }
}
