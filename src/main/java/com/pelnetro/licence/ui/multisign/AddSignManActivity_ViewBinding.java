/*
 * Connects AddSignManActivity to its layout. The phoneNum and name EditTexts, the title bar and
 * the del and sure texts go into the activity's fields, and taps on sure and del call sure() and
 * del(). unbind() clears fields and listeners and may run only once.
 */
package com.pelnetro.licence.ui.multisign;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class AddSignManActivity_ViewBinding implements Unbinder {
  private AddSignManActivity target;
  /**
   * sure and del are looked up twice, once typed for the fields and once as plain views for these
   * listener references.
   */
  private View viewsure;
  private View viewdel;

  public AddSignManActivity_ViewBinding(AddSignManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSignManActivity_ViewBinding(final AddSignManActivity target, View source) {
    this.target = target;
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleBar.class);
    target.mDel = Utils.findRequiredViewAsType(source, R.id.del, "field 'mDel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    viewsure = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    // Debounced, so a double tap runs sure() once.
    viewsure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    viewdel = Utils.findRequiredView(source, R.id.del, "method 'del'");
    viewdel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
  }

  @Override
  public void unbind() {
    AddSignManActivity target = this.target;
    // A null target means unbind() has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phoneNum = null;
    target.name = null;
    target.mTitle = null;
    target.mDel = null;
    target.mSure = null;
    // Each listener captures the activity, so both are removed before their views are dropped.
    viewsure.setOnClickListener(null);
    viewsure = null;
    viewdel.setOnClickListener(null);
    viewdel = null;
  }
}
