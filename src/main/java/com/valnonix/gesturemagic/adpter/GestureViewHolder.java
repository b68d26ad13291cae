/*
 * Caches the views of one gesture row so GestureAdapter can fill them without repeated lookups.
 */
package com.valnonix.gesturemagic.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.gesturemagic.R;

class GestureViewHolder extends RecyclerView.ViewHolder {

    ImageView iconView;
    TextView detailView;
    TextView activeView;
    LinearLayout containerView;
    LinearLayout mainLayout;

    public GestureViewHolder(View itemView) {
        super(itemView);
        // The ImageView uses id tvIcon, and containerView is llView, whose background
        // GestureAdapter switches; a missing id leaves a field null, and binding then throws.
        this.iconView = itemView.findViewById(R.id.tvIcon);
        this.mainLayout = itemView.findViewById(R.id.llmain);
        this.detailView = itemView.findViewById(R.id.tvDetail);
        this.activeView = itemView.findViewById(R.id.tvActiveOrNot);
        this.containerView = itemView.findViewById(R.id.llView);

    }

}
