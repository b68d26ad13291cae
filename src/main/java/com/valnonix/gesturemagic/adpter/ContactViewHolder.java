/*
 * Holds a contact row's views, looked up once when the holder is created so ContactAdapter can
 * fill them on every bind.
 */
package com.valnonix.gesturemagic.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

public class ContactViewHolder extends RecyclerView.ViewHolder{

    public View rootView;
    public TextView nameView;
    public TextView numberView;
    public View contactView;

    public ContactViewHolder(View itemView) {
        super(itemView);
        // rootView is the whole row and receives the click listener; contactView is the divider
        // whose visibility ContactAdapter toggles.
        this.rootView = itemView;

        this.nameView = itemView.findViewById(R.id.tvName);
        this.numberView = itemView.findViewById(R.id.tvNumber);
        this.contactView = itemView.findViewById(R.id.viewContact);
    }
}
