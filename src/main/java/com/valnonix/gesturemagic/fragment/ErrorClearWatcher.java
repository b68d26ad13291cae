/*
 * Clears the edit text's error whenever its text is about to change and again after it changes, so
 * a validation error disappears as soon as the user edits.
 */
package com.valnonix.gesturemagic.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class ErrorClearWatcher implements TextWatcher {
    final HomeFragment fragment;
    final EditText editText;

    ErrorClearWatcher(HomeFragment homeFragment, EditText editText) {
        this.fragment = homeFragment;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The null guard turns the watcher into a no-op when it holds no edit text.
        if (editText != null) editText.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText != null) editText.setError(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
