/*
 * Validates the dialog's text when clicked and, if it is acceptable, hands it with a "%7" suffix
 * to openAddGesture and dismisses the dialog. Blank or whitespace-only text gets an error instead,
 * and with the radio button checked the text must also pass SystemHelper.isWebUrl.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valnonix.gesturemagic.utils.SystemHelper;

final class AddUrlClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final EditText editText;
    final RadioButton radioButton;
    final Dialog dialog;

    AddUrlClickListener(HomeFragment homeFragment, EditText editText, RadioButton radioButton, Dialog dialog) {
        this.fragment = homeFragment;
        this.editText = editText;
        this.radioButton = radioButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if ((editText.getText().toString() != null && !editText.getText().toString().trim().equals(""))) {
            if (radioButton.isChecked()) {
                if (SystemHelper.isWebUrl(editText.getText().toString())) {
                    String str = editText.getText().toString();
                    if (!str.toLowerCase().contains("http")) {
                        str = "http://" + str;
                    }
                    fragment.openAddGesture(str.trim()+"%7");
                    dialog.dismiss();
                } else {
                    editText.setError("Please add specific url");
                }

            } else {
                // With the radio button unchecked, the text skips the URL check and is not
                // trimmed: "hello" becomes "hello%7".
                fragment.openAddGesture(editText.getText().toString()+"%7");
                dialog.dismiss();
            }
        } else
            editText.setError("Please add url");
    }
}
