/*
 * RecyclerView adapter over PersonData entries that shows each contact's name and number and sends
 * row taps to the subclass's onItemClick. setPersons replaces the list and redraws all rows.
 */
package com.valnonix.gesturemagic.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.model.PersonData;

import java.util.ArrayList;

public abstract class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    Activity activity;

    ArrayList<PersonData> persons;

    public ContactAdapter(ArrayList<PersonData> persons, Activity activity) {
        this.persons = persons;
        this.activity = activity;
    }

    public void setPersons(ArrayList<PersonData> list) {
        this.persons = list;

        notifyDataSetChanged();
    }

    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        PersonData data = persons.get(position);
        holder.numberView.setText(data.getNumber());
        holder.nameView.setText(data.getName());

        // the divider is hidden only below the last contact
        if (position == persons.size() - 1) {
            // INVISIBLE keeps the divider's space; with three contacts, only position 2 hides it.
            holder.contactView.setVisibility(View.INVISIBLE);
        } else {
            // This reset is needed because holders are recycled: one that last showed the final
            // row would otherwise keep its divider hidden.
            holder.contactView.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on each bind so it carries the current position.
        holder.rootView.setOnClickListener(new ContactClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context rather than the stored activity.
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false));
    }
}
