/*
 * Shows a licence package home screen: sections for licences, certificates, cards and materials,
 * with counts, item lists and a pull-to-refresh wrapper, all filled through public methods that
 * the presenter calls. On the first visit, initEvents asks the presenter to load, hides the
 * refresh layout behind an init view, and starts two background threads. Those threads post
 * messages to a main-thread Handler that advances a progress bar and rotates three images, then
 * triggers a reload. Each later visit reloads at once. The volatile destroyed flag and onDestroy
 * stop the threads and drop queued messages once the screen goes away.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldero.android.product.R;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.dialog.CreateMaterialDialog;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.AddCollectLicenseView;
import com.pelnetro.licence.view.ScrollGridLayoutManager;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import app.adapter.KabaoWhiteAdapter;
import app.adapter.ZjbMaterialAdapter;
import recycler.BaseRecyclerAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LincenseMianActivity extends BaseActivity<LincenseMianPresenter> {

    /**
     * Section totals set by updateCounts; the click handlers open a detail screen only while the
     * count they check is above zero.
     */
    private int licenseCount;
    private int proveCount;
    private int cardCount;
    private int materialCount;
    /**
     * Set by the presenter through setLoaded; while true, updateCounts never switches to the empty
     * state even when all counts are zero.
     */
    private boolean loaded;

    private KabaoWhiteAdapter licenseAdapter; //1   KB   2  ZZ
    private KabaoWhiteAdapter kaoBaoAdapter;
    private ZjbMaterialAdapter materialAdapter;

    @BindView(R.style.PageTopTitleButtonWithImgBgThemeRed)
    ZZImageView kabao;

    @BindView(com.pelnetro.licence.R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item)
    TextView mClSize;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_EditText)
    TextView mCardLicenseSize;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Light_PopupMenu_Overflow)
    TextView mproveSize;
    @BindView(R.style.BottomDialog)
    LinearLayout mHeadView;
    @BindView(R.style.SlideInOut)
    TextView mLicenSize;
    @BindView(com.pelnetro.licence.R.style.Platform_ThemeOverlay_AppCompat)
    LinearLayout mCollectLicenseLayout;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_ActionMode)
    LinearLayout mNoMaterialLayout;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_Design_Snackbar_Message)
    XRecyclerView mMaterialList;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_Design_Hint)
    LinearLayout mMaterialLayout;
    @BindView(com.pelnetro.licence.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton)
    LinearLayout mCardLayout;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Light_PopupMenu)
    LinearLayout mProveLayout;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_AppCompat)
    LinearLayout mLicenseLayout;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_AppCompat_Headline)
    View mLicensePackageInit;
    @BindView(com.pelnetro.licence.R.style.EasyPermissions_Transparent)
    ImageView mImage;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_Light_AutoCompleteTextView)
    ProgressBar mProgressBar;
    @BindView(com.pelnetro.licence.R.style.Widget_AppCompat_RatingBar_Small)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(2131493390)
    AdapterConflictsScrollView mSrcoll;
    @BindView(R.style.PageTopTitleHomeImageView)
    XRecyclerView mKaobaoScroLayout;
    XRecyclerView mCardRecycle;
    @BindView(R.style.PageTopTitleLayoutThemeRed)
    LinearLayout mLaobaoLayout;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small)
    XRecyclerView mLincenseScroLayout;
    @BindView(com.pelnetro.licence.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large)
    LinearLayout mLincenseLayout;
    @BindView(2131493433)
    TitleBar titleBar;
    @BindView(2131493486)
    ZZImageView zzImg;
    @BindView(2131493485)
    ZZImageView zhengming;
    @BindView(com.pelnetro.licence.R.style.Base_ThemeOverlay_AppCompat_Light)
    TextView mEmptyLayoutCreateMaterial;



    /**
     * Drawables for the first-load animation, added only on the first-load path of initEvents, so
     * nextImage does nothing on later visits.
     */
    private List<Integer> imageResIds = new ArrayList<Integer>();
    /**
     * Index into imageResIds, advanced on the main thread by nextImage; the rotation thread stops
     * once it reaches 2.
     */
    private int imageIndex = 0;
    /**
     * Progress bar value, raised by one per message 3; the progress thread stops once it passes
     * 100.
     */
    private int progress = 0;
    /**
     * Volatile because it is written on the main thread in onDestroy and read by both worker
     * threads as their stop signal.
     */
    private volatile boolean destroyed;

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.lincense_main_activity;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context such as the application start this
     * screen; the title extra is read back in initEvents.
     */
    public static void launch(Context activity, String title) {
        Intent newIntent = new Intent(activity, LincenseMianActivity.class);
        newIntent.putExtra("title",title);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(newIntent);
    }

    /**
     * Builds the material adapter only once, so a displayStyle passed on a later call is ignored.
     */
    private void initMaterialAdapter(int displayStyle){
        if(materialAdapter == null){
            materialAdapter = new ZjbMaterialAdapter(displayStyle);
            mMaterialList.setAdapter(materialAdapter);
            mMaterialList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Splits the user's comma-separated content and looks for an exact match, e.g. "CLZZ,LQZZ"
     * grants "CLZZ", but a padded entry such as " CLZZ" would not match; a null user or empty
     * content gives false.
     */
    private boolean hasPermission(String permissonName){
        boolean hasPermission = false;
        User user = DzzzApplication.getInstance().getUser2();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            List<String> permissionList = Arrays.asList(user.content.split(","));
            hasPermission = permissionList.contains(permissonName);
        }
        return hasPermission;
    }

    /**
     * Created in a field initializer on the main thread, so every message runs there and may touch
     * views; what 1 rotates the image, 2 ends loading, 3 advances progress, and all are ignored
     * once destroyed is set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(destroyed){
                return;
            }
            if(msg.what == 1){
                nextImage();
            }else if(msg.what == 2){
                onLoadComplete();
            }else if(msg.what == 3){
                advanceProgress();
            }
        }
    };

    /**
     * Posts message 3 every 150 ms, so about 101 ticks (around 15 seconds) pass before progress
     * exceeds 100. It then posts message 2 to trigger the real reload, which it also does when
     * destroyed ends the loop early.
     */
    private void runProgress(){
        Thread progressThread = new Thread(){
            @Override
            public void run() {
                super.run();
                while(true){
                    if(progress > 100 || destroyed){
                        break;
                    }
                    // Progress is raised on the main thread when this message is handled, not
                    // here, so the loop condition sees the value as the handler has updated it.
                    handler.sendEmptyMessage(3);
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(2);
            }
        };
        progressThread.start();
    }

    /**
     * Waits 5 seconds before each message 1. With three images, index 0 is shown first, then 1
     * after about 5 seconds and 2 after about 10, at which point the loop exits.
     */
    private void startImageRotation(){
        Thread imageThread = new Thread(){
            @Override
            public void run() {
                super.run();
                while(true){
                    if(imageIndex == 2 || destroyed){
                        break;
                    }
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        };
        imageThread.start();
    }

    @Override
    public void initEvents() {
        // The presenter tracks whether the first load has happened; markFirstLoad flips it so only
        // the first visit shows the init animation.
        if(presenter.isFirstLoad()){
            presenter.loadLicenses(true);
            if(mPtrFrameLayout != null){
                mPtrFrameLayout.setVisibility(View.GONE);
            }
            if(mLicensePackageInit != null){
                mLicensePackageInit.setVisibility(View.VISIBLE);
            }
            presenter.markFirstLoad();
            imageResIds.add(com.pelnetro.licence.R.drawable.license_package_init_1);
            imageResIds.add(com.pelnetro.licence.R.drawable.license_package_init_2);
            imageResIds.add(com.pelnetro.licence.R.drawable.license_package_init_3);
            runProgress();
            startImageRotation();
        } else {
            // Later visits skip the animation and reload straight away through the same path that
            // message 2 uses.
            onLoadComplete();
        }

        // Applies the title passed to launch; a missing or empty extra keeps the TitleBar's own
        // title.
        String title= getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }

    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Swaps the init view for the refresh layout, installs the refresh handler and builds the
     * licence and card grid adapters (3 columns each). Everything after the visibility checks
     * needs mPtrFrameLayout to be bound.
     */
    public void initViews() {
        if(mLicensePackageInit != null){
            mLicensePackageInit.setVisibility(View.GONE);
        }
        if(mPtrFrameLayout != null){
            mPtrFrameLayout.setVisibility(View.VISIBLE);
            setupPtrLayout(mPtrFrameLayout);
            mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler(){
                // 下拉刷新的实现
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The refresh indicator is closed before reloading, so the reload runs without
                    // a spinner and finishRefresh has nothing left to close.
                    mPtrFrameLayout.refreshComplete();
                    presenter.loadLicenses(false);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the scroll view is already at its top.
                    return !canChildScrollUp(mSrcoll);
                }

            });

            licenseAdapter = new KabaoWhiteAdapter(2);
            mLincenseScroLayout.setAdapter(licenseAdapter);
            mLincenseScroLayout.setLayoutManager(new ScrollGridLayoutManager(LincenseMianActivity.this,3));


            kaoBaoAdapter = new KabaoWhiteAdapter(1);
            mKaobaoScroLayout.setAdapter(kaoBaoAdapter);
            mKaobaoScroLayout.setLayoutManager(new ScrollGridLayoutManager(LincenseMianActivity.this,3));

            updateLayoutVisibility();
        }
    }

    /**
     * Removes inflated child views from the card and licence containers and the card list so that
     * a reload can add them again without duplicates.
     */
    public void clearContentViews(){
        mLaobaoLayout.removeAllViews();
        mLincenseLayout.removeAllViews();
        mKaobaoScroLayout.removeAllViews();
    }

    public void clearHeadView(){
        mHeadView.removeAllViews();
    }

    public void setVerticalOrientation(){
        mLincenseLayout.setOrientation(LinearLayout.VERTICAL);
        mLaobaoLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void finishRefresh(){
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * Shows each section as the presenter's config enables it; with no config only the material
     * section is hidden and the others keep their current visibility.
     */
    public void updateLayoutVisibility(){
        LicensePackageConfig licensePackageConfig = presenter.getLicensePackageConfig();
        if(licensePackageConfig != null){
            mLicenseLayout.setVisibility(licensePackageConfig.isLicenseEnable()? View.VISIBLE: View.GONE);
            mProveLayout.setVisibility(licensePackageConfig.isCertificateEnable()? View.VISIBLE: View.GONE);
            mCardLayout.setVisibility(licensePackageConfig.isCardEnable()? View.VISIBLE: View.GONE);
            mMaterialLayout.setVisibility(licensePackageConfig.isMaterialEnable()? View.VISIBLE: View.GONE);
        } else {
            mMaterialLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(2131493249)
    public void noMaterialLayout() {
        if(hasPermission("CLZZ")){
            CreateMaterialDialog mCreateMater= new CreateMaterialDialog(this);
            // This entry point sets the global face-check flag before showing the dialog;
            // emptyLayoutCreateMaterial opens the same dialog without setting it.
            AppConstants.faceCheckEnabled = true;
            mCreateMater.show();
        } else {
            // Shown when the user lacks the "CLZZ" permission; the text says the feature is not
            // enabled.
            ToastUtil.show("该功能未开通!");
        }
    }

    /**
     * Increments before loading, so the first call moves from the initial image to index 1; the
     * bounds check ignores calls past the last image or before any were added.
     */
    public void nextImage(){
        imageIndex++;
        if(imageIndex < imageResIds.size() && mImage != null){
            mImage.setImageResource(imageResIds.get(imageIndex));
        }
    }

    /**
     * Reached either from message 2 at the end of the progress animation or directly from
     * initEvents on later visits.
     */
    public void onLoadComplete(){
        if(presenter != null){
            presenter.loadLicenses(false);
        }
    }

    public void advanceProgress(){
        progress++;
        if(mProgressBar != null){
            mProgressBar.setProgress(progress);
        }
    }

    @OnClick(2131492974)
    public void collectLicense() {
        CollectLicenseActivity.start(this);
    }


    @OnClick(2131493160)
    public void startLicenseClass() {
        if(licenseCount > 0){
            LicenseClassifyActivity.start(this);
        }
    }
    @OnClick(2131492952)
    public void startProveClassfiy() {
        if(cardCount > 0){
            KaoBaoClassifyActivity.start(this);
        }
    }

    @OnClick(2131493129)
    public void startKaobaoList() {
        if(proveCount > 0){
            ProveClassifyActivity.launch(this);
        }
    }

    @OnClick(2131493206)
    public void startMaterialList() {
        if(materialCount > 0){
            MaterialListActivity.start(this, "");
        }
    }
    public void updateCounts(String license, String card, String certificate, String material){
        // Empty or null strings count as 0; a non-numeric value makes parseInt throw.
        licenseCount = TextUtils.isEmpty(license)? 0: Integer.parseInt(license);
        proveCount = TextUtils.isEmpty(certificate)? 0: Integer.parseInt(certificate);
        cardCount = TextUtils.isEmpty(card)? 0: Integer.parseInt(card);
        materialCount = TextUtils.isEmpty(material)? 0: Integer.parseInt(material);
        // Labels show "暂无" for zero and otherwise echo the raw string, e.g. license "12" gives
        // "查看全部(12)".
        mLicenSize.setText(licenseCount==0? "暂无": "查看全部(" + license + ")");
        mproveSize.setText(proveCount==0? "暂无": "查看全部(" + certificate + ")");
        mCardLicenseSize.setText(cardCount==0? "暂无": "查看全部(" + card + ")");
        mClSize.setText(materialCount==0? "暂无": "查看全部(" + material + ")");

        LicensePackageConfig licensePackageConfig = presenter.getLicensePackageConfig();
        // With materials enabled the empty state needs all four counts at zero; otherwise
        // materials are ignored and only the other three are checked.
        if(licensePackageConfig != null && licensePackageConfig.isMaterialEnable()){
            if(licenseCount == 0 && proveCount == 0 && cardCount == 0 && materialCount == 0 && loaded == false){
                showExceptionState(4);
                showCollectLayout();
                mEmptyLayoutCreateMaterial.setVisibility(licensePackageConfig.isMaterialEnable()? View.VISIBLE: View.GONE);
            }
        } else {
            if(licenseCount == 0 && proveCount == 0 && cardCount == 0 && loaded == false){
                showExceptionState(4);
                showCollectLayout();
                // In this branch the config is null or materials are disabled, so the
                // create-material shortcut is always hidden.
                mEmptyLayoutCreateMaterial.setVisibility((licensePackageConfig != null && licensePackageConfig.isMaterialEnable())? View.VISIBLE: View.GONE);
            }
        }
    }

    /**
     * Unlike setKaoBaoList, data and listener are bound only when the grid is not yet shown, so a
     * second call while it is visible leaves the old data in place.
     */
    public void setLicenseList(List<LincenseEntity> entityList){
        // isShown also checks ancestors, so a hidden parent section makes this true even if the
        // grid itself is visible.
        if(!mLincenseScroLayout.isShown()){
            mLincenseLayout.setVisibility(View.GONE);
            mLincenseScroLayout.setVisibility(View.VISIBLE);
            licenseAdapter.setData(entityList);
            licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Opens the entry at the clicked position with its licenseId and stateKey, and
                // only while the presenter has a user.
                if (licenseAdapter.getData() != null && presenter.getUser3() != null) {
                LicenseDetailsActivity.launch(LincenseMianActivity.this,
                    licenseAdapter.getData().get(position).licenseId,
                    licenseAdapter.getData().get(position).stateKey,null);
                }
                }
            });
        }
    }

    /**
     * Switches the card section from the inflated-view container to the grid, then always rebinds
     * data and the click listener.
     */
    public void setKaoBaoList(List<LincenseEntity> entityList){
        if(!mKaobaoScroLayout.isShown()){
            mLaobaoLayout.setVisibility(View.GONE);
            mKaobaoScroLayout.setVisibility(View.VISIBLE);
        }
        kaoBaoAdapter.setData(entityList);
        kaoBaoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (kaoBaoAdapter.getData() != null && presenter.getUser3() != null) {
                    LicenseDetailsActivity.launch(LincenseMianActivity.this,
                    kaoBaoAdapter.getData().get(position).licenseId,
                    kaoBaoAdapter.getData().get(position).stateKey,null);
                }
            }
        });
    }

    /**
     * The card section has two display modes: this one shows views added one by one and hides the
     * grid; setKaoBaoList switches back to the grid.
     */
    public void addKBView(View view){
        if(!mLaobaoLayout.isShown()){
            mKaobaoScroLayout.setVisibility(View.GONE);
            mLaobaoLayout.setVisibility(View.VISIBLE);
        }
        mLaobaoLayout.addView(view);
    }

    /**
     * Same switch as addKBView for the licence section, between the inflated-view container and
     * the licence grid.
     */
    public void addZZView(View view){
        if(!mLincenseLayout.isShown()){
            mLincenseScroLayout.setVisibility(View.GONE);
            mLincenseLayout.setVisibility(View.VISIBLE);
        }
        mLincenseLayout.addView(view);
    }

    /**
     * The list is shown only when there are entries and the given number is positive; otherwise
     * the no-material layout takes its place and no adapter is built.
     */
    public void showMaterials(List<LincenseEntity> listData, int number, int displayStyle){
        if(listData != null && listData.size()>0 && number>0){
            mMaterialList.setVisibility(View.VISIBLE);
            mNoMaterialLayout.setVisibility(View.GONE);
            initMaterialAdapter(displayStyle);
        } else {
            mMaterialList.setVisibility(View.GONE);
            mNoMaterialLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires a prior showMaterials call with a non-empty list and a positive number, since only
     * that path creates materialAdapter.
     */
    public void setMaterialListData(List<LincenseEntity> listData){
        materialAdapter.setData(listData);
        materialAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                if(materialAdapter.getData() != null && presenter.getUser3() != null){
                    MaterialDetailInfoActivity.launchInfoByMaterialId(LincenseMianActivity.this, materialAdapter.getData().get(position).materialId);
                }
            }
        });
    }

    /**
     * Collect entries are added to the licence section only for users holding "LQZZ"; a null view
     * is skipped.
     */
    public void addCollectView(AddCollectLicenseView view){
        if(view != null && hasCollectPermission()){
            mLicenseLayout.addView(view);
        }
    }

    private void showCollectLayout(){
        if(hasCollectPermission()){
            mCollectLicenseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same comma-split rule as hasPermission, but the user comes from the SDK callback instead of
     * getUser2, so the two checks can see different users.
     */
    private boolean hasCollectPermission(){
        boolean hasCollectPermission = false;
        User user = DzzzApplication.getSdkComponent().getCallback().getUser();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            List<String> permissionList = Arrays.asList(user.content.split(","));
            hasCollectPermission = permissionList.contains("LQZZ");
        }
        return hasCollectPermission;
    }

    public void setLoaded(boolean loaded){
        this.loaded = loaded;
    }

    public void addHeadView(View view){
        if(view != null){
            mHeadView.addView(view);
        }
    }

    /**
     * Tints the title bar and the three section icons with one colour.
     */
    public void setThemeColor(int themeColor){
        titleBar.setBackgroundColor(themeColor);
        zzImg.setImageColor(themeColor);
        zhengming.setImageColor(themeColor);
        kabao.setImageColor(themeColor);
    }

    @OnClick(2131493048)
    public void emptyLayoutCreateMaterial(){
        //建立材料快捷入口
        CreateMaterialDialog mCreateMater= new CreateMaterialDialog(this);
        mCreateMater.show();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before clearing the queue so that worker threads stop posting, and any
        // message that slips in later returns early in handleMessage.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
