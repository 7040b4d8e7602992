/*
 * Binds HomeTrackActivity's title bar, pull-to-refresh frame and track list from its window, and
 * nulls them in unbind. No listeners are attached.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** Binds the views of HomeTrackActivity's layout to its fields; unbind() undoes it. */
public class HomeTrackActivity_ViewBinding implements Unbinder {
  private HomeTrackActivity target;

  @UiThread
  public HomeTrackActivity_ViewBinding(HomeTrackActivity target) {
    // Searches from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTrackActivity_ViewBinding(HomeTrackActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    // The pull-to-refresh frame is bound from id rotate_header_scroll_view_frame, whose name
    // doesn't match the field.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.rotate_header_scroll_view_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    // mTrackList comes from id mRecyclerView and must be an XRecyclerView, or the lookup throws.
    target.mTrackList = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mTrackList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTrackActivity target = this.target;
    // Null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPtrFrameLayout = null;
    target.mTrackList = null;
  }
}
