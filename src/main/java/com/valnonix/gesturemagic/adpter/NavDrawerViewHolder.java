package com.valnonix.gesturemagic.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

class NavDrawerViewHolder extends RecyclerView.ViewHolder
{

    CustomTextView title, icon;
    final NavDrawerAdapter adapter;

    public NavDrawerViewHolder(NavDrawerAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Both casts require the row layout to use CustomTextView for tvTitle and tvIcon, or they
        // throw.
        title = (CustomTextView) itemView.findViewById(R.id.tvTitle);
        icon = (CustomTextView) itemView.findViewById(R.id.tvIcon);
    }

}
