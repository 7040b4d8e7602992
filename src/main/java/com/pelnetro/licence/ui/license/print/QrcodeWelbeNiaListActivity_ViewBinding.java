/*
 * Three views, a title bar, a recycler view and the main layout, are looked up by id and stored in
 * QrcodeWelbeNiaListActivity's fields. No clicks are handled, and unbind() may run only once.
 */
package com.pelnetro.licence.ui.license.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of QrcodeWelbeNiaListActivity's layout to its fields; unbind() undoes it. */
public class QrcodeWelbeNiaListActivity_ViewBinding implements Unbinder {
  private QrcodeWelbeNiaListActivity target;

  @UiThread
  public QrcodeWelbeNiaListActivity_ViewBinding(QrcodeWelbeNiaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeWelbeNiaListActivity_ViewBinding(QrcodeWelbeNiaListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at once and names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeWelbeNiaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mainLayout = null;
  }
}
