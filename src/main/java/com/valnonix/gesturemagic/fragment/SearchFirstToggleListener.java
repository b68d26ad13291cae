package com.valnonix.gesturemagic.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

/**
 * Toggles between the title and a search field, switching the icon between search and close.
 */
final class SearchFirstToggleListener implements View.OnClickListener {
    final HomeFragment fragment;
    final ImageView icSearch;
    final EditText input1;
    final TextView title1;

    SearchFirstToggleListener(HomeFragment homeFragment, EditText editText, TextView textView, ImageView imageView) {
        this.fragment = homeFragment;
        this.input1 = editText;
        this.title1 = textView;
        this.icSearch = imageView;
    }

    @Override
    public void onClick(View view) {
        // Closing hides the keyboard and restores the title. Any typed text is left in the field.
        if (this.input1.getVisibility() == View.VISIBLE) {
            this.input1.setVisibility(View.GONE);
            this.title1.setVisibility(View.VISIBLE);
            this.fragment.hideKeyboard(this.input1);
            this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_search));
            return;
        }
        this.input1.setVisibility(View.VISIBLE);
        this.input1.setEnabled(true);
        this.input1.setFocusable(true);
        // Forces the soft keyboard up for the field that has just been shown.
        this.fragment.toggleKeyboard(this.input1);
        this.title1.setVisibility(View.GONE);
        this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_close));
    }
}
