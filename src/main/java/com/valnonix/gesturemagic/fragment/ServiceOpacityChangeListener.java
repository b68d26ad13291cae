/*
 * Applies the opacity seek bar to the preview image and stores the value under "opacity" in
 * gestureSettings as it moves.
 */
package com.valnonix.gesturemagic.fragment;

import android.widget.SeekBar;

final class ServiceOpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ServiceSettingFragment fragment;

    ServiceOpacityChangeListener(ServiceSettingFragment serviceSettingFragment) {
        this.fragment = serviceSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offset by 100 so alpha never drops below 100. For example, progress 0 gives 100 and
        // progress 155 gives 255, and the same value is saved.
        this.fragment.ivMain.setAlpha(progress + 100);
        this.fragment.gestureSettings.putInt("opacity", progress + 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
