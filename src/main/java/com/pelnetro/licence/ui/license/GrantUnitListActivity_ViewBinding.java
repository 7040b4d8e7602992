/*
 * Binds GrantUnitListActivity's list, search box and title bar, and attaches a text watcher that
 * calls textChanged after each edit of the search box. The watcher and its view are kept here so
 * that unbind can remove that exact watcher before dropping both. unbind must run once.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of GrantUnitListActivity's layout to its fields and the search box's watcher; unbind() undoes it. */
public class GrantUnitListActivity_ViewBinding implements Unbinder {
  private GrantUnitListActivity target;

  /**
   * Kept with searchWatcher because removing a watcher needs the same instance that was added.
   */
  private View searchView;
  private TextWatcher searchWatcher;

  @UiThread
  public GrantUnitListActivity_ViewBinding(GrantUnitListActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrantUnitListActivity_ViewBinding(final GrantUnitListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain View, so the same reference serves both as the mSearch field and as the
    // host of the watcher.
    view = Utils.findRequiredView(source, R.id.mSearch, "field 'mSearch' and method 'textChanged'");
    target.mSearch = Utils.castView(view, R.id.mSearch, "field 'mSearch'", EditText.class);
    searchView = view;
    // Only afterTextChanged forwards, so textChanged runs once per edit, after the text is
    // updated; the other two callbacks do nothing.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged();
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    // Looked up after the watcher is attached; if this lookup throws, the watcher stays on the
    // search box.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrantUnitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is already null.
    this.target = null;

    target.mRecyclerView = null;
    target.mSearch = null;
    target.mTitleBar = null;

    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    // The watcher was removed just above, so the EditText no longer calls into the activity; now
    // both references are dropped.
    searchWatcher = null;
    searchView = null;
  }
}
