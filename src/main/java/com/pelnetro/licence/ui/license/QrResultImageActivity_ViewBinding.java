/*
 * Connects QrResultImageActivity to its layout: eight view fields are filled by required lookups,
 * and three click targets are wired to upPage(), nextPage() and setmQrLayout() on the activity.
 * The three clickable views are kept in this binding's own fields, so unbind() can remove their
 * listeners after nulling the eight activity fields. Construction must come first, and unbind()
 * may run only once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.BaseDragZoomImageView;
import com.pelnetro.licence.view.TitleBar;

/** Binds QrResultImageActivity's views and wires the page and magnify clicks; unbind() undoes both. */
public class QrResultImageActivity_ViewBinding implements Unbinder {
  private QrResultImageActivity target;

  /**
   * The previous-page view, also stored as target.upBtn; kept here so its listener can be
   * detached.
   */
  private View upBtnView;

  /**
   * Found by id nextBtn in its own lookup and not stored on the activity.
   */
  private View nextView;

  private View qrLayoutView;

  @UiThread
  public QrResultImageActivity_ViewBinding(QrResultImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrResultImageActivity_ViewBinding(final QrResultImageActivity target, View source) {
    this.target = target;
    // Reused for each view that is both a field and a click target, so one lookup serves both the
    // field cast and the listener.
    View view;
    target.mLiceName = Utils.findRequiredViewAsType(source, R.style.Setting_Title_TextView, "field 'mLiceName'", TextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.style.HomePageLinearLayoutItem, "field 'mIndex'", TextView.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.style.Widget_AppCompat_Spinner_Underlined, "field 'mQrLayout'", ImageView.class);
    target.imge = Utils.findRequiredViewAsType(source, R.style.EasyPermissions_Transparent, "field 'imge'", BaseDragZoomImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.style.TextAppearance_Design_CollapsingToolbar_Expanded, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upBtn, "field 'upBtn' and method 'upPage'");
    // castView re-checks the found view's type against Button and throws with the field name if it
    // differs.
    target.upBtn = Utils.castView(view, R.id.upBtn, "field 'upBtn'", Button.class);
    upBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upPage();
      }
    });
    target.nextBtn = Utils.findRequiredViewAsType(source, R.style.Widget_AppCompat_ActionButton, "field 'nextBtn'", Button.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'nextPage'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrLayout, "method 'setmQrLayout'");
    qrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmQrLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrResultImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiceName = null;
    target.mIndex = null;
    target.mQrLayout = null;
    target.imge = null;
    target.mainLayout = null;
    target.upBtn = null;
    target.nextBtn = null;
    target.mTitleBar = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captures the
    // activity, so leaving one attached would keep the activity reachable from its view.
    upBtnView.setOnClickListener(null);
    upBtnView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    qrLayoutView.setOnClickListener(null);
    qrLayoutView = null;
  }
}
