/*
 * Binds SettingFragment's views from the inflated layout, wires its two clickable rows, and clears
 * all of it in unbind. The constructor looks up each view by id through ButterKnife's Utils, which
 * throws when a required view is missing or has the wrong type, so the layout must contain every
 * id used here. The two row views are also kept in fields so unbind can detach their click
 * listeners; a second unbind throws.
 */
package com.valnonix.gesturemagic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.view.CustomTextView;
import com.google.android.gms.ads.AdView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Row views whose click listeners this binding sets; they are held only so unbind can remove
   * those listeners.
   */
  private View gestureSettingView;

  private View uninstallView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // Kept so unbind can null the fragment's fields; unbind also treats a null target as proof
    // that it already ran.
    this.target = target;

    View view;
    target.tvGestureService = Utils.findRequiredViewAsType(source, R.id.tvGestureService, "field 'tvGestureService'", CustomTextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.tvAdminPermission = Utils.findRequiredViewAsType(source, R.id.tvAdminPermission, "field 'tvAdminPermission'", CustomTextView.class);
    target.swGestureService = Utils.findRequiredViewAsType(source, R.id.swGestureService, "field 'swGestureService'", Switch.class);
    target.rlGesturOnBoot = Utils.findRequiredViewAsType(source, R.id.rlGesturOnBoot, "field 'rlGesturOnBoot'", RelativeLayout.class);
    // The untyped lookup is used because the same view is needed both for the cast field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.rlUninstall, "field 'rlUninstall' and method 'onViewClicked'");
    target.rlUninstall = Utils.castView(view, R.id.rlUninstall, "field 'rlUninstall'", RelativeLayout.class);
    uninstallView = view;
    // Both row listeners are DebouncingOnClickListeners, which drop clicks that arrive before
    // their re-enable post runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new SettingFirstClickListener(this, target));
    target.tvGestureSetting = Utils.findRequiredViewAsType(source, R.id.tvGestureSetting, "field 'tvGestureSetting'", CustomTextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.swGesturOnBoot = Utils.findRequiredViewAsType(source, R.id.swGesturOnBoot, "field 'swGesturOnBoot'", Switch.class);
    target.tvGesturOnBoot = Utils.findRequiredViewAsType(source, R.id.tvGesturOnBoot, "field 'tvGesturOnBoot'", CustomTextView.class);
    target.swAdminPermission = Utils.findRequiredViewAsType(source, R.id.swAdminPermission, "field 'swAdminPermission'", Switch.class);
    target.swNotification = Utils.findRequiredViewAsType(source, R.id.swNotification, "field 'swNotification'", Switch.class);
    // Same pattern as the uninstall row: look up, cast, remember for unbind, then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.rlGestureSetting, "field 'rlGestureSetting' and method 'onViewClicked'");
    target.rlGestureSetting = Utils.castView(view, R.id.rlGestureSetting, "field 'rlGestureSetting'", RelativeLayout.class);
    gestureSettingView = view;
    view.setOnClickListener(new SettingSecondClickListener(this, target));
    target.rlGestureService = Utils.findRequiredViewAsType(source, R.id.rlGestureService, "field 'rlGestureService'", RelativeLayout.class);
    target.tvUninstall = Utils.findRequiredViewAsType(source, R.id.tvUninstall, "field 'tvUninstall'", CustomTextView.class);
    target.rlAdminPermission = Utils.findRequiredViewAsType(source, R.id.rlAdminPermission, "field 'rlAdminPermission'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The IllegalStateException makes a second unbind fail at once instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no references into the destroyed view
    // hierarchy.
    target.tvGestureService = null;
    target.rlAds = null;
    target.tvAdminPermission = null;
    target.swGestureService = null;
    target.rlGesturOnBoot = null;
    target.rlUninstall = null;
    target.tvGestureSetting = null;
    target.adView = null;
    target.swGesturOnBoot = null;
    target.tvGesturOnBoot = null;
    target.swAdminPermission = null;
    target.swNotification = null;
    target.rlGestureSetting = null;
    target.rlGestureService = null;
    target.tvUninstall = null;
    target.rlAdminPermission = null;

    // The rows drop the listeners that were built with this binding and the fragment, and then the
    // saved row views are released.
    uninstallView.setOnClickListener(null);
    uninstallView = null;
    gestureSettingView.setOnClickListener(null);
    gestureSettingView = null;
  }
}
