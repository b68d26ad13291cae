/*
 * Switches a header between its title and a search field. Closing hides the input and keyboard,
 * restores the title and the search icon, and empties the field. Opening shows and enables the
 * input, toggles the keyboard on, swaps to the close icon, and hides the title.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

final class SearchSecondToggleListener implements View.OnClickListener {
    final HomeFragment fragment;
    final ImageView icSearch;
    final EditText input;
    final TextView title;

    SearchSecondToggleListener(HomeFragment homeFragment, EditText editText, TextView textView, ImageView imageView) {
        this.fragment = homeFragment;
        this.input = editText;
        this.title = textView;
        this.icSearch = imageView;
    }

    @Override
    public void onClick(View view) {
        if (this.input.getVisibility() == View.VISIBLE) {
            this.input.setVisibility(View.GONE);
            this.title.setVisibility(View.VISIBLE);
            this.fragment.hideKeyboard(this.input);
            this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_search));
            // The text is cleared after the field is hidden, so it reopens empty.
            this.input.setText("");
            return;
        }
        this.input.setVisibility(View.VISIBLE);
        this.input.setEnabled(true);
        this.input.setFocusable(true);
        this.fragment.toggleKeyboard(this.input);
        this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_close));
        this.title.setVisibility(View.GONE);
    }
}
