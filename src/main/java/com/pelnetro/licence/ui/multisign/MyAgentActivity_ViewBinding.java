/*
 * Looks up the title bar and the recycler list in MyAgentActivity's layout and stores them in its
 * fields, and unbind() sets both back to null. The list comes from R.id.recycleView and goes into
 * mMyAgenList, so renaming either the id or the field breaks the lookup at bind time.
 */
package com.pelnetro.licence.ui.multisign;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class MyAgentActivity_ViewBinding implements Unbinder {
  private MyAgentActivity target;

  public MyAgentActivity_ViewBinding(MyAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAgentActivity_ViewBinding(final MyAgentActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mMyAgenList = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mMyAgenList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBar = null;
    target.mMyAgenList = null;
  }
}
