/*
 * Lets the user pick a colour by hue on a seek bar, with a preview strip above the bar and an OK
 * button below it, all built in code. The constructor splits the starting colour into hue,
 * saturation and value in one shared array. The bar then rewrites only the hue in that array, and
 * both the preview and the reported colour are rebuilt from it. The listener is called only from
 * OK, so closing the dialog any other way reports nothing.
 */
package com.valnonix.gesturemagic.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour by its hue, keeping the saturation and brightness of the starting colour; a grey
 * start gets full ones so the hue shows. OK reports the colour and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final OnColorSelectedListener listener;
    private final float[] hsv = new float[3];
    private View preview;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        Color.colorToHSV(initialColor, hsv);
        // With saturation or value at 0, every hue looks alike. For example, grey gives saturation
        // 0 and black gives value 0; both are raised to 1, so black starts as pure red at hue 0.
        if (hsv[1] == 0 || hsv[2] == 0) {
            hsv[1] = 1;
            hsv[2] = 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Colour");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(getContext());
        preview.setBackgroundColor(Color.HSVToColor(hsv));
        // The preview height of 150 is in pixels, not dp.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        SeekBar hueBar = new SeekBar(getContext());
        // The hue runs from 0 to 359 degrees, one degree per step.
        hueBar.setMax(359);
        // Setting the progress truncates the hue, so 210.7 becomes 210. The listener is attached
        // only afterwards, so until the bar moves, the preview and OK still use the exact 210.7.
        hueBar.setProgress((int) hsv[0]);
        hueBar.setOnSeekBarChangeListener(this);
        layout.addView(hueBar);
        Button ok = new Button(getContext());
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            // A null listener would throw here on OK.
            listener.onColorSelected(Color.HSVToColor(hsv));
            dismiss();
        });
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for programmatic changes as well, since fromUser is ignored.
        hsv[0] = progress;
        preview.setBackgroundColor(Color.HSVToColor(hsv));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
