/*
 * Screen for choosing a material catalog before taking photos. The user can search by material
 * name through the keyboard's search action, or pick a city from a province/city wheel, which sets
 * the presenter's area code and reloads the first page. Tapping a list item stores it in catalog
 * and checks camera and storage permissions. It then opens TakePhotosActivity with the item's type
 * and id and closes this screen. catalog has to be kept in a field because the permission result
 * arrives later, in a separate callback.
 */
package com.pelnetro.licence.ui.license.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.City;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.util.KeyboardUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import java.util.ArrayList;

import materialadapter.MaterialListAdapter;
import recycler.BaseRecyclerAdapter;

/**
 * 材料目录选择(拍照上传时)
 */
public class MaterialChooseActivity extends BaseRefreshPullRecyclerActivity<MaterialChoosePresenter> {

	/**
	 * The last tapped item, read by takePhotoForCatalog either directly or after the permission
	 * callback.
	 */
	private MaterialCatalogEntity catalog;
	private MaterialListAdapter catalogAdapter;

	@BindView(R.id.cityName)
	TextView mCityName;

	@BindView(R.id.empty)
	LinearLayout mEmpty;

	@BindView(R.id.recycler_view)
	XRecyclerView mMaterialList;

	@BindView(R.id.edit_material)
	EditText mInputMaterial;

	@BindView(R.id.cityLayout)
	LinearLayout mCityLayout;


	/**
	 * Mirrors the area code last passed to the presenter, from selectArea or from the city picker.
	 */
	private String cityAreaCode = "";

	public static void start(Context context) {
		context.startActivity(new Intent(context, MaterialChooseActivity.class));
	}

	@Override
	protected void showErrorView() {
		showLoadingView().inject(this);
	}

	@Override
	protected int showEmptyView() {
		// The layout resource id returned to the base activity.
		return R.layout.activity_material_choose;
	}

