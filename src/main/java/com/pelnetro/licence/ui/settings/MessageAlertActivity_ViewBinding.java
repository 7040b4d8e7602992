/*
 * Wires MessageAlertActivity's settings screen. Eight views, among them two switches, the save
 * button and two divider lines, are stored in the activity, and a tap on either of two further
 * views calls expiredDay() or annualInspectionDay(). Those two clickable views are found by raw
 * numeric ids instead of R constants, and the fields that hold them carry the same numbers as
 * names. unbind() clears all eight fields and detaches both listeners.
 */
package com.pelnetro.licence.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;

public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;
  /**
   * Holds the view whose tap calls expiredDay(), so that unbind() can remove its listener.
   */
  private View view2131493058;
  /**
   * Holds the view whose tap calls annualInspectionDay(), for the same reason.
   */
  private View view2131492905;

  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageAlertActivity_ViewBinding(final MessageAlertActivity target, View source) {
    this.target = target;
    target.mExpiredDayView = Utils.findRequiredViewAsType(source, R.id.tv_expiredDay, "field 'mExpiredDayView'", TextView.class);
    target.mIsInvalidNoticeSw = Utils.findRequiredViewAsType(source, R.id.sw_isInvalidNotice, "field 'mIsInvalidNoticeSw'", Switch.class);
    target.mAnnualInspectionDayView = Utils.findRequiredViewAsType(source, R.id.tv_annualInspectionDay, "field 'mAnnualInspectionDayView'", TextView.class);
    target.misSmsNoticeSw = Utils.findRequiredViewAsType(source, R.id.sw_isSmsNotice, "field 'misSmsNoticeSw'", Switch.class);
    // mSave is bound as a field only, and this class attaches no click handler to it.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSave'", DzButton.class);
    target.mLineTop = Utils.findRequiredViewAsType(source, R.id.v_line_top, "field 'mLineTop'", View.class);
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.v_line_bottom, "field 'mLineBottom'", View.class);
    target.mSmsLayout = Utils.findRequiredViewAsType(source, R.id.layout_sms, "field 'mSmsLayout'", LinearLayout.class);
    view2131493058 = Utils.findRequiredView(source, 2131493058, "method 'expiredDay'");
    view2131493058.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expiredDay();
      }
    });
    view2131492905 = Utils.findRequiredView(source, 2131492905, "method 'annualInspectionDay'");
    view2131492905.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.annualInspectionDay();
      }
    });
  }

  @Override
  public void unbind() {
    MessageAlertActivity target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mExpiredDayView = null;
    target.mIsInvalidNoticeSw = null;
    target.mAnnualInspectionDayView = null;
    target.misSmsNoticeSw = null;
    target.mSave = null;
    target.mLineTop = null;
    target.mLineBottom = null;
    target.mSmsLayout = null;
    view2131493058.setOnClickListener(null);
    view2131493058 = null;
    view2131492905.setOnClickListener(null);
    view2131492905 = null;
  }
}
