/*
 * Connects MaterialDetailActivity to its layout. The constructor looks up nine views under a root
 * view and stores them in the activity's fields. It also sends clicks on four of them to the
 * activity's next, previous, qrLayoutClick and resubmit methods. unbind() reverses all of this and
 * may run only once; the binding keeps the four clickable views so it can detach their listeners.
 */
package com.pelnetro.licence.ui.license.material;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.view.TitleBar;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  private MaterialDetailActivity target;
  private View viewnextBtn;
  private View viewupBtn;
  private View viewqr_layout;
  private View viewresubmit;

  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mQrLayout = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'mQrLayout'", GlideImageView.class);
    target.mHyWebView = Utils.findRequiredViewAsType(source, R.id.hy_webview, "field 'mHyWebView'", WebView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.mErrLayout = Utils.findRequiredViewAsType(source, R.id.errLayout, "field 'mErrLayout'", LinearLayout.class);
    target.mResubmit = Utils.findRequiredViewAsType(source, R.id.resubmit, "field 'mResubmit'", Button.class);
    target.upBtn = Utils.findRequiredViewAsType(source, R.id.upBtn, "field 'upBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    // The same ids are looked up again as plain views for the click handlers, so nextBtn, upBtn,
    // qr_layout and resubmit each hold both a field and a listener.
    viewnextBtn = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap calls next() once.
    viewnextBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    viewupBtn = Utils.findRequiredView(source, R.id.upBtn, "method 'previous'");
    viewupBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    viewqr_layout = Utils.findRequiredView(source, R.id.qr_layout, "method 'qrLayoutClick'");
    viewqr_layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrLayoutClick();
      }
    });
    viewresubmit = Utils.findRequiredView(source, R.id.resubmit, "method 'resubmit'");
    viewresubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resubmit();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBar = null;
    target.mQrLayout = null;
    target.mHyWebView = null;
    target.mCountView = null;
    target.mainLayout = null;
    target.mErrLayout = null;
    target.mResubmit = null;
    target.upBtn = null;
    target.nextBtn = null;
    // The listeners capture the activity, so they are removed before their views are dropped.
    viewnextBtn.setOnClickListener(null);
    viewnextBtn = null;
    viewupBtn.setOnClickListener(null);
    viewupBtn = null;
    viewqr_layout.setOnClickListener(null);
    viewqr_layout = null;
    viewresubmit.setOnClickListener(null);
    viewresubmit = null;
  }
}