	public void setCityLayoutVisible(boolean visible){
		mCityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * The empty panel and the list are never visible at the same time.
	 */
	public void setEmptyVisible(boolean visible) {
		if (visible) {
			mEmpty.setVisibility(View.VISIBLE);
			mMaterialList.setVisibility(View.GONE);
		} else {
			mEmpty.setVisibility(View.GONE);
			mMaterialList.setVisibility(View.VISIBLE);
		}
	}

	public void setCityName(String cityName) {
		// A null or empty name leaves the current label unchanged.
		if(!TextUtils.isEmpty(cityName))
			mCityName.setText(cityName);
	}

	@Override
	public void initEvents() {
		super.initEvents();
		// The empty panel shows until the presenter reports results.
		setEmptyVisible(true);
		mCityName.setText(presenter.getLocationCity());
		mInputMaterial.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action starts a query, and returning true consumes it. Other
				// actions return false so their default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtil.hideKeyboard(mInputMaterial);
					String materialName = mInputMaterial.getText().toString();
					presenter.loadMaterials(materialName);
					return true;
				}
				return false;
			}
		});
	}

	public void selectArea(String areaCode){
		cityAreaCode = areaCode;
		presenter.setAreaCode(areaCode);
		// 重新加载材料信息
		presenter.loadFirstPage();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 100 is the request code used in checkPermissionsThenTake. If any permission is denied,
		// the method returns without doing anything. If the result array is empty, the loop does
		// not run and the length check also stops the photo step.
		if(requestCode == 100){
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}
			if (grantResults.length > 0) {
				takePhotoForCatalog();
			}
		}
	}

	@OnClick(R.id.cityName)
	public void selectCity(){
		// The city picker itself is built and shown by initRecyclerView.
		initRecyclerView();
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		return layoutManager;
	}

	@Override
	protected BaseRecyclerAdapter createAdapter() {
		// The adapter is created only once, so repeated calls do not stack up more item
		// decorations or listeners.
		if (catalogAdapter == null) {
			catalogAdapter = new MaterialListAdapter();
			catalogAdapter.setOnItemClickListener((BaseRecyclerAdapter adapter, View view, int position) -> onCatalogItemClick(adapter,view,position));
			getRecyclerView().addItemDecoration(new ListItemDecoration(2));
		}
		return catalogAdapter;
	}

	private OptionsPickerView picker;

	public void initRecyclerView() {
		ArrayList<Province> provinces = presenter.getProvinces();
		ArrayList<ArrayList<String>> cityNames = presenter.getCityNames();

		// The picker is shown only when both the province list and the city-name lists are
		// non-empty. Otherwise the user sees a toast.
		if(provinces!=null && provinces.size()>0 && cityNames !=null && cityNames.size()>0) {
			// This is a static field, so the setting also applies to every WheelView created after
			// this point.
			WheelView.itemsVisible = 7;
			picker = new OptionsPickerView.OptionsPickerBuilder(this, (option1, option2, option3, v) -> onCityPicked(option1,option2,option3,v))
					.setLayoutRes(R.layout.pickerview_custom_options, v -> bindPickerButtons(v))
					.setLineSpacingMultiplier(3.1f)
					.setContentGravity(Gravity.CENTER)
					.build();
			/*设置选择的城市数据*/
			picker.setPicker(provinces, cityNames);
			picker.show();
		}else {
			ToastUtil.show("地区信息为空！");
		}
	}

	/**
	 * Connects the custom layout's confirm and cancel buttons to the picker. Confirm calls
	 * returnData, and the selected indices are handled by the builder's listener, onCityPicked.
	 */
	private void bindPickerButtons(View layoutRes){
		TextView confirmBtn = (TextView) layoutRes.findViewById(R.id.tv_finish);
		TextView cancelBtn = (TextView) layoutRes.findViewById(R.id.iv_cancel);
		confirmBtn.setOnClickListener(v -> onConfirmPicker(v));
		cancelBtn.setOnClickListener(v -> onCancelPicker(v));
	}

	private void onCancelPicker(View view) {
		picker.dismiss();
	}

	private void onConfirmPicker(View view) {
		picker.returnData();
	}

	/**
	 * option1 is the province index and option2 is the city index inside that province; option3 is
	 * not used. For example, option1=0 and option2=2 selects the third city of the first province.
	 * The indices refer to the list returned by presenter.getProvinces() at this moment, so they
	 * assume the list has not changed since setPicker.
	 */
	private void onCityPicked(int option1, int option2, int option3, View v) {
		// 返回的分别是三个级别的选中位置
		City city1 = presenter.getProvinces().get(option1).cities.get(option2);
		mCityName.setText(city1.cityName);
		cityAreaCode = city1.areaCode;
		presenter.setAreaCode(cityAreaCode);
		presenter.loadFirstPage();
	}

	private void onCatalogItemClick(BaseRecyclerAdapter adapter, View view, int position) {
		// The cast assumes every item in the adapter's data is a MaterialCatalogEntity.
		catalog = (MaterialCatalogEntity) adapter.getData().get(position);
		checkPermissionsThenTake();
	}

	private void checkPermissionsThenTake() {
		// Runtime permission checks are needed only from API 23 up; below that, the code goes
		// straight to taking photos. Both permissions are requested together when either one is
		// missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
				takePhotoForCatalog();
			} else {
				String[] PERMISSIONS = {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA
				};
				ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
			}

		} else {
			takePhotoForCatalog();
		}
	}

	public void takePhotoForCatalog(){
		// Does nothing when no item has been tapped or when the item lacks a type or id.
		if(catalog!=null) {
			String catalogType = catalog.catalogType;
			String catalogId = catalog.catalogId;
			if (!TextUtils.isEmpty(catalogType) && !TextUtils.isEmpty(catalogId)) {
				TakePhotosActivity.start(this, catalogType, catalogId);
				// Finishing means that backing out of the photo screen does not come back here.
				this.finish();
			}
		}
	}
}
