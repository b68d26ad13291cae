package com.valnonix.gesturemagic.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

final class SearchSecondToggleListener implements View.OnClickListener {
    final HomeFragment fragment;
    final ImageView icSearch2;
    final EditText input2;
    final TextView title2;

    SearchSecondToggleListener(HomeFragment homeFragment, EditText editText, TextView textView, ImageView imageView) {
        this.fragment = homeFragment;
        this.input2 = editText;
        this.title2 = textView;
        this.icSearch2 = imageView;
    }

    @Override
    public void onClick(View view) {
        // Closing hides the keyboard and restores the title and search icon.
        if (this.input2.getVisibility() == View.VISIBLE) {
            this.input2.setVisibility(View.GONE);
            this.title2.setVisibility(View.VISIBLE);
            this.fragment.hideKeyboard(this.input2);
            this.icSearch2.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_search));
            // Unlike the first search toggle, closing also clears the text, which notifies any
            // TextWatcher on the field.
            this.input2.setText("");
            return;
        }
        this.input2.setVisibility(View.VISIBLE);
        this.input2.setEnabled(true);
        this.input2.setFocusable(true);
        // Forces the soft keyboard up for the field that has just been shown.
        this.fragment.toggleKeyboard(this.input2);
        this.icSearch2.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_close));
        this.title2.setVisibility(View.GONE);
    }
}
