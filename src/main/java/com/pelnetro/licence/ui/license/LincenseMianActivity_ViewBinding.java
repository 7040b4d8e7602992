/*
 * Connects LincenseMianActivity's view fields to views found under a root view, and sends clicks
 * on seven of those views to the activity's handler methods. The constructor looks up each view by
 * resource id with Butter Knife's Utils and writes it straight into the activity's fields. Each
 * view that gets a click handler is also kept in a private field here, so that unbind can later
 * detach its listener. unbind can run only once after construction: it nulls every activity field
 * the constructor set and removes each listener.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.AdapterConflictsScrollView;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import com.pelnetro.licence.view.img.ZZImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LincenseMianActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is what marks this binding
     * as already cleared.
     */
    private LincenseMianActivity target;

    /**
     * These seven fields hold click-handled views only so that unbind can remove their listeners.
     * Four of the views are also stored in activity fields; licenseTitle, kaobaolayout and
     * collectLicense are not.
     */
    private View cardLayoutView;
    private View noMaterialLayoutView;
    private View materialLayoutView;
    private View emptyLayoutCreateMaterialView;
    private View licenseTitleView;
    private View kaobaoLayoutView;
    private View collectLicenseView;

    @UiThread
    public LincenseMianActivity_ViewBinding(LincenseMianActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole
        // activity window. The content view must already be set when this runs, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LincenseMianActivity_ViewBinding(final LincenseMianActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist under source and the view to have the given class.
        // The quoted text is used in the error Utils raises when either check fails.
        target.mLincenseLayout = Utils.findRequiredViewAsType(source, R.id.lincenseLayout, "field 'mLincenseLayout'", LinearLayout.class);
        target.mLaobaoLayout = Utils.findRequiredViewAsType(source, R.id.laobaoLayout, "field 'mLaobaoLayout'", LinearLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.mSrcoll = Utils.findRequiredViewAsType(source, R.id.srcoll, "field 'mSrcoll'", AdapterConflictsScrollView.class);
        target.mClSize = Utils.findRequiredViewAsType(source, R.id.materialSize, "field 'mClSize'", TextView.class);
        target.mLincenseScroLayout = Utils.findRequiredViewAsType(source, R.id.lincenseScroLayout, "field 'mLincenseScroLayout'", XRecyclerView.class);
        target.mKaobaoScroLayout = Utils.findRequiredViewAsType(source, R.id.kaobaoScroLayout, "field 'mKaobaoScroLayout'", XRecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'mHeadView'", LinearLayout.class);
        target.zzImg = Utils.findRequiredViewAsType(source, R.id.zzImg1, "field 'zzImg'", ZZImageView.class);
        target.kabao = Utils.findRequiredViewAsType(source, R.id.kabao, "field 'kabao'", ZZImageView.class);
        target.zhengming = Utils.findRequiredViewAsType(source, R.id.zhengming, "field 'zhengming'", ZZImageView.class);
        target.mLicenseLayout = Utils.findRequiredViewAsType(source, R.id.licenseLayout, "field 'mLicenseLayout'", LinearLayout.class);
        target.mLicenSize = Utils.findRequiredViewAsType(source, R.id.licenSize, "field 'mLicenSize'", TextView.class);
        target.mProveLayout = Utils.findRequiredViewAsType(source, R.id.proveLayout, "field 'mProveLayout'", LinearLayout.class);
        target.mproveSize = Utils.findRequiredViewAsType(source, R.id.proveSize, "field 'mproveSize'", TextView.class);
        // A view that both fills a field and gets a click handler is found once as a plain View
        // and then cast. This way the same instance goes into the field, gets the listener and is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.cardLayout, "field 'mCardLayout' and method 'startProveClassfiy'");
        target.mCardLayout = Utils.castView(view, R.id.cardLayout, "field 'mCardLayout'", LinearLayout.class);
        cardLayoutView = view;
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // handled. A fast double tap on the card layout therefore calls startProveClassfiy only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startProveClassfiy();
            }
        });
        target.mCardLicenseSize = Utils.findRequiredViewAsType(source, R.id.cardSize, "field 'mCardLicenseSize'", TextView.class);
        target.mCardRecycle = Utils.findRequiredViewAsType(source, R.id.cardRecycle, "field 'mCardRecycle'", XRecyclerView.class);
        // No type is given here, so mLicensePackageInit receives the view as a plain View.
        target.mLicensePackageInit = Utils.findRequiredView(source, R.id.license_package_init, "field 'mLicensePackageInit'");
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
        target.mMaterialList = Utils.findRequiredViewAsType(source, R.id.materialList, "field 'mMaterialList'", XRecyclerView.class);
        // Same pattern as the card layout: a field, a debounced click handler and a reference kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.noMaterialLayout, "field 'mNoMaterialLayout' and method 'noMaterialLayout'");
        target.mNoMaterialLayout = Utils.castView(view, R.id.noMaterialLayout, "field 'mNoMaterialLayout'", LinearLayout.class);
        noMaterialLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noMaterialLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.materialLayout, "field 'mMaterialLayout' and method 'startMaterialList'");
        target.mMaterialLayout = Utils.castView(view, R.id.materialLayout, "field 'mMaterialLayout'", LinearLayout.class);
        materialLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startMaterialList();
            }
        });
        view = Utils.findRequiredView(source, R.id.emptyLayoutCreateMaterial, "field 'mEmptyLayoutCreateMaterial' and method 'emptyLayoutCreateMaterial'");
        target.mEmptyLayoutCreateMaterial = Utils.castView(view, R.id.emptyLayoutCreateMaterial, "field 'mEmptyLayoutCreateMaterial'", TextView.class);
        emptyLayoutCreateMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyLayoutCreateMaterial();
            }
        });
        target.mCollectLicenseLayout = Utils.findRequiredViewAsType(source, R.id.collectLicenseLayout, "field 'mCollectLicenseLayout'", LinearLayout.class);
        // The next three views only get click handlers. The activity has no field for them, so the
        // only reference left is the one kept here for unbind.
        view = Utils.findRequiredView(source, R.id.licenseTitle, "method 'startLicenseClass'");
        licenseTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLicenseClass();
            }
        });
        view = Utils.findRequiredView(source, R.id.kaobaolayout, "method 'startKaobaoList'");
        kaobaoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startKaobaoList();
            }
        });
        view = Utils.findRequiredView(source, R.id.collectLicense, "method 'collectLicense'");
        collectLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collectLicense();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LincenseMianActivity target = this.target;
        // A second unbind call finds target already null and throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any field is touched, so the binding counts as cleared from
        // this point on.
        this.target = null;

        // After unbind the activity no longer holds these views. Code in the activity that runs
        // later must not read these fields.
        target.mLincenseLayout = null;
        target.mLaobaoLayout = null;
        target.mPtrFrameLayout = null;
        target.mSrcoll = null;
        target.mClSize = null;
        target.mLincenseScroLayout = null;
        target.mKaobaoScroLayout = null;
        target.titleBar = null;
        target.mHeadView = null;
        target.zzImg = null;
        target.kabao = null;
        target.zhengming = null;
        target.mLicenseLayout = null;
        target.mLicenSize = null;
        target.mProveLayout = null;
        target.mproveSize = null;
        target.mCardLayout = null;
        target.mCardLicenseSize = null;
        target.mCardRecycle = null;
        target.mLicensePackageInit = null;
        target.mImage = null;
        target.mProgressBar = null;
        target.mMaterialList = null;
        target.mNoMaterialLayout = null;
        target.mMaterialLayout = null;
        target.mEmptyLayoutCreateMaterial = null;
        target.mCollectLicenseLayout = null;

        // Each anonymous listener holds the activity through target. Removing the listeners stops
        // the views from keeping the activity reachable, and nulling the fields lets this binding
        // release the views as well.
        cardLayoutView.setOnClickListener(null);
        cardLayoutView = null;
        noMaterialLayoutView.setOnClickListener(null);
        noMaterialLayoutView = null;
        materialLayoutView.setOnClickListener(null);
        materialLayoutView = null;
        emptyLayoutCreateMaterialView.setOnClickListener(null);
        emptyLayoutCreateMaterialView = null;
        licenseTitleView.setOnClickListener(null);
        licenseTitleView = null;
        kaobaoLayoutView.setOnClickListener(null);
        kaobaoLayoutView = null;
        collectLicenseView.setOnClickListener(null);
        collectLicenseView = null;
    }
}
