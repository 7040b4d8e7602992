/*
 * Binds the views of PhotoBrowseActivity's layout to its fields and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * each id up under the given root and throws if a view is missing or has the wrong class. unbind
 * releases the held activity and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is absent or the view
    // has another type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, com.eldero.izhengzhou.android.R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_viewPager, "field 'viewPager'", ViewPager.class);
    target.picture_down = Utils.findRequiredViewAsType(source, R.id.picture_down, "field 'picture_down'", Button.class);
    target.picture_title = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'picture_title'", TextView.class);
    target.picture_text = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'picture_text'", TextView.class);
    target.picture_comment = Utils.findRequiredViewAsType(source, R.id.picture_comment, "field 'picture_comment'", Button.class);
    target.picture_count = Utils.findRequiredViewAsType(source, R.id.picture_count, "field 'picture_count'", TextView.class);
    target.picture_collect = Utils.findRequiredViewAsType(source, R.id.picture_collect, "field 'picture_collect'", Button.class);
    target.picture_share = Utils.findRequiredViewAsType(source, R.id.picture_share, "field 'picture_share'", Button.class);
    target.picbuttom = Utils.findRequiredViewAsType(source, R.id.picture_bottom, "field 'picbuttom'", RelativeLayout.class);
    target.commentr1 = Utils.findRequiredViewAsType(source, R.id.commentr1, "field 'commentr1'", RelativeLayout.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mTopToolBar = null;
    target.viewPager = null;
    target.picture_down = null;
    target.picture_title = null;
    target.picture_text = null;
    target.picture_comment = null;
    target.picture_count = null;
    target.picture_collect = null;
    target.picture_share = null;
    target.picbuttom = null;
    target.commentr1 = null;
    target.commentNumTxt = null;
  }
}
