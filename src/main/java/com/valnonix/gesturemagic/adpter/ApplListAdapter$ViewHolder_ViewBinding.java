/*
 * ButterKnife binding for ApplListAdapter.ViewHolder: the constructor looks up the row's three
 * views and stores them on the holder, and unbind clears them again. ButterKnife.bind, called in
 * the holder's constructor, finds this class by the holder's name.
 */
package com.valnonix.gesturemagic.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;

public class ApplListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplListAdapter.ViewHolder target;

  @UiThread
  public ApplListAdapter$ViewHolder_ViewBinding(ApplListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message; R.id.ivAppIcon fills ivAppImage.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.ivAppImage = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind fail with the exception
    // above instead of clearing twice.
    this.target = null;

    target.llMain = null;
    target.tvAppName = null;
    target.ivAppImage = null;
  }
}
