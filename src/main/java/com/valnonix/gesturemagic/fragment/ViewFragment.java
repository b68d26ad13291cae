/*
 * Shows every drawing stored under one gesture name, each rendered as a bitmap row in a container.
 * onCreateView binds the views. onViewCreated then loads the gesture library from
 * AppConstants.listsDir, reads the "name" and "color" arguments, takes that name's gestures in
 * reversed order and inflates one image row per gesture. onDestroyView releases the binding.
 */
package com.valnonix.gesturemagic.fragment;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class ViewFragment extends DeviceAdminFragment {
    ArrayList<Gesture> gestures;
    /**
     * Binding handle created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder3;

    String gestureName;
    private GestureLibrary gestureLibrary;
    int color;

    @BindView(R.id.llImageView)
    LinearLayout llImageView;


    private void  readArguments()
    {
        // The caller must set arguments; a missing key gives null for the name and 0 for the
        // color.
        Bundle arguments = getArguments();
        gestureName = arguments.getString("name");
        color = arguments.getInt("color");
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder3.unbind();

    }

    private void loadGestures()
    {
        // The library object is created once and reused when the view is rebuilt, but load() runs
        // each time, so gestures saved since then are picked up.
        if (gestureLibrary == null)
            gestureLibrary = GestureLibraries.fromFile(AppConstants.listsDir);

        gestureLibrary.load();
        readArguments();
        gestures = gestureLibrary.
                getGestures(gestureName);
        // Reverses the list in place, so rows appear in the opposite of the library's stored
        // order.
        Collections.reverse(gestures);
        addGestureViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadGestures();
    }

    private void addGestureViews() {
        for (int i = 0; i < gestures.size(); i++) {
            View item = getActivity().getLayoutInflater().inflate(R.layout.item_views, llImageView, false);
            ImageView imageView = item.findViewById(R.id.ivView);
            // Each gesture is drawn at 200 by 200 pixels with a 30-pixel inset, using the color
            // from the arguments.
            imageView.setImageBitmap(gestures.get(i).toBitmap(200, 200, 30, color));
            llImageView.addView(item);
        }
    }
}
