/*
 * Collects a licence repair request. The user picks a city, then a licence type and, once a
 * licence is known, its issuing unit, and attaches up to three camera photos before submitting
 * through the presenter. City choices come from the presenter's province and city lists, either
 * through an options picker or from locateCity matching the located city. Licence and unit choices
 * come back from GrantUnitListActivity with result codes equal to TYPE_CERT or TYPE_ISSUER. Each
 * change ends in updateSubmitButton, which re-runs isFormValid so the submit button tracks the
 * form, and both back paths go through handleBack.
 */
package com.pelnetro.licence.ui.license;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.util.ImageUtils;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DeleteImageView;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RepairLicenseActivity extends BaseActivity<RepairLicensePresenter> implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.citySelect)
    LinearLayout mCitySelect;
    @BindView(R.id.select_licenseNum)
    EditText licenseNum;
    @BindView(R.id.select_untiName)
    TextView mUntiName;
    @BindView(R.id.addImage)
    ImageView mAddImage;
    @BindView(R.id.select_citys)
    TextView cityName;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.image_index)
    TextView imageIndex;
    @BindView(R.id.select_licenseName)
    TextView mLicenseName;
    @BindView(R.id.untiNameLayout)
    LinearLayout mUntiNameLayout;
    @BindView(R.id.tiTle)
    TitleBar titleBar;
    @BindView(R.id.headView)
    LinearLayout mHeadView;
    private Uri photoUri;//调用照相机返回图片文件
    private File photoFile;
    private String unitId;//单位id
    private String unitName ="";//单位名称
    private String licenseName;//证照名称
    private String catalogId;//证照id
    /**
     * Counts photos added on this screen and drives the "n/3" label and the image check in
     * isFormValid, while the add limits in addImage and updateAddImageVisibility read
     * presenter.getImageCount() instead.
     */
    private int imageCount;
    private OptionsPickerView pickerView;
    /**
     * Set by onCitySelected or locateCity; licence and unit selection refuse to open while it is
     * empty, and handleBack asks for confirmation only once it holds a value.
     */
    private String areaCode;//区域编码
    private static final int PERMISSIONS_REQUEST_CODE = 10086;

    /**
     * Both permissions are checked and requested together, and the camera opens only when both are
     * held.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    //证照维修页面
    public static void start(Context context){
        context.startActivity(new Intent(context, RepairLicenseActivity.class));
    }
    //带证件名称的证照维修页面
    public static void startWithLicense(Context context,String licenseName, String catalogId){
        // The extras are read back in initEvents, and onCitySelected checks the "licenseName"
        // extra to keep a preset licence name when the city changes.
        Intent intent = new Intent(context, RepairLicenseActivity.class);
        intent.putExtra("licenseName",licenseName);
        intent.putExtra("catalogId",catalogId);

        context.startActivity(intent);
    }
    /*选择城市回调*/
    private void onCitySelected(int options1, int option2, int options3, View v) {
        // The area code is looked up in the presenter's map keyed by city name, so two cities with
        // the same name share one code; the label text joins province and city with a dash, e.g.
        // province "A" and city "B" give "A-B".
        areaCode = presenter.getCityAreaCodes().get(presenter.getProvinces().get(options1).cities.get(option2).cityName);//获取对应的区域
        String city = presenter.getProvinces().get(options1).provinceName+"-"+presenter.getProvinces().get(options1).cities.get(option2).cityName;
        // The label, unit, licence name and licence number are touched only when the label already
        // has text that differs from the new choice, and the unit, licence name and number are
        // cleared because they were chosen for the old city; the area code above is updated in
        // every case.
        if(!StringUtil.isEmpty(cityName.getText().toString())&&!cityName.getText().toString().trim().equals(city)){
            cityName.setText(city);
            cityName.setTextColor(getResources().getColor(R.color.black));
            mUntiName.setText("");
            if(TextUtils.isEmpty(getIntent().getStringExtra("licenseName"))){
                mLicenseName.setText("");
            }
            licenseNum.setText("");
        }
    }

    /**
     * 自定义布局(选项控制器)
     *
     * @param customLayout 布局文件
     */
    private void initPickerButtons(View customLayout) {
        // 可在这里自定义 view 操作其它 id 的事件等
        TextView textView = customLayout.findViewById(R.id.tv_finish);
        // The custom picker layout brings its own finish and cancel controls: finish asks the
        // picker to return the current selection, and cancel just dismisses it.
        TextView ivCancel = customLayout.findViewById(R.id.iv_cancel);
        textView.setOnClickListener(v -> onPickerConfirm(v));
        ivCancel.setOnClickListener(v -> onPickerCancel(v));
    }

    //移除图片
    private void removeImage(DeleteImageView deleteImageView, String key, View v) {
        // Removal undoes an add step for step: the view leaves the layout, the path key leaves the
        // presenter, and the count drops, with the guard keeping a negative count out of the label
        // before the add button and submit state are re-checked.
        mImageLayout.removeView(deleteImageView);
        presenter.removeImage(key);
        imageCount--;
        if (imageCount >= 0) {
            imageIndex.setText(imageCount + "/3");
        }
        updateAddImageVisibility();
        updateSubmitButton();

    }

    private void showPermissionSettingsDialog(@NonNull List<String> deniedPermissions) {
        // The settings dialog appears only when at least one denied permission was permanently
        // denied and not every permission is held; otherwise nothing is shown and the user can tap
        // add again to be asked once more.
        boolean isPermanentlyDenied = EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions);
        //权限都未授权，并且之前都选择了不再询问
        if (isPermanentlyDenied && !EasyPermissions.hasPermissions(this, permissions)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("必须权限")
                    .setRationale("没有存储空间、定位或者摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .build()
                    .show();
        }
    }

    /*取消选择地址*/
    private void onPickerCancel(View v) {
        pickerView.dismiss();

    }

    /*确定选择地址*/
    private void onPickerConfirm(View v) {
        pickerView.returnData();
    }

    /*打开照相机*/
    private void openCamera() {
        // The photo file sits in a "myimage" folder on external storage and is named with a
        // fourteen-digit timestamp from year down to second plus ".jpg"; it is kept in a field
        // because the camera result only reports success, not the path.
        File parentDir = new File(Environment.getExternalStorageDirectory(), "myimage");
        if (!parentDir.exists()) parentDir.mkdirs();
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = timeStampFormat.format(new Date());
        photoFile = new File(parentDir, filename + ".jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String packageName = getPackageName();
        if (photoFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, packageName+".provider", photoFile); //创建uri
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); //设置拍照输出文件
            // Request code 202 is the case that onActivityResult handles once the camera returns
            // RESULT_OK.
            startActivityForResult(intent, 202); //启动照相
        }
    }
    /**
     * The unit counts only while its row is visible, and the padded placeholder "请选择     " that
     * onActivityResult sets counts as not chosen; the licence number is not checked, and at least
     * one photo is needed.
     */
    private boolean isFormValid() {
        boolean cityValid = !StringUtil.isEmpty(cityName.getText().toString());
        boolean licenseValid = !StringUtil.isEmpty(mLicenseName.getText().toString());
        boolean needUnit = mUntiNameLayout.getVisibility() == View.VISIBLE;
        String unitText = mUntiName.getText().toString();
        boolean unitValid = !TextUtils.isEmpty(unitText) && !"请选择     ".equals(unitText);
        boolean imageValid = imageCount >= 1;

        if (needUnit) {
            return cityValid && unitValid && licenseValid && imageValid;
        } else {
            return cityValid && licenseValid && imageValid;
        }
    }

    private void handleBack() {
        // A non-empty area code means the user has started filling the form, so leaving needs the
        // give-up dialog; before that the screen closes at once.
        if (!StringUtil.isEmpty(areaCode)) {
            showGiveUpDialog();
        } else {
            finish();
        }
    }

    private void openQueryProgress() {
        RepairListActivity.start(this);
    }
    public void setCitySelectVisible(boolean visible){
        mCitySelect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /*添加图片*/
    @OnClick(R.id.addImage)
    public void addImage() {
        // A presenter count of at most two means one more photo still fits under three; without
        // both permissions, EasyPermissions asks first and the answer arrives later through
        // onPermissionsGranted or onPermissionsDenied.
        if(presenter.getImageCount()<=2){
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(this, getString(R.string.camera_file_rationale),
                        PERMISSIONS_REQUEST_CODE, permissions);
            } else {
                openCamera();
            }
        }else{
            ToastUtil.showMessage("最多只能上传3张图片");
        }

    }
    @Override
    protected void showErrorView() {
        // Supplies the loading view to the base class by injecting it into this activity.
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        // Returns the layout resource that the base class uses for this screen.
        return R.layout.repair_license_activity;
    }

    @OnClick(R.id.citySelect)
    public void citySelect() {
        //选择城市
        showCityPicker();
        //判断能否提交
        updateSubmitButton();
    }

    @OnClick(R.id.closeImg)
    public void close(){
        // Stores a "close" marker for the current user so onCreate keeps the header hidden on
        // later visits; without a logged-in user the tap does nothing.
        if(presenter.getUser()!=null){
            presenter.saveRepairHead(presenter.getUser().userId,"close");
            mHeadView.setVisibility(View.GONE);
        }

    }
    /*显示城市地址*/
    public void showCityName(String s) {
        if (!TextUtils.isEmpty(s)) {
            cityName.setText(s);
            cityName.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Reads the extras that startWithLicense sets; with a preset licence name the unit row is
        // shown at once, since only the issuing unit is left to choose.
        Intent intent = getIntent();
        licenseName = intent.getStringExtra("licenseName");
        catalogId = intent.getStringExtra("catalogId");
        //如果传进来证件名称，还需要选择单位
        if(!TextUtils.isEmpty(licenseName)){
            mLicenseName.setText(licenseName);
            mLicenseName.setTextColor(getResources().getColor(R.color.black));
            mUntiNameLayout.setVisibility(View.VISIBLE);
        }

    }
    //选择证件名称
    @OnClick(R.id.licenseNameLy)
    public void getLicenseNameList() {
        // Licence types depend on the region, so the list opens only after a city is chosen and
        // reports back through onActivityResult with result code TYPE_CERT.
        if (areaCode == null || "".equals(areaCode)) {
            ToastUtil.showMessage("请选择城市");
            return;
        }else {
            //带入选择城市页面所选择的城市
            GrantUnitListActivity.start(RepairLicenseActivity.this, GrantUnitListPresenter.TYPE_CERT, "",areaCode);
        }

    }
    public void showGiveUpDialog(){
         // Only the confirm button ("放弃") closes the screen, and the dialog cannot be dismissed by
         // back or an outside touch, so cancel is the only way to stay.
         new ZDDialog.Builder(this)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setContentText(getString(R.string.bzdj))
                .setContentGravity(Gravity.CENTER)
                .setContentColor("#191919")
                .setCancelText("取消")
                .setCancelColor("#191919")
                .setConfirmText("放弃")
                .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                .setTwoButtonListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();
    }
    /*定位城市*/
    public void locateCity() {
        // Every city whose name contains the presenter's location value is matched; there is no
        // early exit, so each later match overwrites the label and area code and the last match in
        // list order wins.
        for (int i = 0; i < presenter.getProvinces().size(); i++) {
            for (int cit = 0; cit < presenter.getProvinces().get(i).cities.size(); cit++) {
                if (presenter.getProvinces().get(i).cities.get(cit).cityName.contains(presenter.getLocationCode())) {
                    cityName.setText(presenter.getProvinces().get(i).provinceName + "-" + presenter.getProvinces().get(i).cities.get(cit).cityName);
                    cityName.setTextColor(getResources().getColor(R.color.black));
                    areaCode = presenter.getProvinces().get(i).cities.get(cit).areaCode;
                    Logger.error(presenter.getProvinces().get(i).provinceName+"-----"+presenter.getProvinces().get(i).cities.get(cit).cityName);
                    updateSubmitButton();

                }
            }
        }
    }
    /*城市选择器*/
    public void showCityPicker() {
        //设置显示条目的个数
        WheelView.visibleItemCount = 7;
        pickerView = new OptionsPickerView.OptionsPickerBuilder(this, (options1, option2, options3, v) -> onCitySelected(options1, option2, options3, v))
                .setLayoutRes(R.layout.pickerview_custom_options, v -> initPickerButtons(v))//自定义布局 ,选项控制器
                .setLineSpacingMultiplier(3.1f)
                .setGravity(Gravity.CENTER)//选项文字居中
                .build();
        // With an empty province or city list the picker is built but never shown.
        if (presenter.getProvinces().size() > 0 && presenter.getCityNames().size() > 0) {
            pickerView.setPicker(presenter.getProvinces(), presenter.getCityNames());
            pickerView.show();
        }
    }
    //是否增加图片
    public void updateAddImageVisibility(){
        // Hides the add button at three photos, the same limit that addImage enforces.
        if(presenter.getImageCount()>=3){
            mAddImage.setVisibility(View.GONE);
        }else{
            mAddImage.setVisibility(View.VISIBLE);
        }
    }
    //选择单位
    @OnClick(R.id.untiNameLayout)
    public void licenseNameLayout() {
        // Issuers depend on both the licence and the region, so both must be known; the licence
        // name is passed to GrantUnitListActivity, which reports back with result code
        // TYPE_ISSUER.
        if (licenseName == null || "".equals(licenseName)) {
            ToastUtil.showMessage("请选择证件");
            return;
        } else if (TextUtils.isEmpty(areaCode)) {
            ToastUtil.showMessage("请选择城市");
            return;
        }else {
            GrantUnitListActivity.start(RepairLicenseActivity.this, GrantUnitListPresenter.TYPE_ISSUER, licenseName,areaCode);
        }
    }
    /**
     * Returns the last issuing unit picked, or an empty string before any pick.
     */
    public String getUnitName() {
        return unitName;
    }


    public void updateSubmitButton() {
        if (isFormValid()) {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.drawable.button_unclick_style);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("req:" + requestCode + ", res:" + resultCode);
        // Results from GrantUnitListActivity are told apart by their result code rather than the
        // request code; only a result that matches neither type and equals RESULT_OK reaches the
        // camera handling below.
        if (resultCode == GrantUnitListPresenter.TYPE_CERT) {
            licenseName = data.getStringExtra("name");
            catalogId = data.getStringExtra("id");

            mLicenseName.setText(licenseName);
            mLicenseName.setTextColor(getResources().getColor(R.color.black));
            if(mUntiNameLayout.getVisibility() == View.GONE){
                mUntiNameLayout.setVisibility(View.VISIBLE);
            }
            // A new licence makes the old number and unit stale, so both are reset, and the unit
            // shows the placeholder that isFormValid treats as unset.
            licenseNum.setText("");
            mUntiName.setText("请选择     ");
            mUntiName.setTextColor(getResources().getColor(R.color.c_d7d7d7));
            updateSubmitButton();
        }else if(resultCode == GrantUnitListPresenter.TYPE_ISSUER){
            unitName = data.getStringExtra("name");
            unitId = data.getStringExtra("id");
            mUntiName.setTextColor(getResources().getColor(R.color.black));
            mUntiName.setText(unitName);
            updateSubmitButton();
        }else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 202: {
                    String sdStatus = Environment.getExternalStorageState();
                    // If external storage is not mounted, the photo is dropped: nothing is added
                    // and the count stays the same.
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                        Log.i("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        return;
                    }
                    String path = photoFile.getAbsolutePath();
                    //压缩图片
                    ImageUtils.compressInBackground(path);
                    Logger.error("path:----------->" + path);
                    DeleteImageView licensePhoto = new DeleteImageView(this);
                    licensePhoto.loadImage(path, R.drawable.icon_stub);
                    // Tapping a thumbnail removes it, using the path as the key that
                    // presenter.removeImage expects.
                    licensePhoto.setOnClickListener((v) -> removeImage(licensePhoto, path, v));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 10;
                    layoutParams.bottomMargin = 5;
                    layoutParams.rightMargin = 10;
                    // Inserting at index 0 puts the newest photo first in the row.
                    mImageLayout.addView(licensePhoto, 0, layoutParams);
                    // The presenter is updated before updateAddImageVisibility so its count
                    // already includes this photo; with two photos before, the count reaches three
                    // and the add button hides.
                    presenter.addImage(path);
                    updateAddImageVisibility();
                    imageCount++;
                    imageIndex.setText(imageCount + "/3");
                    updateSubmitButton();
                    break;
                }


                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //查询进度
        titleBar.setRightText("查询进度").setRightBtnOnClickListen(()->{
            openQueryProgress();
        });
        // The header shows when no user is logged in, or when no close marker is stored for this
        // user.
        if(presenter.getUser()!=null){
            if(StringUtil.isEmpty(presenter.getRepairHead(presenter.getUser().userId))){
                mHeadView.setVisibility(View.VISIBLE);
            }else{
                mHeadView.setVisibility(View.GONE);
            }
        }else{
            mHeadView.setVisibility(View.VISIBLE);
        }
        titleBar.setBackOnClickListen(()->{
            handleBack();
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed so it goes through the same confirmation as the title bar's
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        showPermissionSettingsDialog(deniedPermissions);
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> perms) {
        // The camera opens only when the granted list covers both requested permissions; a partial
        // grant goes to the settings dialog check instead.
        if (perms.size() == permissions.length) {
            openCamera();
        } else {
            showPermissionSettingsDialog(perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }
    /*提交数据*/
    @OnClick(R.id.submit)
    public void submit() {
        if (isFormValid()) {
            // For requests across regions, the presenter's area code replaces the one picked on
            // this screen just before sending.
            if(presenter.isAcrossRegion()){
                areaCode = presenter.getAreaCode();
            }
            presenter.submitRepair(areaCode,licenseName,licenseNum.getText().toString()+"",catalogId);
        }else {
            ToastUtil.showToast("请确认必填信息是否填写！");
        }
    }
}
