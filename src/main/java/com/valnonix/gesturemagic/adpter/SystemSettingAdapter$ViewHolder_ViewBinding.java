/*
 * ButterKnife binding for SystemSettingAdapter.ViewHolder: the constructor finds the row's name
 * text, layout and icon text and assigns them to the holder, and unbind clears them.
 * ButterKnife.bind locates this class by the holder's name.
 */
package com.valnonix.gesturemagic.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;

public class SystemSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemSettingAdapter.ViewHolder target;

  @UiThread
  public SystemSettingAdapter$ViewHolder_ViewBinding(SystemSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // Each lookup throws if the id is missing or the view is not the given type; here the icon is
    // a TextView, and R.id.tvAppIcon fills tvAppImage.
    target.tvAppImage = Utils.findRequiredViewAsType(source, R.id.tvAppIcon, "field 'tvAppImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with the exception above.
    this.target = null;

    target.tvAppName = null;
    target.llMain = null;
    target.tvAppImage = null;
  }
}
