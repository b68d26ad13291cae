/*
 * Shows alert dialogs and one shared progress dialog. The static field holds at most one progress
 * dialog: showProgress closes any earlier one before opening its own, so repeated calls never
 * stack. dismissProgress does nothing when no dialog is showing.
 */
package com.valnonix.gesturemagic.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    private static ProgressDialog progressDialog;

    public static void showDialog(Activity activity, String title, String message, String positive, String negative,
                                  boolean showNegative, boolean cancelable,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, positiveListener);
        // When showNegative is false, the negative text and its listener are ignored.
        if (showNegative) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.show();
    }

    public static void showProgress(Activity activity) {
        dismissProgress();
        // The spinner is indeterminate and cannot be cancelled, so only dismissProgress closes it.
        progressDialog = ProgressDialog.show(activity, null, "Loading...", true, false);
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even if the dialog was already closed, so a second dismiss does
        // nothing.
        progressDialog = null;
    }
}
