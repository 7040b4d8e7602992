/*
 * Shows a list of materials fetched by MaterialSelectPresenter, lets the user tick entries, and
 * sends the ticked ones out over EventBus when the title bar's right button is pressed. initEvents
 * builds the header view, attaches the adapter and starts the load, and the presenter then calls
 * showMaterials and setHeadIndex with the result. Entries already in materialList, which fills
 * from "put_material_list" events, start ticked when a fetched list arrives. Ticks go into
 * selectedMaterials through the MaterialSelectListener given to the adapter, while unticks are
 * posted as "remove_material_license" events.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import recycler.BaseRecyclerAdapter;

@SetEventBus
public class MaterialSelectActivity extends BaseActivity<MaterialSelectPresenter> {

    /**
     * Created lazily by getAdapter and reused afterwards.
     */
    MaterialSelectAdapter adapter;

    @BindView(R2.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R2.id.mRecyler)
    RecyclerView mRecyler;
    /**
     * Items ticked on this screen, in tick order; onSelected appends without checking for an entry
     * that is already there.
     */
    private ArrayList<MaterialEntity> selectedMaterials=new ArrayList<>();
    /**
     * Materials received from "put_material_list" events; showMaterials uses their materialId
     * values to decide which fetched rows start ticked.
     */
    private ArrayList<MaterialEntity> materialList=new ArrayList<>();
    private HeadVeiw headView;


    /**
     * Starts this screen with no extras; its data arrives later through the presenter and
     * EventBus.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MaterialSelectActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }


    @Override
    protected int showEmptyView() {
        // Returns the layout resource used for this screen's content.
        return R.layout.material_select_activity;
    }

    /**
     * Called by the presenter with the item count as text; headView must already exist, which
     * initEvents makes sure of before the load starts.
     */
    public void setHeadIndex(String size){
        headView.setIndex(size);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // headView is created before setupRecycler because getAdapter attaches it as a header and
        // the load it triggers later calls setHeadIndex.
        headView=new HeadVeiw(this);
        setupRecycler();
        mTitleBar.setRightText("完成");
        mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                // With nothing ticked no event is posted, but the screen closes either way.
                if(selectedMaterials.size()>0){
                    EventBus.getDefault().post(new EventEntity<ArrayList>("add_window_material_licens",selectedMaterials));
                }

                finish();
            }
        });


    }

    public void setupRecycler() {
        mRecyler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyler.setAdapter(getAdapter());
        presenter.loadMaterials();
    }

    public BaseRecyclerAdapter getAdapter() {
        // addHeaderView below runs on every call, not only when the adapter is first built, and
        // the presenter's error handler calls this method too.
        if (adapter == null) {
            // The adapter is given materialList itself, so entries added later from events are in
            // the same list object.
            adapter = new MaterialSelectAdapter(true, createListener(),getMaterials());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                    if(adapter.getData()!=null){

                    }
                }
            });
        }
        adapter.addHeaderView(headView);
        return adapter;
    }

    public MaterialSelectListener createListener() {
        return new MaterialSelectListener() {
            @Override
            public void onSelected(MaterialEntity entity) {
                    // Appends without checking for an existing entry with the same materialId.
                    addSelectedMaterial(entity);
            }

            @Override
            public void onDeselected(MaterialEntity entity) {
                    // Deselection is published as an event carrying the entity; selectedMaterials
                    // is left as it is.
                    EventBus.getDefault().post(new EventEntity<MaterialEntity>(
                            "remove_material_license",entity));
            }
        };
    }

    public void addSelectedMaterial(MaterialEntity entity){
        selectedMaterials.add(entity);
    }

    public void removeSelectedMaterial(MaterialEntity entity){
        // Removes every entry whose materialId matches; i-- makes up for the shift after remove so
        // the next element is not skipped. Example: removing A from [A, A, B], i=0 removes, the
        // list is [A, B], i goes back to 0 and removes again, leaving [B].
        for (int i = 0; i < selectedMaterials.size(); i++) {
            if(selectedMaterials.get(i).materialId.equals(entity.materialId)){
                selectedMaterials.remove(i);
                i--;
            }
        }
    }



    public interface MaterialSelectListener{
        void onSelected(MaterialEntity entity);
        void onDeselected(MaterialEntity entity);
    }

    public ArrayList<MaterialEntity> getMaterials(){
        return materialList;
    }

    /**
     * Ticks each fetched entity whose materialId matches one in materialList, then replaces the
     * adapter's data. Example: materialList ids {A, B}, fetched {A, C}: A gets isCheckEntity true
     * and C keeps its own value. Flags are only set to true here, never cleared.
     */
    public void showMaterials(List<MaterialEntity> list) {
        // 已在列表中的材料标记为选中
        if(materialList!=null&&materialList.size()>0){
            for (MaterialEntity material : materialList) {
                for (MaterialEntity entity : list) {
                    if(entity.materialId.equals(material.materialId)){
                        entity.isCheckEntity=true;
                    }
                }
            }
        }
        // notifyDataChanged is BaseRecyclerAdapter's own method, called after RecyclerView's
        // notifyDataSetChanged.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        adapter.notifyDataChanged();
    }

    /**
     * EventBus matches subscribers by event class, and the generic type argument is erased, so
     * this method receives every EventEntity post and filters by code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putLicense(EventEntity<ArrayList<MaterialEntity>> entity) {
        if (entity.code.equals("put_material_list")) {
            LogUtil.error("sssssss:"+entity.data.size());
            if(entity.data!=null&&entity.data.size()>0){
                // Each event appends, and entries from earlier events stay. Pre-ticking happens
                // only in showMaterials, so materials that arrive after the fetched list is shown
                // do not tick any rows.
                materialList.addAll(entity.data);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Header row for the list; as a non-static inner class it holds a reference to the activity.
     */
    public class HeadVeiw extends LinearLayout  {

        private View rootView;

        private TextView indexText;

        public HeadVeiw(Context context) {
            super(context);
            initView();
        }

        public void initView() {

            // inflate with this as root attaches the layout to this LinearLayout and returns it,
            // so rootView is the header itself.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.license_head_view, this);
            indexText = (TextView) rootView.findViewById(R.id.index);
        }

        public void setIndex(final String index) {

            // The text is set 500 ms later on the view's handler; the string resource is formatted
            // with the theme color as a parsed int and the count, then rendered as HTML.
            // Color.parseColor throws IllegalArgumentException if themeColorValue is not a valid
            // color string.
            indexText.postDelayed(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    indexText.setText(Html.fromHtml(getResources().getString(R.string.lince_size2,
                            Color.parseColor(AppConstants.ThemeConfig.themeColorValue), index)));
                }
            }, 500);
        }

    }
}
