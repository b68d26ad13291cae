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

        // The row layout must use CustomTextView for tvTitle and tvIcon, or these lookups throw.
        title = itemView.findViewById(R.id.tvTitle);
        icon = itemView.findViewById(R.id.tvIcon);
    }

}
