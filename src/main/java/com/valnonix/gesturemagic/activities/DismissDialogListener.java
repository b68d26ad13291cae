/*
 * Click handler that only dismisses the dialog it was constructed with, leaving MainActivity open,
 * unlike ExitDialogListener, which also finishes it.
 */
package com.valnonix.gesturemagic.activities;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
