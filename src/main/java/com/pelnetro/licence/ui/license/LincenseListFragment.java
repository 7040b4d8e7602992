/*
 * Shows a pull-to-refresh list of licences whose rows open the details screen, using one of two
 * adapters picked by the presenter's theme licence type. createAdapter builds a shared header view
 * and the chosen adapter once, then reuses them. Select and deselect callbacks forward licences to
 * the hosting classify activity, which also supplies the adapter's initial list. Event bus
 * messages handled on the main thread trigger refreshes or switch the adapter's selectable mode,
 * and the "Type" argument written by newInstance is read back in onRestoreState.
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerFragment;
import com.pelnetro.licence.AppConstants.ThemeConfig;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import app.adapter.LicenseSelectAdapter;
import app.adapter.LicenseSelectListener;
import app.adapter.LicenseWhiteAdapter;
import recycler.BaseRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class LincenseListFragment extends BaseRefreshPullRecyclerFragment<LicenseListPresenter> {

  @BindView(R.style.HomePageLinearLayoutItem)
  TextView mIndex;
  int count;
  /**
   * Only one of the two adapters gets created, depending on whether getThemeLicenseType() is "1"
   * when createAdapter first runs; the other stays null.
   */
  private LicenseSelectAdapter listAdapter;
  private LicenseWhiteAdapter checkableAdapter;
  private String listType;
  /**
   * Header shared by whichever adapter is built; created lazily in createAdapter and updated
   * through setHeaderIndex.
   */
  private HeadVeiw headView;

  /**
   * Stores the type under "Type"; onRestoreState reads it through getArguments(), so the fragment
   * must be created here for those arguments to exist.
   */
  public static LincenseListFragment newInstance(String type) {
    LincenseListFragment fragment = new LincenseListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("Type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected BaseRecyclerAdapter createAdapter() {
    // Any exception while building the header or adapter is caught, and the method then returns
    // this null.
    BaseRecyclerAdapter result = null;
    try {
      if (headView == null) {
        headView = new HeadVeiw(getContext());
      }
      // Theme type "1" selects LicenseWhiteAdapter and any other value selects
      // LicenseSelectAdapter; both receive the same flag, item callback and initial list.
      if (presenter.getThemeLicenseType().equals("1")) {
        // The null check makes later createAdapter calls reuse the adapter, so the click listener
        // and the header view are attached only once.
        if (checkableAdapter == null) {
          // The boolean passed is whether showEmptyView() returns a WindowSupplementActivity.
          checkableAdapter = new LicenseWhiteAdapter(showEmptyView() instanceof WindowSupplementActivity, createItemCallback(), getClassifyList());
          checkableAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int positon) {
              // Skips the launch when the adapter has no data or the tapped item is null;
              // otherwise opens the details screen with that item's licenseId and stateKey.
              if (checkableAdapter.getData() != null && checkableAdapter.getData().get(positon) != null) {
                LicenseDetailsActivity.launch(showEmptyView(), checkableAdapter.getData().get(positon).licenseId, checkableAdapter.getData().get(positon).stateKey, null);
              }
            }
          });
          checkableAdapter.addHeaderView(headView);
        }
      } else {
        if (listAdapter == null) {
          listAdapter = new LicenseSelectAdapter(showEmptyView() instanceof WindowSupplementActivity, createItemCallback(), getClassifyList());
          listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int positon) {
              if (listAdapter.getData() != null && listAdapter.getData().get(positon) != null) {
                LicenseDetailsActivity.launch(showEmptyView(), listAdapter.getData().get(positon).licenseId, listAdapter.getData().get(positon).stateKey, null);
              }
            }
          });
          listAdapter.addHeaderView(headView);
        }
      }
    } catch (Exception ignored) {
      return result;
    }
    // The theme type is read again here, so the returned adapter matches the branch above only
    // while that type stays unchanged between the two reads.
    result = presenter.getThemeLicenseType().equals("1") ? checkableAdapter : listAdapter;
    return result;

  }

  @Override
  public void onRetry() {
    super.onRetry();
    // After the base retry step, the list is reloaded through the presenter.
    presenter.onRefresh();
  }

  /**
   * onSelect adds the licence through onItemChecked; onDeselect goes through onItemSelected, which
   * removes it when the host is a LicenseClassifyActivity.
   */
  public LicenseSelectListener createItemCallback() {
    return new LicenseSelectListener() {
      @Override
      public void onSelect(LincenseEntity lincenseEntity) {
        onItemChecked(lincenseEntity);
      }

      @Override
      public void onDeselect(LincenseEntity lincenseEntity) {


        onItemSelected(lincenseEntity);
      }
    };
  }

  /**
   * Lets the adapter start from the licences a classify host already holds; for any other host
   * this returns null.
   */
  public ArrayList<LincenseEntity> getClassifyList() {
    if (showEmptyView() instanceof LicenseClassifyActivity) {
      return ((LicenseClassifyActivity) showEmptyView()).getLicenses();
    } else if (showEmptyView() instanceof ProveClassifyActivity) {
      return ((ProveClassifyActivity) showEmptyView()).getLicenses();
    }
    return null;
  }

  @Override
  protected int showRetryView() {
    return com.pelnetro.licence.R.layout.lincese_list_fragment;
  }

  @Override
  protected void onRestoreState(@Nullable Bundle savedInstanceState) {
    super.onRestoreState(savedInstanceState);
    // Throws if the fragment has no arguments, which is why instances come from newInstance.
    listType = getArguments().getString("Type");
  }


  public void onItemChecked(LincenseEntity item) {
    if (showEmptyView() instanceof LicenseClassifyActivity) {
      ((LicenseClassifyActivity) showEmptyView()).addLicense(item);

    } else if (showEmptyView() instanceof ProveClassifyActivity) {
      ((ProveClassifyActivity) showEmptyView()).addLicense(item);
    }
  }

  public void onItemSelected(LincenseEntity item) {
    if (showEmptyView() instanceof LicenseClassifyActivity) {
      ((LicenseClassifyActivity) showEmptyView()).removeLicense(item);
    } else if (showEmptyView() instanceof ProveClassifyActivity) {
      ((ProveClassifyActivity) showEmptyView()).addLicense(item);
    }
  }

  /**
   * Injects this fragment through getComponent().
   */
  @Override
  protected void showLoadingView() {
    getComponent().inject(this);
  }

  /**
   * Has no effect until createAdapter has built headView.
   */
  public void setHeaderIndex(String size) {
    if (headView != null) {
      headView.setIndex(size);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refensh(EventEntity message) {
    // Only the "refrensh_license_list" code triggers refresh(); a null message or any other code
    // is ignored.
    if (message != null && message.code.equals("refrensh_license_list")) {
      refresh();
    }
  }

  /**
   * "change_user" reloads through the presenter; "batch_qrcode" toggles selection only when
   * presenter.getType() is "1", on the adapter matching the theme type, turning it on for data
   * "check" and off for any other value.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresData(EventEntity message) {
    if (message != null && message.code.equals("change_user")) {
      presenter.onRefresh();
    } else if (message != null && message.code.equals("batch_qrcode")) {
      if (presenter.getType().equals("1")) {
        if (presenter.getThemeLicenseType().equals("1")) {
          if (message.data.equals("check")) {
            checkableAdapter.setSelectable(true);
          } else {
            checkableAdapter.setSelectable(false);
          }
        } else {
          if (message.data.equals("check")) {
            listAdapter.setSelectable(true);
          } else {
            listAdapter.setSelectable(false);
          }
        }
      }
    }
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new WrapContentLinearLayoutManager(getContext());
  }

  /**
   * The header layout is inflated into this LinearLayout in the constructor, so indexView exists
   * before setIndex can be called.
   */
  public class HeadVeiw extends LinearLayout {

    private View rootView;
    private TextView indexView;

    public HeadVeiw(Context context) {
      super(context);
      initView();
    }

    public void initView() {
      rootView = LayoutInflater.from(getContext()).inflate(com.pelnetro.licence.R.layout.license_head_view, this);
      indexView = (TextView) rootView.findViewById(com.pelnetro.licence.R.id.index);
    }

    public void setIndex(String size) {
      // The text is set 500 ms later through the view's message queue. The string resource is
      // formatted with the theme colour as an int and the size, then interpreted as HTML; for
      // example, a theme colour of "#FF0000" becomes -65536 from Color.parseColor.
      indexView.postDelayed(new Runnable() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void run() {
          indexView.setText(Html.fromHtml(getResources().getString(com.pelnetro.licence.R.string.lince_size2, Color.parseColor(ThemeConfig.themeColorValue), size)));
        }
      }, 500);

    }
  }
}
