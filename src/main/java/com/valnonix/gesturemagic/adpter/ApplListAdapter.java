/*
 * RecyclerView adapter that shows Applist entries as rows with a name and an icon, and passes row
 * taps to the subclass through onItemClick. Filtering works by swapping in another list with
 * setFilteredApps. Binding, counting and click positions all read filteredApps, so the positions
 * handed to onItemClick index that list.
 */
package com.valnonix.gesturemagic.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.model.Applist;

import java.util.List;

public abstract class ApplListAdapter extends RecyclerView.Adapter<ApplListAdapter.ViewHolder> {

    Activity activity;
    private List<Applist> allApps;
    public List<Applist> filteredApps;

    public ApplListAdapter(Activity activity, List<Applist> items) {
        this.activity = activity;
        allApps = items;

        // filteredApps starts as the same list object as allApps, so every item shows until a
        // filter is set.
        filteredApps = items;

    }

    public void setFilteredApps(List<Applist> appListItems) {
        this.filteredApps = appListItems;
        // notifyDataSetChanged rebinds every visible row, which also replaces each row's click
        // listener with one holding the new position.
        notifyDataSetChanged();
    }

    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvAppName.setText(filteredApps.get(position).getName());
        holder.ivAppImage.setImageDrawable(filteredApps.get(position).getImage());
        Log.e("onBindViewHolder: ",  filteredApps.get(position).getPackageName());
        // A fresh listener per bind captures this position; for example, a row rebound from
        // position 4 to position 1 then reports 1.
        holder.llMain.setOnClickListener(new ApplListClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or to setFilteredApps makes this throw.
        return filteredApps.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_recyclerview_application, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    /**
     * Inner holder whose three fields are filled by ButterKnife.bind through the generated
     * ApplListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.tvAppName)
        TextView tvAppName;
        @BindView(R.id.ivAppIcon)
        ImageView ivAppImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
