/*
 * Stores the WebView and title bar of MaterialSignerActivity's layout in the activity's fields,
 * with no click handlers. unbind() clears them and throws if it is called a second time.
 */
package com.pelnetro.licence.ui.license.material;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class MaterialSignerActivity_ViewBinding implements Unbinder {
  private MaterialSignerActivity target;

  public MaterialSignerActivity_ViewBinding(MaterialSignerActivity target) {
    // Looks views up under the window's decor view, which holds them only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialSignerActivity_ViewBinding(final MaterialSignerActivity target, View source) {
    this.target = target;
    target.mHyWebView = Utils.findRequiredViewAsType(source, R.id.hb_task_detail_webview, "field 'mHyWebView'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ttb, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MaterialSignerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mHyWebView = null;
    target.mTitleBar = null;
  }
}
