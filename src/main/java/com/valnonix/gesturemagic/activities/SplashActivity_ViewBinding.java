/*
 * Binds SplashActivity's tvAppVersion from the inflated layout in the constructor and clears it in
 * unbind. Because the target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.valnonix.gesturemagic.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CustomTextView.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
  }
}
