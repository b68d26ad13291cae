/*
 * Connects AddGestureFragment to its layout. The constructor finds each view by id in source,
 * casts it and stores it in the fragment's fields, and gives each of the seven clickable views its
 * own listener object built from this binding and the fragment. References to those clickable
 * views are kept in this class, so unbind can detach their listeners after the fragment's fields
 * have been cleared. The constructor must run on the UI thread after the layout is inflated, and
 * unbind may run only once.
 */
package com.valnonix.gesturemagic.fragment;

import android.gesture.GestureOverlayView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

public class AddGestureFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, after which it marks that the bindings are gone.
     */
    private AddGestureFragment target;

    /**
     * These copies outlive the fragment fields that unbind clears, and they are the only way
     * unbind reaches the views to remove their listeners.
     */
    private View viewRlWhite;
    private View viewRlYellow;
    private View viewTvClear;
    private View viewRlPink;
    private View viewTvMenu;
    private View viewRlYellowDark;
    private View viewRlGreen;

    @UiThread
    public AddGestureFragment_ViewBinding(final AddGestureFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same View can be cast into the fragment field,
        // remembered here and given a listener.
        View view;
        // If a view is missing from the layout or has another type, the required lookup fails
        // here, naming the quoted field in its message.
        target.gesturesOverlay = Utils.findRequiredViewAsType(source, R.id.gestures_overlay, "field 'gesturesOverlay'", GestureOverlayView.class);
        // Clickable views are looked up as a plain View first and then cast, because the listener
        // is set on the View while the fragment field needs the concrete type.
        view = Utils.findRequiredView(source, R.id.rlWhite, "field 'rlWhite' and method 'onViewClicked'");
        target.rlWhite = Utils.castView(view, R.id.rlWhite, "field 'rlWhite'", RelativeLayout.class);
        viewRlWhite = view;
        view.setOnClickListener(new AddGestureViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rlYellow, "field 'rlYellow' and method 'onViewClicked'");
        target.rlYellow = Utils.castView(view, R.id.rlYellow, "field 'rlYellow'", RelativeLayout.class);
        viewRlYellow = view;
        view.setOnClickListener(new AddGestureViewTapListener(this, target));
        target.ivYellowSelector = Utils.findRequiredViewAsType(source, R.id.ivYellowSelector, "field 'ivYellowSelector'", ImageView.class);
        target.ivYellowdarkSelector = Utils.findRequiredViewAsType(source, R.id.ivYellowdarkSelector, "field 'ivYellowdarkSelector'", ImageView.class);
        target.llColorSelector = Utils.findRequiredViewAsType(source, R.id.llColorSelector, "field 'llColorSelector'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", CustomTextView.class);
        viewTvClear = view;
        view.setOnClickListener(new AddGestureClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rlPink, "field 'rlPink' and method 'onViewClicked'");
        target.rlPink = Utils.castView(view, R.id.rlPink, "field 'rlPink'", RelativeLayout.class);
        viewRlPink = view;
        view.setOnClickListener(new AddGestureViewPressListener(this, target));
        target.ivGreenSelector = Utils.findRequiredViewAsType(source, R.id.ivGreenSelector, "field 'ivGreenSelector'", ImageView.class);
        target.rlDot = Utils.findRequiredViewAsType(source, R.id.rlDot, "field 'rlDot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", CustomTextView.class);
        viewTvMenu = view;
        view.setOnClickListener(new AddGestureFirstClickListener(this, target));
        target.ivWhiteSelector = Utils.findRequiredViewAsType(source, R.id.ivWhiteSelector, "field 'ivWhiteSelector'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
        target.ivPinkSelector = Utils.findRequiredViewAsType(source, R.id.ivPinkSelector, "field 'ivPinkSelector'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlYellowDark, "field 'rlYellowDark' and method 'onViewClicked'");
        target.rlYellowDark = Utils.castView(view, R.id.rlYellowDark, "field 'rlYellowDark'", RelativeLayout.class);
        viewRlYellowDark = view;
        view.setOnClickListener(new AddGestureSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rlGreen, "field 'rlGreen' and method 'onViewClicked'");
        target.rlGreen = Utils.castView(view, R.id.rlGreen, "field 'rlGreen'", RelativeLayout.class);
        viewRlGreen = view;
        view.setOnClickListener(new AddGestureThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGestureFragment target = this.target;
        // A second call fails at once instead of trying to clear listeners on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call sees the bindings as gone.
        this.target = null;

        target.gesturesOverlay = null;
        target.rlWhite = null;
        target.rlYellow = null;
        target.ivYellowSelector = null;
        target.ivYellowdarkSelector = null;
        target.llColorSelector = null;
        target.tvClear = null;
        target.rlPink = null;
        target.ivGreenSelector = null;
        target.rlDot = null;
        target.tvMenu = null;
        target.ivWhiteSelector = null;
        target.tvTitle = null;
        target.ivPinkSelector = null;
        target.rlYellowDark = null;
        target.rlGreen = null;

        // Removing each listener drops that listener's reference to the fragment, so the views no
        // longer keep the fragment reachable.
        viewRlWhite.setOnClickListener(null);
        viewRlWhite = null;
        viewRlYellow.setOnClickListener(null);
        viewRlYellow = null;
        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewRlPink.setOnClickListener(null);
        viewRlPink = null;
        viewTvMenu.setOnClickListener(null);
        viewTvMenu = null;
        viewRlYellowDark.setOnClickListener(null);
        viewRlYellowDark = null;
        viewRlGreen.setOnClickListener(null);
        viewRlGreen = null;
    }
}
