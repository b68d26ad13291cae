/*
 * Toggles a header between its title and a search field. While the input is showing, a click hides
 * it, shows the title, hides the keyboard, and sets the search icon. Otherwise the click shows and
 * enables the input, opens the keyboard, hides the title, and sets the close icon.
 */
package com.valnonix.gesturemagic.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

final class SearchFirstToggleListener implements View.OnClickListener {
    final HomeFragment fragment;
    final ImageView icSearch;
    final EditText input;
    final TextView title;

    SearchFirstToggleListener(HomeFragment homeFragment, EditText editText, TextView textView, ImageView imageView) {
        this.fragment = homeFragment;
        this.input = editText;
        this.title = textView;
        this.icSearch = imageView;
    }

    @Override
    public void onClick(View view) {
        // Closing keeps the typed text, so the field reopens with the last query.
        if (this.input.getVisibility() == View.VISIBLE) {
            this.input.setVisibility(View.GONE);
            this.title.setVisibility(View.VISIBLE);
            this.fragment.hideKeyboard(this.input);
            this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_search));
            return;
        }
        this.input.setVisibility(View.VISIBLE);
        this.input.setEnabled(true);
        this.input.setFocusable(true);
        this.fragment.toggleKeyboard(this.input);
        this.title.setVisibility(View.GONE);
        this.icSearch.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_close));
    }
}
