/*
 * Shows the navigation drawer. onCreate loads the labels from a string array into a static field,
 * and onViewCreated pairs them by index with fixed icon strings into NavDrawerItem objects for a
 * RecyclerView, then adds touch listeners to the header and the list. setUp must be called with
 * the drawer view's id and the DrawerLayout before openDrawer or closeDrawer, since both use the
 * fields it sets.
 */
package com.valnonix.gesturemagic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.adpter.NavDrawerAdapter;
import com.valnonix.gesturemagic.model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends DeviceAdminFragment {


    /**
     * Static, so every instance shares the array loaded by the most recent onCreate; it is null
     * until then.
     */
    private static String labels[] = null;
    private static String icons[] = {"H", "n", "k", "p", "o"};
    private RecyclerView drawerList;
    private NavDrawerAdapter adapter;
    View drawerView;
    DrawerLayout drawerLayout;
    RelativeLayout headerLayout;
    ItemMenuCallback callback;


    /**
     * Requires labels to be loaded and icons to have at least as many entries as labels. icons
     * holds five entries, so a sixth label would index past its end.
     */
    public static List<NavDrawerItem> createNavItems() {
        List<NavDrawerItem> navDrawerItems = new ArrayList<>();

        for (int i = 0; i < labels.length; i++) {
            NavDrawerItem navDrawerItem = new NavDrawerItem();
            navDrawerItem.setTitle(labels[i]);
            navDrawerItem.setIcon(icons[i]);
            navDrawerItems.add(navDrawerItem);
        }
        return navDrawerItems;
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_navigation_drawer;
    }


    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The drawer view is looked up in the activity, so the fragment must already be attached.
        this.drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
    }

    public void setCallback(ItemMenuCallback itemMenuCallback) {
        callback = itemMenuCallback;
    }


    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    public void openDrawer() {

        drawerLayout.openDrawer(drawerView);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerList = view.findViewById(R.id.drawerList);
        // createNavItems reads labels, which onCreate filled in before the view was created.
        adapter = new NavDrawerAdapter(getActivity(), createNavItems());

        headerLayout = view.findViewById(R.id.navigationHader);
        headerLayout.setOnTouchListener(new DrawerTouchListener(this));
        drawerList.setAdapter(adapter);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Setting click listener
        drawerList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), drawerList, new DrawerItemListener(this)));

    }
}
