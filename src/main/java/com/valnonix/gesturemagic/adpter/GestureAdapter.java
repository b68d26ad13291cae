/*
 * RecyclerView adapter for saved gestures. Each row shows the gesture as an image, its label with
 * a Call or Message suffix, and an ACTIVE or INACTIVE state with a matching background. A tap on
 * the image toggles and saves the item's state, then calls the abstract onItemClick; a long press
 * goes to the OnItemActionListener passed in.
 */
package com.valnonix.gesturemagic.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.utils.SystemHelper;

import java.util.List;

public abstract class GestureAdapter extends RecyclerView.Adapter<GestureViewHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * Read by GestureLongClickListener, so it must be non-null for long presses to work.
     */
    OnItemActionListener listener;
    boolean selectionEnabled = false;
    private List<ItemData> items;

    public GestureAdapter(Context context, List<ItemData> items, OnItemActionListener listener) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GestureViewHolder holder, int position) {

        ItemData data = items.get(position);
        // category 2 is a call, category 3 a message
        if (data.getCategoty() == 2) {
            // Only the text before the first "#@" is shown: "Mom#@555" with category 2 displays
            // "Mom" and "Call" on two lines, and a name without "#@" is shown whole.
            holder.detailView.setText(items.get(position).getName().split("#@")[0] + "\nCall");
        } else if (data.getCategoty() == 3) {
            holder.detailView.setText(items.get(position).getName().split("#@")[0] + "\nMessage");
        } else {
            holder.detailView.setText(items.get(position).getName().split("#@")[0]);
        }

        // The gesture's bitmap, drawn in the item's colour, is copied by SystemHelper.copyBitmap
        // into ARGB_4444 before display.
        Bitmap iconBitmap = SystemHelper.copyBitmap(items.get(position).getGesture().toBitmap(300, 300, 50, data.getColor()), Bitmap.Config.ARGB_4444);

        // Both branches set the text and the background, since recycled holders keep the previous
        // row's state.
        if (data.isSelected()) {
            holder.activeView.setText("ACTIVE");
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.homeselectedbackground));
        } else {
            holder.activeView.setText("INACTIVE");
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.homeunselectedbackground));
        }

        holder.iconView.setImageBitmap(iconBitmap);
        // New listeners are created on each bind; the click one also gets data so it can flip that
        // item's own selection.
        holder.iconView.setOnClickListener(new GestureClickListener(this, data, position));
        holder.iconView.setOnLongClickListener(new GestureLongClickListener(this, position));
    }

    public abstract void onItemClick(int position, View view);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GestureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_recycleview_gesture, parent, false);
        return new GestureViewHolder(view);

    }
}
