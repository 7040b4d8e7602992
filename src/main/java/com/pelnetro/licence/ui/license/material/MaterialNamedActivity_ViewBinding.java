/*
 * Connects MaterialNamedActivity to its layout. The choose text, the materialName EditText and the
 * complete button are stored in the activity, and taps on choose and complete call choose() and
 * complete(). unbind() undoes both and may run only once.
 */
package com.pelnetro.licence.ui.license.material;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.DzButton;

public class MaterialNamedActivity_ViewBinding implements Unbinder {
  private MaterialNamedActivity target;
  private View viewchoose;
  private View viewcomplete;

  public MaterialNamedActivity_ViewBinding(MaterialNamedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the three ids is missing from the layout, or is bound to a view of another type, the
   * lookup throws with the field's name in the message.
   */
  public MaterialNamedActivity_ViewBinding(final MaterialNamedActivity target, View source) {
    this.target = target;
    target.mChoose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'mChoose'", TextView.class);
    target.mMaterialName = Utils.findRequiredViewAsType(source, R.id.materialName, "field 'mMaterialName'", EditText.class);
    target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", DzButton.class);
    // Looked up a second time as a plain view for the click handler. The debounced listener drops
    // repeat taps that arrive before it re-enables.
    viewchoose = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    viewchoose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    viewcomplete = Utils.findRequiredView(source, R.id.complete, "method 'complete'");
    viewcomplete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialNamedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mChoose = null;
    target.mMaterialName = null;
    target.mComplete = null;
    // The listeners capture the activity, so they are cleared before the references are dropped.
    viewchoose.setOnClickListener(null);
    viewchoose = null;
    viewcomplete.setOnClickListener(null);
    viewcomplete = null;
  }
}
