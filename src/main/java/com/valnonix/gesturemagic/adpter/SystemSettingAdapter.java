/*
 * RecyclerView adapter over fixed setting strings, each holding a label and an icon text joined by
 * "@". Rows show both parts and send taps to the subclass's onItemClick. The array is held as
 * given, and the row count is its length.
 */
package com.valnonix.gesturemagic.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnonix.gesturemagic.R;

public abstract class SystemSettingAdapter extends RecyclerView.Adapter<SystemSettingAdapter.ViewHolder> {

    Activity activity;
    String[] items;

    public SystemSettingAdapter(Activity activity, String[] settingItems) {
        this.activity = activity;
        this.items = settingItems;
    }

    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // split("@") must yield at least two parts: "Wi-Fi@x" gives "Wi-Fi" and "x", while "Wi-Fi"
        // or "Wi-Fi@" gives one part, and s[1] then throws ArrayIndexOutOfBoundsException.
        String s[] = items[position].split("@");
        holder.tvAppName.setText(s[0]);
        holder.tvAppImage.setText(s[1]);
        // The listener carries this bind's position.
        holder.llMain.setOnClickListener(new SystemSettingClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_recyclerview_systemsetting, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    /**
     * Inner holder filled by ButterKnife.bind through SystemSettingAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAppName)
        TextView tvAppName;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tvAppIcon)
        TextView tvAppImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
