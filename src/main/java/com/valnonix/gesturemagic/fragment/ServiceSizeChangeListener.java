/*
 * Resizes the gesture preview as the size seek bar moves.
 */
package com.valnonix.gesturemagic.fragment;

import android.widget.SeekBar;

final class ServiceSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ServiceSettingFragment fragment;

    ServiceSizeChangeListener(ServiceSettingFragment serviceSettingFragment) {
        this.fragment = serviceSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is read from the fragment's sbSize rather than from the seekBar argument, with
        // 20 added as a floor. For example, progress 0 gives 20 and progress 30 gives 50.
        this.fragment.applyGestureSize(this.fragment.sbSize.getProgress() + 20);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
