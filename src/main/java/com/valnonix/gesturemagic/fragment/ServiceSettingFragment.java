/*
 * Edits the gesture preview. onViewCreated reads size, opacity and color from AppPreferences and
 * applies them to ivMain and the ivGestureColor swatch, and the seek bar and color listeners then
 * report changes. applyGestureSize stores the size as well as resizing the preview.
 * openColorPicker starts from the stored color, or pink when none is saved.
 */
package com.valnonix.gesturemagic.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.colorpicker.ColorPickerDialog;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.utils.AdHelper;
import com.google.android.gms.ads.AdView;

public class ServiceSettingFragment extends DeviceAdminFragment {
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.sbSize)
    SeekBar sbSize;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.ivGestureColor)
    ImageView ivGestureColor;
    @BindView(R.id.sbOpacity)
    SeekBar sbOpacity;
    AppPreferences gestureSettings;
    int opacity;
    int size;

    /**
     * mutate() gives this drawable its own state, so the MULTIPLY tint does not change other uses
     * of R.drawable.squer.
     */
    final void applyGestureColor(int color) {
        Drawable drawable = getResources().getDrawable(R.drawable.squer);
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ivGestureColor.setImageDrawable(drawable);
    }

    /**
     * Width and height get the same value, so the preview stays square. requestLayout only
     * schedules a pass, so changing the params after it still takes effect. The first call from
     * onViewCreated writes back the value it read, 100 if none was saved.
     */
    final void applyGestureSize(int height) {
        this.gestureSettings.putInt("size", height);
        this.ivMain.requestLayout();
        this.ivMain.getLayoutParams().height = height;
        this.ivMain.getLayoutParams().width = height;
    }

    private void openColorPicker() {
        new ColorPickerDialog(this.getContext(), this.gestureSettings.getInt("color", getResources().getColor(R.color.pink)), new ServiceColorSelectListener(this)).show();
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_service_setting;
    }


    @OnClick(R.id.ivGestureColor)
    public void onViewClicked() {
        openColorPicker();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gestureSettings = AppPreferences.getInstance(getContext());

        AdHelper.showBannerAd(rlAds, adView);

        size = gestureSettings.getInt("size", 100);
        opacity = gestureSettings.getInt("opacity", 100);

        applyGestureSize(size);
        // The bars use the listeners' offsets: size is progress plus 20, opacity progress plus 100.
        sbOpacity.setProgress(opacity - 100);
        // Example: a stored size of 100 puts the size bar at 80, and the default opacity puts the
        // opacity bar at 0.
        sbSize.setProgress(size - 20);
        // ImageView.setAlpha(int) uses a 0 to 255 scale, so the default opacity of 100 draws the
        // preview at 100/255.
        ivMain.setAlpha(opacity);
        applyGestureColor(gestureSettings.getInt("color", getResources().getColor(R.color.pink)));

        // The listeners are attached after setProgress, so the initial positioning never reaches
        // them.
        sbOpacity.setOnSeekBarChangeListener(new ServiceOpacityChangeListener(this));
        sbSize.setOnSeekBarChangeListener(new ServiceSizeChangeListener(this));
    }
}
