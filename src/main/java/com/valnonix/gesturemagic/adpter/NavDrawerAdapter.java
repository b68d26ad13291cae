/*
 * RecyclerView adapter for the navigation drawer: each row gets a NavDrawerItem's title and icon
 * text in CustomTextView widgets, and the first row's icon uses the home.ttf font.
 */
package com.valnonix.gesturemagic.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerViewHolder> {

    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor argument.
     */
    List<NavDrawerItem> items = Collections.emptyList();

    private Context context;

    public NavDrawerAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NavDrawerViewHolder holder, int position) {

        NavDrawerItem current = items.get(position);
        holder.title.setText(current.getTitle());

        if (position == 0) {
            // setTextFont is applied only for position 0, before the icon text is set.
            holder.icon.setTextFont("home.ttf");
        }

        holder.icon.setText(current.getIcon());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NavDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        // The holder receives this adapter along with the inflated row view.
        NavDrawerViewHolder holder = new NavDrawerViewHolder(this,view);
        return holder;

    }

}
