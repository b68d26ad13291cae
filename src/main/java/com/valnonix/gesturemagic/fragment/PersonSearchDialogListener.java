/*
 * Handles a tap on a contact row. It joins the contact's name and number with the type suffix,
 * opens the add-gesture screen with that string, and closes the dialog.
 */
package com.valnonix.gesturemagic.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.valnonix.gesturemagic.adpter.ContactAdapter;
import com.valnonix.gesturemagic.model.PersonData;

import java.util.ArrayList;

final class PersonSearchDialogListener extends ContactAdapter {
    final HomeFragment fragment;
    final Dialog dialog;
    final EditText input;
    final String type;

    PersonSearchDialogListener(HomeFragment homeFragment, ArrayList<PersonData> persons, Activity activity, EditText editText, String type, Dialog dialog) {
        super(persons, activity);
        this.fragment = homeFragment;
        this.input = editText;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // An empty search box means the rows come from persons, otherwise from personList. For
        // example, name "Ann", number "555", and type T yield "Ann#@555" followed by T.
        if (this.input.getText().toString().equals("")) {
            this.fragment.openAddGesture(this.fragment.persons.get(position).getName() + "#@" + this.fragment.persons.get(position).getNumber() + this.type);
        } else {
            this.fragment.openAddGesture(this.fragment.personList.get(position).getName() + "#@" + this.fragment.personList.get(position).getNumber() + this.type);
        }
        this.dialog.dismiss();
    }
}
