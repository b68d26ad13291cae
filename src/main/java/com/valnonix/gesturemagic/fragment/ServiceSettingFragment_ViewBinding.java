/*
 * Binds ServiceSettingFragment's six view fields and sends clicks on ivGestureColor to
 * ServiceSettingClickListener, keeping that view in gestureColorView. unbind clears the target
 * reference first, then the fields and the kept view's listener. A second unbind therefore throws
 * IllegalStateException.
 */
package com.valnonix.gesturemagic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;
import com.google.android.gms.ads.AdView;

public class ServiceSettingFragment_ViewBinding implements Unbinder {
  private ServiceSettingFragment target;

  /**
   * Kept separately so unbind can still reach the view after target.ivGestureColor has been
   * nulled.
   */
  private View gestureColorView;

  @UiThread
  public ServiceSettingFragment_ViewBinding(final ServiceSettingFragment target, View source) {
    this.target = target;

    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageView.class);
    target.sbSize = Utils.findRequiredViewAsType(source, R.id.sbSize, "field 'sbSize'", SeekBar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both, so
    // an error for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.ivGestureColor, "field 'ivGestureColor' and method 'onViewClicked'");
    target.ivGestureColor = Utils.castView(view, R.id.ivGestureColor, "field 'ivGestureColor'", ImageView.class);
    gestureColorView = view;
    // The listener is a DebouncingOnClickListener, which drops extra clicks that arrive before
    // the next frame, so a double tap opens one picker.
    view.setOnClickListener(new ServiceSettingClickListener(this, target));
    target.sbOpacity = Utils.findRequiredViewAsType(source, R.id.sbOpacity, "field 'sbOpacity'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.sbSize = null;
    target.rlAds = null;
    target.adView = null;
    target.ivGestureColor = null;
    target.sbOpacity = null;

    // Removing the listener stops the view from keeping the fragment reachable through it after
    // unbind.
    gestureColorView.setOnClickListener(null);
    gestureColorView = null;
  }
}
