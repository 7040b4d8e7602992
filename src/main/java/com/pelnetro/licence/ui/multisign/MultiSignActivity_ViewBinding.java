/*
 * Connects MultiSignActivity to its layout: five views go into the activity's fields, and two
 * views get debounced click listeners that call sure() and addView(). unbind() reverses this by
 * clearing the fields and detaching both listeners, so the views no longer reach the activity.
 */
package com.pelnetro.licence.ui.multisign;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

public class MultiSignActivity_ViewBinding implements Unbinder {
  private MultiSignActivity target;
  private View viewsure;
  private View viewaddView;

  public MultiSignActivity_ViewBinding(MultiSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSignActivity_ViewBinding(final MultiSignActivity target, View source) {
    this.target = target;
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheck'", AppCompatCheckBox.class);
    target.mianView = Utils.findRequiredViewAsType(source, R.id.mianView, "field 'mianView'", LinearLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNumTv'", TextView.class);
    viewsure = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap normally calls sure() only once.
    viewsure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // R.id.addView is looked up a second time here, so the view stored in the addView field is
    // also the one whose tap calls addView().
    viewaddView = Utils.findRequiredView(source, R.id.addView, "method 'addView'");
    viewaddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addView();
      }
    });
  }

  @Override
  public void unbind() {
    MultiSignActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind() fails here rather than
    // touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mCheck = null;
    target.mianView = null;
    target.addView = null;
    target.nameTv = null;
    target.phoneNumTv = null;
    // Each anonymous listener captures the activity, so the listeners are detached as well as the
    // references dropped; otherwise the views would still lead to the activity.
    viewsure.setOnClickListener(null);
    viewsure = null;
    viewaddView.setOnClickListener(null);
    viewaddView = null;
  }
}
