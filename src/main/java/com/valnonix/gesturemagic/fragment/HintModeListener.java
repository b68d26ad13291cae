/*
 * Switches the edit text's hint with the toggle: checked shows the "type or paste URL" string and
 * unchecked the "type or paste word" string, so the prompt matches the mode.
 */
package com.valnonix.gesturemagic.fragment;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.valnonix.gesturemagic.R;

final class HintModeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeFragment fragment;
    final EditText editText;

    HintModeListener(HomeFragment homeFragment, EditText editText) {
        this.fragment = homeFragment;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked)
            editText.setHint(fragment.getString(R.string.type_or_paste_url));
        else
            editText.setHint(fragment.getString(R.string.type_or_paste_word));
    }
}
