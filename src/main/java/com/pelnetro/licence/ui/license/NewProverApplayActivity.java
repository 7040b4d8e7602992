/*
 * Screen for starting a new proof application. It shows the items available in the chosen area as
 * a two-column grid, lets the user pick a province and city, and opens ProveOperaActivity for a
 * tapped item if the user is real-name verified. Its state is filled through the public setters:
 * setProvinceName, setAreaCode, setCityText and setAreaMap. setAreaMap records the area names and
 * selects the first area, which fills the grid from that area's list. Choosing a city in the
 * province picker updates the city label and passes the city's area code to presenter.setAreaCode.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.pickerview.OptionsPickerView;
import com.pelnetro.licence.view.pickerview.lib.WheelView;

import app.adapter.ProveApplyAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 新办证明页面
 */
public class NewProverApplayActivity extends BaseActivity<NewProverApplyPresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    private ProveApplyAdapter adapter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.city)
    TextView mCity;//市区

    @BindView(R.id.empty)
    LinearLayout empty;//空布局

    /**
     * Area code sent with each tapped item to ProveOperaActivity. It is set only through
     * setAreaCode.
     */
    private String areaCode;
    private String provinceName;
    private OptionsPickerView picker;

    /**
     * Maps each area name to its item list. onAreaSelected looks lists up here, and the field
     * stays null until setAreaMap runs.
     */
    private LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> areaMap;
    @BindView(R.id.cityLayout)
    LinearLayout mCityLayout;

    /**
     * Number of keys in the last map given to setAreaMap. It is reset to 0 on every call before
     * the count runs.
     */
    private int itemCount = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewProverApplayActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //点击查进度回掉
        titleBar.setRightText("查询进度").setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                // The progress button does something only when a user exists and isRealName is
                // "1". Otherwise the tap is ignored.
                if (presenter.getUser() != null && presenter.getUser().isRealName.equals("1"))//是实名用户,则跳转到申请记录页面
                {
                    ProveApplyListActivity.startWithType(NewProverApplayActivity.this, ProveApplyListPresenter.TYPE_APPLY);
                }
            }
        });

        initRecycler();//初始化适配器
    }

    @OnClick(R.id.city)
    public void selectArea() {
        // The province picker opens only when the presenter has at least one province. With none,
        // tapping the city label does nothing.
        if (presenter.getProvinces() != null && presenter.getProvinces().size() > 0) {
            showProvincePicker();
        }
    }

    /**
     * The adapter and its click listener are created only on the first call. The layout manager,
     * adapter and spacing decoration are applied on every call.
     */
    public void initRecycler() {
        if (adapter == null) {
            adapter = new ProveApplyAdapter();
            adapter.setOnItemClickListener(new recycler.BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(recycler.BaseRecyclerAdapter baseAdapter, View v, final int postion) {
                    // Taps from users who are not real-name verified are ignored. A verified user
                    // gets the tapped item's catalogId, realTime and licenseName, plus the current
                    // areaCode, passed to ProveOperaActivity.
                    if (presenter.getUser() != null) {
                        if (presenter.getUser().isRealName.equals("1")) {
                            Intent intent = new Intent(NewProverApplayActivity.this, ProveOperaActivity.class);
                            intent.putExtra("catalogId", adapter.getData().get(postion).catalogId);
                            intent.putExtra("areaCode", areaCode);
                            intent.putExtra("realTime",adapter.getData().get(postion).realTime);
                            intent.putExtra("licenseName",adapter.getData().get(postion).licenseName);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        mRecycler.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new ListItemDecoration(10));
    }


    /**
     * A non-empty city updates the label, and provinceName must be set first because contains is
     * called on it. Every "省" is removed, so "浙江省" and "杭州" give "浙江-杭州". An empty area skips the
     * refresh. An area missing from areaMap yields null, which refreshList ignores.
     */
    public void onAreaSelected(String city, String area) {
        if (city != null && !city.equals("")) {
            if (provinceName.contains("省")) {
                provinceName = provinceName.replace("省", "");
            }
            mCity.setText(provinceName + "-" + city);
        }
        if (area != null && !area.equals("") && areaMap != null) {
            refreshList(areaMap.get(area));
        }
    }

    /**
     * A null or empty list leaves the grid showing its current data.
     */
    public void refreshList(ArrayList<ProveApplyChildEntity> list) {
        if (list != null && list.size() > 0) {
            adapter.setData(list);
        }
    }

    /**
     * Area names in the map's iteration order, which for a LinkedHashMap is insertion order. index
     * 0 is the default area, and the area picker indexes into this list.
     */
    private List<String> areaNames = new ArrayList<>();

    /**
     * areaMap and itemCount are updated on the calling thread. Filling areaNames and selecting an
     * area are posted to the UI thread, so this method can be called from a background thread.
     */
    public void setAreaMap(final LinkedHashMap<String, ArrayList<ProveApplyChildEntity>> map) {
        itemCount = 0;
        areaMap = map;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    hideException();
                    areaNames.clear();
                    for (Map.Entry<String, ArrayList<ProveApplyChildEntity>> entry : map.entrySet()) {
                        areaNames.add(entry.getKey());
                        itemCount++;
                    }
                    if (!areaNames.isEmpty()) {
                        // Selects the first area with an empty city, so the label is left alone
                        // and only the grid is refreshed.
                        onAreaSelected("", areaNames.get(0));
                    }
                } else {
                    // A null map only clears the names. areaMap has already been set to null
                    // above.
                    areaNames.clear();
                }
            }
        });
    }

    /**
     * Shows either the grid or the empty layout, never both.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            empty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Hides the city row entirely when choosing a city is not allowed.
     */
    public void setCityLayoutVisible(boolean couldChooseCity) {
        mCityLayout.setVisibility(couldChooseCity ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.new_prover_applay_activity;
    }

    /**
     * Null or empty text keeps the label's current value.
     */
    public void setCityText(String cityText) {
        if (!TextUtils.isEmpty(cityText)) {
            mCity.setText(cityText);
        }
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void showProvincePicker() {
        // visibleItemCount is static, so setting it to 7 also applies to every wheel built
        // afterwards, including the one in showAreaPicker.
        WheelView.visibleItemCount = 7;//设置item增大到7
        picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // options1 indexes the presenter's provinces and option2 indexes that
                        // province's cities. The city name goes to the label with an empty area,
                        // so the grid is not touched here. areaNames is cleared before the city's
                        // area code is handed to the presenter.
                        provinceName = presenter.getProvinces().get(options1).provinceName;
                        onAreaSelected(presenter.getProvinces().get(options1).cities.get(option2).cityName, "");
                        areaNames.clear();
                        presenter.setAreaCode(presenter.getProvinces().get(options1).cities.get(option2).areaCode);
                    }
                }
        )
                .setLayoutRes(R.layout.pickerview_custom_options, new listener.OnCustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        // The confirm button is tinted with the theme color. Color.parseColor
                        // throws IllegalArgumentException if that string does not parse.
                        tvSubmit.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel selection to onOptionsSelect
                                // above.
                                picker.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(3.1f)
                .setContentTextSize(17)
                .build();
        // Two-level picker: provinces in the first wheel, and presenter.getCityNames for the
        // second.
        picker.setPicker(presenter.getProvinces(), presenter.getCityNames());
        picker.show();
    }

    /**
     * Single-level picker over areaNames. Confirming calls onAreaSelected with an empty city, so
     * only the grid changes.
     */
    public void showAreaPicker() {
        picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        onAreaSelected("", areaNames.get(options1));
                    }
                }
        )
                .setLayoutRes(R.layout.pickerview_custom_options, new listener.OnCustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(3.1f)
                .setContentTextSize(17)
                .build();
        // Shows whatever areaNames holds now. The list is empty right after a city has been chosen
        // in the province picker, until setAreaMap fills it again.
        picker.setPicker(areaNames);
        picker.show();
    }
}
