/*
 * Stores the recycler list and title bar from CountersignScheduleActivity's layout in its fields,
 * and unbind() clears them again. The one-argument constructor searches the window's decor view,
 * so it needs the content view set first, and each lookup throws if its id is missing.
 */
package com.pelnetro.licence.ui.multisign;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class CountersignScheduleActivity_ViewBinding implements Unbinder {
  private CountersignScheduleActivity target;

  public CountersignScheduleActivity_ViewBinding(CountersignScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountersignScheduleActivity_ViewBinding(final CountersignScheduleActivity target, View source) {
    this.target = target;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", XRecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CountersignScheduleActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecycleView = null;
    target.mTitleBar = null;
  }
}
