/*
 * Filters the contact list as text changes. An empty query puts the full persons list back in the
 * adapter. Otherwise the fragment's shared personList is rebuilt from the matches and given to the
 * adapter.
 */
package com.valnonix.gesturemagic.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnonix.gesturemagic.adpter.ContactAdapter;
import com.valnonix.gesturemagic.model.PersonData;

import java.util.Iterator;

final class PersonSearchTextWatcher implements TextWatcher {
    final HomeFragment fragment;
    final ContactAdapter adapter;

    PersonSearchTextWatcher(HomeFragment homeFragment, ContactAdapter contactAdapter) {
        this.fragment = homeFragment;
        this.adapter = contactAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.toString().equals("")) {
            this.adapter.setPersons(this.fragment.persons);
            return;
        }
        // Emptied first so every keystroke starts a fresh set of matches instead of adding to the
        // last one.
        this.fragment.personList.clear();
        Iterator<PersonData> it = this.fragment.persons.iterator();
        while (it.hasNext()) {
            PersonData personData = it.next();
            // Names are matched by case-insensitive substring. For example, "an" matches "Ann" and
            // "Dan" but not "Bob".
            if (personData.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                this.fragment.personList.add(personData);
            } else {
                this.fragment.personList.remove(personData);
            }
        }
        this.adapter.setPersons(this.fragment.personList);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
