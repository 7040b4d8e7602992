/*
 * Collects countersigners for a document: an initiator checkbox plus rows added or edited through
 * AddSignManActivity. Results come back as EventBus events on the main thread into addVeiw. That
 * handler keeps signPersons and the SignItem children of mianView in step, index by index. The
 * update and delete branches depend on that alignment. sure hands the checkbox state, row count
 * and list to MultiSignPresenter.submitSigners.
 */
package com.pelnetro.licence.ui.multisign;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SignPersonEntity;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class MultiSignActivity extends BaseActivity<MultiSignPresenter> {

    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheck;
    @BindView(R.id.mianView)
    LinearLayout mianView;
    @BindView(R.id.addView)
    LinearLayout addView;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.phoneNum)
    TextView phoneNumTv;
    /**
     * Entry i corresponds to child i of mianView: adding appends to both, and deleting removes the
     * same index from both.
     */
    private ArrayList<SignPersonEntity> signPersons = new ArrayList<>();
    /** The row most recently clicked for editing. */
    private SignItem editingItem;


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public static void start(Context context,String url) {
        Intent intent = new Intent(context,MultiSignActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.multi_sign_activity;
    }


    @OnClick(R.id.sure)
    public void sure(){
        boolean isCheck = mCheck.isChecked();
        int childCount = mianView.getChildCount();
        // Requires the initiator checkbox to be ticked or at least one countersigner row, since
        // the server call needs someone to sign.
        if (isCheck || childCount != 0){
            presenter.submitSigners(isCheck,childCount,signPersons);
        }else {
            ToastUtil.show("请选择发起人或者添加会签人!");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
       public void addVeiw(EventEntity<String> event){
        if ("sign_man".equals(event.code)){
            LogUtil.error("aaaaaaaaaaaaa:" + event.data);
            SignItem signItem = new SignItem(this);
            // Payload is "name,phone", so splits[0] is the name and splits[1] the phone.
            String[] splits = event.data.split(",");
            signItem.setData(splits[0],splits[1]);

            SignPersonEntity signPersonEntity = new SignPersonEntity(splits[1],splits[0]);
            signPersons.add(signPersonEntity);


            // The view is appended after the list entry, keeping both at the same index.
            mianView.addView(signItem);

        }else if ("updateSign".equals(event.code)){
            // For "updateSign", splits are old name, new name and phone. The entry of the clicked
            // row is changed; without one, the first entry whose name equals the old name.
            String[] splits = event.data.split(",");
            // indexOfChild returns -1 when the remembered row is no longer a child of mianView, so
            // a deleted row falls back to matching by old name.
            int clicked = editingItem != null ? mianView.indexOfChild(editingItem) : -1;
            int index = -1;
            for (int i = 0; i < signPersons.size(); i++) {
                SignPersonEntity signPersonEntity = signPersons.get(i);
                // Example with rows A and B: clicking B gives clicked = 1, so entry 1 is
                // overwritten with the new name and phone even if another entry shares the old
                // name.
                if (clicked != -1 ? i == clicked : splits[0].equals(signPersonEntity.name)){
                    signPersonEntity.name = splits[1];
                    signPersonEntity.phone = splits[2];
                    index = i;
                    break;
                }
            }


            // The found index is reused to reach the matching view, relying on the list and view
            // order being aligned.
            SignItem signItem = (SignItem) mianView.getChildAt(index);
            signItem.setData(splits[1],splits[2]);
        }else if ("delSign".equals(event.code)){
            String[] splits = event.data.split(",");
            int index = -1;
            for (int i = 0; i < signPersons.size(); i++) {
                SignPersonEntity signPersonEntity = signPersons.get(i);
                // Both fields must match, and only the first matching entry is taken, so duplicate
                // signers are removed one per event.
                if (signPersonEntity.name.equals(splits[0]) && signPersonEntity.phone.equals(splits[1])){
                    index = i;
                    break;
                }
            }

            // When no entry matches, neither the view nor the list changes.
            if (index != -1){
                mianView.removeViewAt(index);
                signPersons.remove(index);
            }
        }
    }

    @OnClick(R.id.addView)
    public void addView(){
        // Opens the form without extras, which puts it in add mode; the result arrives as a
        // "sign_man" event.
        AddSignManActivity.start(this);
    }


    public void showNameAndPhone(String name,String phoneNum){
        nameTv.setText("姓名：" + name);
        phoneNumTv.setText("手机号码：" + phoneNum);
    }

    /**
     * Inner class, so a click can record the row in the activity's editingItem field.
     */
    public class SignItem extends LinearLayout {
        private View itemView;
        private TextView nameTv;
        private TextView phoneTv;


        public SignItem(Context context) {
            super(context);
            initView();
        }

        public void initView(){
            // With this as root, inflate attaches the layout and returns this, so itemView is the
            // SignItem itself.
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.sign_item, this);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            phoneTv = (TextView) itemView.findViewById(R.id.phoneNum);

            itemView.setOnClickListener(v -> {
                    onItemClick(v);
            });
        }


        private TextView lastNameView;
        private TextView lastPhoneView;
        private void onItemClick(View v) {
            editingItem = this;
            lastNameView = nameTv;
            lastPhoneView = phoneTv;
            String name = nameTv.getText().toString();
            String phone = phoneTv.getText().toString();
            // Passes the displayed labelled texts, which AddSignManPresenter splits on the
            // full-width colon.
            AddSignManActivity.startForEdit(itemView.getContext(),name,phone);
        }


        public void setData(String name,String phone){
            // The label prefixes end in the full-width colon that AddSignManPresenter splits on
            // when the row is reopened.
            nameTv.setText("姓名：" + name);
            phoneTv.setText("手机号码：" + phone);
        }

        public void setViewData(String name,String phone){
            // Only takes effect after this row has been clicked, because onItemClick is what sets
            // the last views.
            if (lastNameView != null && lastPhoneView != null){
                lastNameView.setText(name);
                lastPhoneView.setText(phone);
            }
        }
    }
}
