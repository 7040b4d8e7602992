/*
 * Shows materials grouped by type, one tab and one MaterialTypeListFragment per type, in a
 * ViewPager driven by FixSlidingTabLayout. setMaterialTypes builds the tabs and fragments and can
 * jump to a type name passed in the launch Intent. A "more" popup lists the same types in a
 * three-column grid and switches tabs from there. currentTabIndex is kept up to date by both the
 * tab and page listeners and marks the selected entry in that popup. The title bar's add button
 * opens a share panel, but only for users whose function list contains CLZZ, and it dims the
 * window while open.
 */
package com.pelnetro.licence.ui.license.material;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import app.adapter.MaterialTypeAdapter2;
import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialListActivity extends BaseActivity<MaterialListPresenter> {
  @BindView(R.id.tabLayout)
  FixSlidingTabLayout mTabLayout;
  @BindView(R.id.vp)
  ViewPager mVp;
  @BindView(R.id.menuLayout)
  LinearLayout mMenuLayout;
  @BindView(R.id.titleBar)
  TitleBar mTitleBar;

  /**
   * fragment 集合
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * 材料类型（TabLayout上）
   */
  private List<MaterialTypeEntity> materialTypes = new ArrayList<>();
  /**
   * Rebuilt on every showMoreMenu call. Item clicks use it to close the popup.
   */
  private PopupWindow typePopupWindow;
  XRecyclerView materialTypeListView;
  private SharePopupWindow sharePanel;
  private List<SharePanelEntity> sharePanelItems = new ArrayList<>();
  /**
   * The type name to preselect, read in initEvents. It only takes effect if it is set before
   * setMaterialTypes runs.
   */
  private String selectedTypeName = "";
  /**
   * 当前页索引
   */
  private int currentTabIndex = 0;

  /**
   * 跳转
   */
  public static void start(Context context, String type) {
    // The extra key "materiaTypeName" must stay identical to the one read in initEvents.
    Intent intent = new Intent(context, MaterialListActivity.class);
    intent.putExtra("materiaTypeName", type);
    context.startActivity(intent);
  }

  /**
   * 是否存在该功能
   */
  private boolean hasFunction(String action) {
    // user.content is treated as a comma-separated list and compared whole-token: "ABC,CLZZ"
    // matches CLZZ, but "CLZZ2" or " CLZZ" with a leading space does not. A null user or empty
    // content gives false.
    User user = DzzzApplication.getInstance().getUser2();
    if (user != null && !TextUtils.isEmpty(user.content) && Arrays.asList(user.content.split(",")).contains(action)) {
      return true;
    }
    return false;
  }

  /**
   * 分享条目
   */
  private void handleSharePanelItem(String name) {
    // Only the scan label opens the scanner; any other label, including the photo item, opens the
    // material chooser.
    if ("扫码填表".equals(name)) {
      ZxingActivity.start(this);
    } else {
      MaterialChooseActivity.start(this);
    }
  }

    /**
     * 更多
     */
    @OnClick(R.id.menuLayout)
    public void more() {
        showMoreMenu();
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
      // A fresh layout, adapter and PopupWindow are created on each open, so nothing from an
      // earlier popup is reused.
      View pop = LayoutInflater.from(this).inflate(R.layout.pop_material_type_more, null);
      materialTypeListView = pop.findViewById(R.id.materialTypeList);
      materialTypeListView.setLayoutManager(new GridLayoutManager(this, 3));

      int length = materialTypes.size();
      // Status 1 marks the entry of the current tab and 0 marks every other entry. For example,
      // with three types and currentTabIndex 2, the statuses become 0, 0, 1.
      for (int i = 0;i < length;i++) {
        if (i == currentTabIndex) {
          materialTypes.get(i).status = 1;
        } else {
          materialTypes.get(i).status = 0;
        }
      }
      MaterialTypeAdapter2 adapter = new MaterialTypeAdapter2(this, materialTypes);
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
          // Switching the tab fires the tab listener, which updates currentTabIndex.
          mTabLayout.setCurrentTab(position);
          MaterialTypeEntity materialType = materialTypes.get(position);
          if (materialType != null) {
            materialType.status = 1;
          }
          // Other entries are cleared by name comparison, so any entry that shares the selected
          // entry's name keeps its status.
          for (MaterialTypeEntity materialType2 : materialTypes) {
            if (!materialType2.name.equals(materialType.name)) {
              materialType2.status = 0;
            }
          }
          adapter.notifyDataSetChanged();
          if (typePopupWindow != null && typePopupWindow.isShowing()) {
            typePopupWindow.dismiss();
          }
        }
      });
      materialTypeListView.setAdapter(adapter);
      // The popup is focusable and touchable outside, and it has a transparent background so a
      // touch outside it can dismiss it. It drops 5 pixels below the menu layout.
      typePopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      typePopupWindow.setTouchable(true);
      typePopupWindow.setOutsideTouchable(true);
      typePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      typePopupWindow.showAsDropDown(mMenuLayout, 0, 5);
    }

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      // Request code 100 opens the material chooser. The grant results are not read here, and
      // other codes do nothing.
      case 100:
        MaterialChooseActivity.start(this);
        break;
      default:
        break;
    }
  }

  /**
   * 重置背景透明度
   */
  private void restoreAlpha() {
    setWindowAlpha(1f);
  }

  /**
   * 显示sharePanel
   */
  private void showSharePanel() {
    // The window is dimmed before the panel shows. The panel's dismiss listener in initEvents
    // restores the alpha to 1.
    if (hasFunction("CLZZ")) {
      setWindowAlpha(0.7f);
      sharePanel.showShareList(mTitleBar, sharePanelItems);
    } else {
      ToastUtil.show("该功能未开通!");
    }
  }

  /**
   * 设置透明度
   *
   * @param alpha 透明度因子
   */
  public void setWindowAlpha(float alpha) {
    // Lowering the alpha in the window attributes makes the whole activity window translucent; for
    // example, 0.7 lets the panel stand out. The attributes must be set again for the change to
    // apply.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = alpha;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getWindow().setAttributes(lp);
  }

  public void setMaterialTypes(List<MaterialTypeEntity> materialTypes) {
    // A null or empty list is ignored and leaves the existing tabs untouched.
    if (materialTypes != null && materialTypes.size() > 0) {
      this.materialTypes.clear();
      // This changes the caller's first entry so the first tab starts out marked as selected.
      materialTypes.get(0).status = 1; // 默认状态选中第一个

      this.materialTypes.addAll(materialTypes);
      String[] tabName = new String[materialTypes.size()];
      int selectedIndex = -1;
      // The tab titles come from name, while each fragment is built from materialTypeValue. If
      // several names match selectedTypeName, the last one wins. For example, with types A, B, C
      // and the extra "B", selectedIndex is 1.
      for (int i = 0; i < materialTypes.size(); i++) {
        String type = materialTypes.get(i).name;
        String typeValue = materialTypes.get(i).materialTypeValue;
        tabName[i] = type;
        MaterialTypeListFragment materialListFragment = MaterialTypeListFragment.newInstance(typeValue);
        fragments.add(materialListFragment);
        // isEmpty also guards against a null selectedTypeName, which happens when the Intent has
        // no extra.
        if (!TextUtils.isEmpty(selectedTypeName) && selectedTypeName.equals(type)) {
          selectedIndex = i;
        }
      }
      // 设置tab
      mTabLayout.setViewPager(mVp, tabName, getSupportFragmentManager(), fragments);
      // With no match the tab layout keeps its default tab.
      if (selectedIndex != -1) {
        mTabLayout.setCurrentTab(selectedIndex);
      }
    }
  }

  @Override
  protected void showErrorView() {
    // Overrides the base error hook by calling showLoadingView and injecting into this activity.
    showLoadingView().inject(this);
  }

  @Override
  protected int showEmptyView() {
    // Returns the activity_materiallist layout id for the base class hook.
    return R.layout.activity_materiallist;
  }

  @Override
  public void initEvents() {
    super.initEvents();
    Intent data = getIntent();
    if (data != null) {
      // getStringExtra returns null when the extra is absent. setMaterialTypes tolerates that.
      selectedTypeName = data.getStringExtra("materiaTypeName");
    }

    // The labels added here are the same strings handleSharePanelItem compares against, so they
    // must change together.
    sharePanelItems.add(new SharePanelEntity(R.drawable.scan_menu, "扫码填表"));
    sharePanelItems.add(new SharePanelEntity(R.drawable.camera_menu, "拍照制作"));
    mTitleBar.setRightIamg(R.drawable.white_add);
    mTitleBar.setRightBtnOnClickListen(() -> {
        showSharePanel();
    });

      // The panel reports the clicked item's label, which is routed to handleSharePanelItem.
      sharePanel = new SharePopupWindow(this, item -> {
          handleSharePanelItem(item);
      });
      sharePanel.setOnDismissListener(() -> {
          restoreAlpha();
      });

    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Only the first page is refreshed on selection. Every entry in fragments is cast to
        // MaterialTypeListFragment, so the list must hold only that type.
        if (position == 0) {
          MaterialTypeListFragment fragment = (MaterialTypeListFragment) fragments.get(position);
          fragment.refresh();
        }
        currentTabIndex = position;
      }

      @Override
      public void onTabReselect(int position) {
      }
    });

    mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Does the same work as onTabSelect, so currentTabIndex also follows swipes between pages.
        if (position == 0) {
          MaterialTypeListFragment fragment = (MaterialTypeListFragment) fragments.get(position);
          fragment.refresh();
        }
        currentTabIndex = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Skipped until setMaterialTypes has added fragments. After that, the current tab index is
    // used to pick the fragment in fragments.
    if (fragments.size() > 0) {
      MaterialTypeListFragment fragment = (MaterialTypeListFragment) fragments.get(mTabLayout.getCurrentTab());
      fragment.refresh();
    }
  }

}
