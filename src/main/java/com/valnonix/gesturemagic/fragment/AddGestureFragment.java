/*
 * Lets the user draw a gesture for a chosen action, pick its stroke colour and store it twice: as
 * a named Gesture in the file-backed GestureLibrary, and as a "#@"-joined entry in AppPreferences
 * under the same key. onViewCreated loads the library, then readArguments parses the "name"
 * argument into gestureName and position and sets the title. onGesturePerformed keeps the latest
 * drawing in gesture, each colour tile changes color and clears the overlay, and tvMenu calls
 * saveGesture. The saved flag splits saving into two stages: the first save hides the colour
 * picker and stays on screen, the second shows an interstitial and pops the fragment.
 */
package com.valnonix.gesturemagic.fragment;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.utils.AdHelper;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.view.CustomTextView;

public class AddGestureFragment extends DeviceAdminFragment implements GestureOverlayView.OnGesturePerformedListener {

    @BindView(R.id.gestures_overlay)
    GestureOverlayView gesturesOverlay;
    @BindView(R.id.rlWhite)
    RelativeLayout rlWhite;
    @BindView(R.id.rlYellow)
    RelativeLayout rlYellow;
    @BindView(R.id.ivYellowSelector)
    ImageView ivYellowSelector;
    @BindView(R.id.ivYellowdarkSelector)
    ImageView ivYellowdarkSelector;
    @BindView(R.id.llColorSelector)
    LinearLayout llColorSelector;
    @BindView(R.id.tvClear)
    CustomTextView tvClear;
    @BindView(R.id.rlPink)
    RelativeLayout rlPink;
    @BindView(R.id.ivGreenSelector)
    ImageView ivGreenSelector;
    @BindView(R.id.rlDot)
    RelativeLayout rlDot;
    @BindView(R.id.tvMenu)
    CustomTextView tvMenu;
    @BindView(R.id.ivWhiteSelector)
    ImageView ivWhiteSelector;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.ivPinkSelector)
    ImageView ivPinkSelector;
    @BindView(R.id.rlYellowDark)
    RelativeLayout rlYellowDark;
    @BindView(R.id.rlGreen)
    RelativeLayout rlGreen;
    /**
     * Latest drawing from onGesturePerformed. It is null until one is drawn and again after Clear,
     * and while it is null saveGesture does nothing.
     */
    Gesture gesture;

    private GestureLibrary library;
    int color;
    String actionName;
    int position;
    String rawName;
    String title;
    /**
     * False until the first successful save; saveGesture uses it to choose between staying on
     * screen and leaving.
     */
    boolean saved = false;
    String gestureName ="";

    String gestureEntry="";
    AppPreferences store;

    /**
     * Takes one visibility value per colour tile, so a caller can show the chosen tile's selector
     * and hide the other four in one call.
     */
    private void setSelectorVisibility(int pink, int yellowDark, int green, int yellow, int white) {
        ivPinkSelector.setVisibility(pink);
        ivYellowdarkSelector.setVisibility(yellowDark);
        ivGreenSelector.setVisibility(green);
        ivYellowSelector.setVisibility(yellow);
        ivWhiteSelector.setVisibility(white);
    }

    private void startFadeTimer() {
        GestureOverlayTimer timer = new GestureOverlayTimer(this, 1000L, 1000L);
        timer.start();
    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.fragment_add_gesture;
    }

    /**
     * Both stores are written on every save, and library.save() writes out the whole in-memory
     * library, which is why onViewCreated loads it first. Each call also runs buildEntry, so it
     * uses up a new "index" value even when the same gesture is saved again.
     */
    public void saveGesture() {
        if (gesture != null) {
            store.putString(gestureName,buildEntry());

            library.addGesture(gestureName, gesture);

            library.save();

            if (!saved) {
                // A zero fade offset plus clear(true) fades the current stroke out at once,
                // instead of after the ten-second offset set in onViewCreated.
                gesturesOverlay.setFadeOffset(0);
                llColorSelector.setVisibility(View.GONE);
                tvMenu.setText("e");
                saved = true;
                startFadeTimer();
                gesturesOverlay.clear(true);
            } else {
                AdHelper.showInterstitial();
                ((MainActivity) getActivity()).popTopFragment();
            }

        }
    }

    public void updateTitle() {
        switch (position) {
            case 1:
                actionName = "System Setting";
                break;
            case 2:
                actionName = "Call";
                break;
            case 3:
                actionName = "Message";
                break;
            case 4:
                actionName = "Application";
                break;
            case 5:
                actionName = "Lock Screen";
                break;
            case 6:
                actionName = "WhatsApp";
                break;
            case 7:
                actionName = "Browser";
                break;
            default:
                break;
        }
        // Keeps only the text before "%" and before any "#@"; for rawName " Home%5 " this gives
        // "Home".
        gestureName = rawName.trim().split("%")[0].split("#@")[0].trim();
        title = getString(R.string.drag_your_finger_to_create_gesture_for_lock_screen_below) + " " + gestureName.toUpperCase() + " BELOW";
        SpannableStringBuilder str = new SpannableStringBuilder(title);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
        // The offset 40 is fixed, so the bold black span covers the name only when the resource
        // string plus the following space is exactly 40 characters long. If the span end falls
        // past the end of the text, setSpan throws.
        str.setSpan(new StyleSpan(Typeface.BOLD), 40, gestureName.length()+40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(fcs, 40, gestureName.length()+40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(str);
        // Done after the title is built, so the suffix never shows on screen.
        gestureName = gestureName +"#@"+position;


    }

    /**
     * Needs the fragment arguments to hold "name" in the form text%number. A missing "%" or a
     * non-numeric part after it makes parsePosition throw.
     */
    public void readArguments() {

        rawName = getArguments().getString("name");
        parsePosition();

    }

    public void parsePosition(){

        // For "Home%5" the part after the first "%" is "5", so position becomes 5. updateTitle
        // then maps 1 to 7 to an actionName and leaves actionName unchanged for any other value.
        position = Integer.parseInt(rawName.trim().split("%")[1]);
        updateTitle();
    }

    public String buildEntry(){

        if(rawName.trim().split("%")[0].split("#@").length > 1){
           int index = store.getInt("index",0);
           gestureEntry =  rawName.trim().split("%")[0].split("#@")[1]+"#@"+position+"#@"+color+"#@"+"true"+"#@"+index;
            store.putInt("index",index+1);

        }else{
            int index = store.getInt("index",0);
            gestureEntry =  rawName.trim().split("%")[0].split("#@")[0]+"#@"+position+"#@"+color+"#@"+"true"+"#@"+index;
            store.putInt("index",index+1);
        }

        return gestureEntry;
    }

    /**
     * Uncertain strokes get the same colour, so a drawing looks the same whether or not the
     * overlay has recognised it as a gesture yet. The stored color is the value buildEntry writes.
     */
    public void setGestureColor(int color) {
        this.color = color;
        gesturesOverlay.setGestureColor(color);
        gesturesOverlay.setUncertainGestureColor(color);
    }



    @OnClick(R.id.tvClear)
    public void onViewClicked() {
        // The cleared gesture is dropped too, so a save right after Clear stores nothing.
        gesture = null;
        gesturesOverlay.setFadeOffset(0);
        startFadeTimer();
        gesturesOverlay.clear(true);
    }

    /**
     * Every colour tile runs the same steps: zero the fade offset, set the colour and its
     * selector, start the fade timer, then clear the stroke with animation. So changing colour
     * wipes the visible drawing, while the gesture field still keeps the last one.
     */
    @OnClick({R.id.rlPink, R.id.rlYellowDark, R.id.rlGreen, R.id.rlYellow, R.id.rlWhite, R.id.tvMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rlPink:
                gesturesOverlay.setFadeOffset(0);
                setSelectorVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                setGestureColor(getResources().getColor(R.color.pink));
                startFadeTimer();
                gesturesOverlay.clear(true);
                break;
            case R.id.rlYellowDark:
                gesturesOverlay.setFadeOffset(0);
                setGestureColor(getResources().getColor(R.color.yellow_dark));
                setSelectorVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                startFadeTimer();
                gesturesOverlay.clear(true);
                break;
            case R.id.rlGreen:
                gesturesOverlay.setFadeOffset(0);
                setGestureColor(getResources().getColor(R.color.green));
                setSelectorVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                startFadeTimer();
                gesturesOverlay.clear(true);
                break;
            case R.id.rlYellow:
                gesturesOverlay.setFadeOffset(0);
                setGestureColor(getResources().getColor(R.color.yellow_light));
                setSelectorVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                startFadeTimer();
                gesturesOverlay.clear(true);
                break;
            case R.id.rlWhite:
                gesturesOverlay.setFadeOffset(0);
                setGestureColor(getResources().getColor(R.color.white));
                setSelectorVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                startFadeTimer();
                gesturesOverlay.clear(true);
                break;
            case R.id.tvMenu:
                saveGesture();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Pink is the starting colour until a tile is tapped.
        setGestureColor(getResources().getColor(R.color.pink));

        // store must be set before any save, because saveGesture and buildEntry both use it.
        store = AppPreferences.getInstance(getContext());


        // The library is created only once per fragment instance and reused if the view is created
        // again.
        if (library == null) {
            library = GestureLibraries.fromFile(AppConstants.listsDir);
        }

        AdHelper.initInterstitial(getContext());

        // Loading first keeps gestures saved earlier, because the later save() writes whatever the
        // in-memory library holds.
        library.load();

        // Runs after the views are bound, because updateTitle writes to tvTitle.
        readArguments();

        gesturesOverlay.addOnGestureListener(new AddGestureOverlayListener(this));
        gesturesOverlay.addOnGesturePerformedListener(this);

        gesturesOverlay.setFadeEnabled(true);

        // 10 * 1000 ms, so a finished stroke stays visible for ten seconds before it fades.
        gesturesOverlay.setFadeOffset(10 * 1000);
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gestures) {

        // The gesture is kept whatever its length. clear(false) removes only the drawing, without
        // animation.
        gesture = gestures;


        overlay.clear(false);
        if (gesture.getLength() < 120.0f)

            overlay.clear(false);
    }
}
