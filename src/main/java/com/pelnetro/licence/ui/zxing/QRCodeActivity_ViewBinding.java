/*
 * Fills nineteen fields of QRCodeActivity and attaches debounced clicks that call textLoding(),
 * userRange() and more(). The textLoding and use views are both stored and clickable, so each is
 * found once with findRequiredView and then cast to its field type. The more view gets only a
 * click. unbind() nulls every field, then detaches the three listeners.
 */
package com.pelnetro.licence.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of QRCodeActivity's layout to its fields and wires its clicks; unbind() undoes both. */
public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * The textLoding view, kept so unbind() can remove its click listener.
   */
  private View textLodingView;

  /**
   * The use view, which is also mUseRangeLayout, kept so its listener can be detached.
   */
  private View useView;

  /**
   * The more view, which is bound for its click only.
   */
  private View moreView;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched;
   * setContentView must already have run.
   */
  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so one missing view throws before the activity sees any field.
   */
  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    // The view variable is reused for each view that needs both a field and a listener, so one
    // search serves both.
    View view;
    view = Utils.findRequiredView(source, R.id.textLoding, "field 'textLoding' and method 'textLoding'");
    // castView checks the type of the view already found and throws if it is not a TextView,
    // without searching again.
    target.textLoding = Utils.castView(view, R.id.textLoding, "field 'textLoding'", TextView.class);
    textLodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textLoding();
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mRecentlyUsedTime = Utils.findRequiredViewAsType(source, R.style.Widget_Design_FloatingActionButton, "field 'mRecentlyUsedTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.style.Widget_AppCompat_Toolbar, "field 'mTitle'", TextView.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.style.Base_Widget_AppCompat_TextView_SpinnerItem, "field 'mCodeLayout'", LinearLayout.class);
    target.mFootPrintLayout = Utils.findRequiredViewAsType(source, R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog, "field 'mFootPrintLayout'", LinearLayout.class);
    target.qrLine = Utils.findRequiredView(source, R.style.Widget_AppCompat_TextView_SpinnerItem, "field 'qrLine'");
    target.mCtidLayout = Utils.findRequiredViewAsType(source, R.style.Base_Widget_AppCompat_RatingBar_Small, "field 'mCtidLayout'", LinearLayout.class);
    target.mDatailBtn = Utils.findRequiredViewAsType(source, R.style.Base_Widget_AppCompat_Toolbar, "field 'mDatailBtn'", LinearLayout.class);
    target.mDatailLine = Utils.findRequiredView(source, R.style.AlertDialog_AppCompat, "field 'mDatailLine'");
    target.mCtidLogo = Utils.findRequiredViewAsType(source, R.style.CardView, "field 'mCtidLogo'", ImageView.class);
    target.mQrImageLogo = Utils.findRequiredViewAsType(source, R.style.Widget_AppCompat_Spinner_DropDown, "field 'mQrImageLogo'", ImageView.class);
    target.mQrImge = Utils.findRequiredViewAsType(source, R.style.Widget_AppCompat_Spinner_DropDown_ActionBar, "field 'mQrImge'", ImageView.class);
    target.mAuthDesc = Utils.findRequiredViewAsType(source, R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle, "field 'mAuthDesc'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.style.Base_Animation_AppCompat_DropDownUp, "field 'mDes'", TextView.class);
    target.mTrack = Utils.findRequiredViewAsType(source, R.id.track, "field 'mTrack'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.style.Theme_AppCompat_Light_Dialog_Alert, "field 'mMore'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The use view becomes mUseRangeLayout and also calls userRange() when tapped.
    view = Utils.findRequiredView(source, R.id.use, "field 'mUseRangeLayout' and method 'userRange'");
    target.mUseRangeLayout = Utils.castView(view, R.id.use, "field 'mUseRangeLayout'", LinearLayout.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second call fails at the check above instead of calling
    // setOnClickListener on listener views this first call already nulled.
    this.target = null;

    target.textLoding = null;
    target.mTime = null;
    target.mRecentlyUsedTime = null;
    target.mTitle = null;
    target.mCodeLayout = null;
    target.mFootPrintLayout = null;
    target.qrLine = null;
    target.mCtidLayout = null;
    target.mDatailBtn = null;
    target.mDatailLine = null;
    target.mCtidLogo = null;
    target.mQrImageLogo = null;
    target.mQrImge = null;
    target.mAuthDesc = null;
    target.mDes = null;
    target.mTrack = null;
    target.mMore = null;
    target.mTitleBar = null;
    target.mUseRangeLayout = null;

    // Each anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable from its view.
    textLodingView.setOnClickListener(null);
    textLodingView = null;
    useView.setOnClickListener(null);
    useView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
