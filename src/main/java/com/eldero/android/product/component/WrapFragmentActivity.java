/*
 * Hosts a single fragment in the wrap_fl container, chosen from what the launching Intent carries.
 * Each static intent overload sets one kind of extra: a "channelid" string, a BUNDLE_COLUMN bundle
 * holding a ResourceBean, or a BUNDLE_ZT bundle with id, name, type and source. initView reads all
 * three back and adds a fragment for each one present, setting the top bar title to match. Back
 * presses go to the JzvdStd video player first and close the screen only when it does not handle
 * them.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.base.BaseActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.izhengzhou.android.R;

public class WrapFragmentActivity extends BaseActivity {

    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";

    /**
     * Keys inside the BUNDLE_ZT bundle; the TYPE value decides which fragment addZtFragment shows.
     */
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String ZT_ID = "ZT_ID";
    public static final String TYPE = "TYPE";
    public static final String FROM = "FROM";

    private String channelid;
    private Bundle columnBundle;
    private Bundle ztBundle;

    /**
     * Source of a BUNDLE_ZT launch, such as "push"; it is set only in addZtFragment.
     */
    private String from;

    /**
     * Filled by WrapFragmentActivity_ViewBinding from R.id.top_toolbar.
     */
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @Override
    protected int getContentViewId() {
        return com.eldero.android.product.R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    /**
     * The ResourceBean is wrapped in a nested bundle under BUNDLE_COLUMN, which is the only place
     * addFragmentByColumn looks for it.
     */
    public static void intent(Activity activity, ResourceBean resourceBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY,resourceBean);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN,bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses the literal "channelid" key, which initView reads back with the same literal.
     */
    public static void intent(Activity activity, String channelid){
        Intent intent = new Intent();
        intent.putExtra("channelid",channelid);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    public static void intent(Context context, String ztID, String ztName, int type, String from){
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID,ztID);
        bundle.putString(ZT_NAME,ztName);
        bundle.putInt(TYPE,type);
        bundle.putString(FROM,from);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT,bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        // A "push" launch gets NEW_TASK, which Android requires when starting an activity from a
        // non-Activity context, and CLEAR_TOP, which finishes activities above an existing
        // instance in the task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        channelid = getIntent().getStringExtra("channelid");
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // The three checks are independent. If more than one extra were set, each would add its
        // own fragment to the same container, and the last one would set the title.
        if (!StringUtils.isEmpty(channelid)){
            addColumnFragment();
        }

        if (columnBundle != null){
            addFragmentByColumn();
        }

        if (ztBundle != null){
            addZtFragment();
        }

        // The top bar's left button goes through onBackPressed, so it also gets the video player
        // check.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    private void addColumnFragment(){
        mTopToolBar.setTitle("头条");
        ColumnScrollFragment fragment = ColumnScrollFragment.newInstance(channelid,"",false,false);
        getSupportFragmentManager().beginTransaction().add(com.eldero.android.product.R.id.wrap_fl,fragment).commit();
    }

    private void addFragmentByColumn(){
        // A missing or null ResourceBean adds no fragment and leaves the title unset.
        ResourceBean resourceBean = columnBundle.getParcelable(COLUMN_ENTITY);
        if (resourceBean != null){
            mTopToolBar.setTitle(resourceBean.getResourcename());
            // FragmentFactory picks the fragment class from the ResourceBean.
            Fragment fragment = FragmentFactory.getfromClassify(resourceBean);
            getSupportFragmentManager().beginTransaction().add(com.eldero.android.product.R.id.wrap_fl,fragment).commit();
        }
    }

    private void addZtFragment(){
        int type = ztBundle.getInt(TYPE);
        // A missing id or name defaults to "", so the title becomes empty rather than null.
        String ztID = ztBundle.getString(ZT_ID,"");
        mTopToolBar.setTitle(ztBundle.getString(ZT_NAME,""));
        from = ztBundle.getString(FROM,"");
        Fragment fragment = null;
        // Sub-channels (2) and topic lists (1) both show the info list under the ID. Any other
        // type leaves the container empty, with just the title shown.
        switch (type){
            case 1:
            case 2:
                fragment = InfoListFragment.newInstance(ztID,"","");
                break;
        }
        // Only types 1 and 2 produce a fragment; for any other type no transaction is made.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(com.eldero.android.product.R.id.wrap_fl, fragment).commit();
        }
    }


    /**
     * Required by BaseActivity; on this screen these three methods do nothing.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handles the press; in that case the activity
        // stays open.
        if (!JzvdStd.backPress()) {
            super.onBackPressed();
        }
    }
}
