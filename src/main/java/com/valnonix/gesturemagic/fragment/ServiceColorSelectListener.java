/*
 * Saves the picked color under the "color" key of the fragment's gestureSettings, then applies it
 * with applyGestureColor.
 */
package com.valnonix.gesturemagic.fragment;

import com.valnonix.gesturemagic.colorpicker.ColorPickerDialog;

final class ServiceColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
    final ServiceSettingFragment fragment;

    ServiceColorSelectListener(ServiceSettingFragment serviceSettingFragment) {
        this.fragment = serviceSettingFragment;
    }

    @Override
    public void onColorSelected(int color) {
        this.fragment.gestureSettings.putInt("color", color);
        this.fragment.applyGestureColor(color);
    }
}
