/*
 * Binds EIDActivity's code image, licence number, root layout and user name fields, and routes
 * clicks on the mQrBg view to onQrcodeLayout. That view has no field in the activity, so only this
 * binding holds it, in order to remove the listener in unbind.
 */
package com.pelnetro.licence.ui.eid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.img.ZZImageView;

/** Binds the views of EIDActivity's layout to its fields and the code click; unbind() undoes it. */
public class EIDActivity_ViewBinding implements Unbinder {
  private EIDActivity target;

  /**
   * Only reference to the clickable mQrBg view; without it unbind could not detach the listener.
   */
  private View mQrBgView;

  @UiThread
  public EIDActivity_ViewBinding(EIDActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EIDActivity_ViewBinding(final EIDActivity target, View source) {
    this.target = target;

    View view;
    target.mQrImg = Utils.findRequiredViewAsType(source, R.id.mQrImg, "field 'mQrImg'", ZZImageView.class);
    target.mLicenseNo = Utils.findRequiredViewAsType(source, R.id.mLicenseNo, "field 'mLicenseNo'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    // Found as a plain View because only its click is used, so a view of any type at this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.mQrBg, "method 'onQrcodeLayout'");
    mQrBgView = view;
    // Debounced, so rapid repeat taps call onQrcodeLayout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcodeLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EIDActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrImg = null;
    target.mLicenseNo = null;
    target.mRootView = null;
    target.mUserName = null;

    // Removing the listener ends the anonymous class's hold on the activity.
    mQrBgView.setOnClickListener(null);
    mQrBgView = null;
  }
}
