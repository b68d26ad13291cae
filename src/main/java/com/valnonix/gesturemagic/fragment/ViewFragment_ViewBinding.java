/*
 * Binds ViewFragment's single container view by id and clears it on unbind; a missing or wrongly
 * typed llImageView makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.valnonix.gesturemagic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;

public class ViewFragment_ViewBinding implements Unbinder {
  private ViewFragment target;

  @UiThread
  public ViewFragment_ViewBinding(ViewFragment target, View source) {
    this.target = target;

    target.llImageView = Utils.findRequiredViewAsType(source, R.id.llImageView, "field 'llImageView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field leaves the fragment holding no view once its view is destroyed.
    target.llImageView = null;
  }
}
