/*
 * Connects NewProverApplayActivity's five view fields to views under a root view, and sends clicks
 * on the city label to selectArea. Only the city view gets a listener. It is kept in cityView so
 * that unbind can remove it, and unbind throws if it is called a second time.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class NewProverApplayActivity_ViewBinding implements Unbinder {
    private NewProverApplayActivity target;

    private View cityView;

    @UiThread
    public NewProverApplayActivity_ViewBinding(NewProverApplayActivity target) {
        // Looks ids up from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewProverApplayActivity_ViewBinding(final NewProverApplayActivity target, View source) {
        this.target = target;

        View view;
        // The city view is found once and then cast. This way the mCity field, the listener and
        // the cityView reference all share one instance.
        view = Utils.findRequiredView(source, R.id.city, "field 'mCity' and method 'selectArea'");
        target.mCity = Utils.castView(view, R.id.city, "field 'mCity'", TextView.class);
        cityView = view;
        // Debounced, so a rapid double tap on the city label calls selectArea once and opens one
        // picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectArea();
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
        target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'mCityLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewProverApplayActivity target = this.target;
        // target being null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCity = null;
        target.mRecycler = null;
        target.titleBar = null;
        target.empty = null;
        target.mCityLayout = null;

        // Removes the listener, which holds the activity through target, so the city view no
        // longer keeps the activity reachable.
        cityView.setOnClickListener(null);
        cityView = null;
    }
}
