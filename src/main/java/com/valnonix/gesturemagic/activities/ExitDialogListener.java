/*
 * Click handler that closes its dialog and then finishes the owning MainActivity.
 */
package com.valnonix.gesturemagic.activities;

import android.app.Dialog;
import android.view.View;

final class ExitDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog's window from outliving the finishing activity, which
        // Android reports as a leaked window.
        dialog.dismiss();
        activity.finish();
    }
}
