/*
 * Pull-to-refresh list of materials in a vertical layout with an optional title from the "title"
 * extra. Clicks on items are routed by the material's state: "0" goes to
 * AgentMaterialPresenter.openSigner and "2" opens PutianMaterialDetailActivity, while other states
 * are ignored. An "updateAgentList" event on the main thread reloads the list through
 * loadMaterials("").
 */
package com.pelnetro.licence.ui.multisign;

import adapter.MyAgentAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.BaseRecyclerAdapter;

@SetEventBus
public class MyAgentActivity
        extends BaseRefreshPullRecyclerActivity<AgentMaterialPresenter>{

  @BindView(R.id.title) TitleBar mTitleBar;
  @BindView(R.id.recycleView) XRecyclerView mMyAgenList;
  private MyAgentAdapter agentAdapter;

  public static void start(Context context,String title){
    Intent intent = new Intent(context,MyAgentActivity.class);
    intent.putExtra("title",title);
    context.startActivity(intent);
  }

  @Override protected int showEmptyView() {
    return R.layout.activity_myagent;
  }

  @Override public void initEvents() {
    super.initEvents();
    // Without a title extra, the title bar keeps whatever text the layout gives it.
    String title = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(title)){
      mTitleBar.setTitle(title);
    }
  }

  @Override protected RecyclerView.LayoutManager createLayoutManager() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    return manager;
  }


  @Override protected BaseRecyclerAdapter createAdapter() {
    // The adapter is built once and reused, so repeated createAdapter calls return the same
    // instance and its data.
    if (agentAdapter == null){
      agentAdapter  = new MyAgentAdapter((v, materialEntity) -> {
        onMaterialClick(v, materialEntity);
      });
    }
    return agentAdapter;
  }

    private void onMaterialClick(View v, PutianMaterialEntity materialEntity) {
        if ("0".equals(materialEntity.state)){
            presenter.openSigner(materialEntity.materialId);
        }else if ("2".equals(materialEntity.state)){
            PutianMaterialDetailActivity.start(this, materialEntity.materialId);
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVeiw(EventEntity<String> event){
        // Any other event code posted to this subscriber is ignored.
        if (event.code.equals("updateAgentList")){
            presenter.loadMaterials("");
        }
    }
}
