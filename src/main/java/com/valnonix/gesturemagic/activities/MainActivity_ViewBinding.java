/*
 * ButterKnife-style binding for MainActivity. The constructor finds three views in source, assigns
 * them to the activity's fields, and routes taps on tvMenu to a MainViewClickListener. unbind
 * clears the fields and that click listener, and it may run only once.
 */
package com.valnonix.gesturemagic.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvMenuView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", CustomTextView.class);
    // Kept so that unbind can detach the click listener.
    tvMenuView = view;
    view.setOnClickListener(new MainViewClickListener(this,target));
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swAdminPermission = Utils.findRequiredViewAsType(source, R.id.swAdminPermission, "field 'swAdminPermission'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.toolbar = null;
    target.swAdminPermission = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
