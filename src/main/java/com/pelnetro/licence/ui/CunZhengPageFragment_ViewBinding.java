/*
 * Assigns CunZhengPageFragment's text views and hash container from a view tree and clears them in
 * unbind. Only the two-argument constructor exists because a fragment has no window, so the caller
 * must pass the fragment's inflated root. No listeners are attached.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;

/** Binds the views of CunZhengPageFragment's layout to its fields; unbind() undoes it. */
public class CunZhengPageFragment_ViewBinding implements Unbinder {
  private CunZhengPageFragment target;

  /**
   * source must be the fragment's own root view so that the lookups search its layout.
   */
  @UiThread
  public CunZhengPageFragment_ViewBinding(final CunZhengPageFragment target, View source) {
    this.target = target;

    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    // linceId and linceName bind to ids sfzI and sfzT; field names and ids differ, so renaming
    // either side means updating this line.
    target.linceId = Utils.findRequiredViewAsType(source, R.id.sfzI, "field 'linceId'", TextView.class);
    target.linceName = Utils.findRequiredViewAsType(source, R.id.sfzT, "field 'linceName'", TextView.class);
    target.titleHasi = Utils.findRequiredViewAsType(source, R.id.title_hasi, "field 'titleHasi'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.licenseLibName = Utils.findRequiredViewAsType(source, R.id.licenseLibName, "field 'licenseLibName'", TextView.class);
    target.mCunzhengSaveType = Utils.findRequiredViewAsType(source, R.id.cunzheng_savetype, "field 'mCunzhengSaveType'", TextView.class);
    target.mCunzhengType = Utils.findRequiredViewAsType(source, R.id.cunzheng_type, "field 'mCunzhengType'", TextView.class);
    target.blokId = Utils.findRequiredViewAsType(source, R.id.blokId, "field 'blokId'", TextView.class);
    target.hasi = Utils.findRequiredViewAsType(source, R.id.hasi, "field 'hasi'", TextView.class);
    // mHashLayout is bound to id hitLayout and must be a LinearLayout.
    target.mHashLayout = Utils.findRequiredViewAsType(source, R.id.hitLayout, "field 'mHashLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengPageFragment target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected after the fragment's view is destroyed, even
    // if the fragment object itself lives on.
    target.idTv = null;
    target.linceId = null;
    target.linceName = null;
    target.titleHasi = null;
    target.time = null;
    target.title = null;
    target.licenseLibName = null;
    target.mCunzhengSaveType = null;
    target.mCunzhengType = null;
    target.blokId = null;
    target.hasi = null;
    target.mHashLayout = null;
  }
}
