/*
 * Tests the gesture editor as reached from MainActivity's home page: openEditor opens it for a
 * target text, draw feeds a stroke to its overlay, and each test then checks what a tvMenu save
 * wrote to AppPreferences and to the gesture file at AppConstants.listsDir. A saved entry is keyed
 * name#@category, and its value is value#@category#@color#@active#@index. Saving the same name
 * again adds a sample under that key rather than a second home row. library() reloads the file on
 * each call, so its counts show what the last save wrote.
 */
package com.valnonix.gesturemagic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.SystemHelper;

import org.junit.Test;

public class AddGestureFragmentTest extends AppTestCase {

    /**
     * The editor is opened through HomeFragment. idle lets the fragment transaction commit before
     * the container is read; without it, findFragmentById could still return the home page.
     */
    private static AddGestureFragment openEditor(MainActivity activity, String target) {
        home(activity).openAddGesture(target);
        idle();
        return (AddGestureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * xy holds x,y pairs and needs an even count of at least two, or xy[1] or xy[i + 1] runs past
     * the end. The first pair is the DOWN, each later pair a MOVE, and the last pair is repeated
     * as the UP. With 20 values the moves fall 20 to 180 ms after the down, and the up comes at
     * 200 ms.
     */
    private static void draw(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + xy.length * 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private static GestureLibrary library() {
        GestureLibrary library = GestureLibraries.fromFile(AppConstants.listsDir);
        library.load();
        return library;
    }

    /** Draw, pick a colour, save and confirm: the gesture is stored and listed at home. */
    @Test
    public void drawingAndSavingAGestureListsItAtHome() {
        MainActivity activity = startMain();
        AddGestureFragment editor = openEditor(activity, "Mom#@555%2");
        CharSequence title = editor.tvTitle.getText();
        // The name part before #@ is shown upper-cased, and it is the only bold span in the title.
        assertEquals(activity.getString(R.string.drag_your_finger_to_create_gesture_for_lock_screen_below) + " MOM BELOW", title.toString());
        StyleSpan bold = ((Spanned) title).getSpans(0, title.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("MOM", title.subSequence(((Spanned) title).getSpanStart(bold), ((Spanned) title).getSpanEnd(bold)).toString());

        GestureOverlayView pad = editor.gesturesOverlay;
        // The stroke runs right along the top (120 px), diagonally back to the left (about 170
        // px), then right along the bottom (120 px). That is about 410 px of path, well past the
        // length check below.
        draw(pad, 20, 20, 60, 20, 100, 20, 140, 20, 100, 60, 60, 100, 20, 140, 60, 140, 100, 140, 140, 140);
        assertTrue(editor.gesture.getLength() >= 120);
        editor.rlGreen.performClick();
        idle();
        int green = activity.getResources().getColor(R.color.green);
        assertEquals(green, pad.getGestureColor());
        assertEquals(View.VISIBLE, editor.ivGreenSelector.getVisibility());
        assertEquals(View.GONE, editor.ivPinkSelector.getVisibility());

        editor.tvMenu.performClick();
        // Target Mom#@555%2 splits into name, value 555 and category 2. The key keeps name and
        // category; the value adds the picked colour, active true and index 0 for the first entry.
        assertEquals("555#@2#@" + green + "#@true#@0", AppPreferences.getInstance(activity).getString("Mom#@2", null));
        assertEquals(1, library().getGestures("Mom#@2").size());
        assertEquals(View.GONE, editor.llColorSelector.getVisibility());
        // After the pause a second save stores another sample under the same key, so the library
        // holds two while home lists one row.
        idleFor(1000);
        editor.tvMenu.performClick();
        assertEquals(2, library().getGestures("Mom#@2").size());

        HomeFragment home = home(activity);
        idle();
        assertEquals(1, home.rvRecyclerView.getAdapter().getItemCount());
        View row = home.rvRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mom\nCall", ((TextView) row.findViewById(R.id.tvDetail)).getText().toString());
    }

    /** A short stroke is dropped, clear wipes the pad, and saving with nothing drawn or after clear stores nothing. */
    @Test
    public void shortStrokesAndClearLeaveNothingToSave() {
        MainActivity activity = startMain();
        AddGestureFragment editor = openEditor(activity, "Wifi%1");
        // This stroke is only 80 px long, and the editor keeps no gesture for it. The save below
        // therefore writes neither a preference nor the gesture file.
        draw(editor.gesturesOverlay, 20, 20, 60, 20, 100, 20);
        assertNull(editor.gesture);
        editor.tvMenu.performClick();
        idle();
        assertNull(AppPreferences.getInstance(activity).getString("Wifi#@1", null));
        assertFalse(AppConstants.listsDir.exists());

        // A longer stroke, then clear: after the wait the overlay holds no gesture, and saving
        // still stores nothing.
        draw(editor.gesturesOverlay, 20, 20, 60, 20, 100, 20, 140, 20, 100, 60, 60, 100, 20, 140);
        editor.tvClear.performClick();
        idleFor(1000);
        assertNull(editor.gesturesOverlay.getGesture());
        editor.tvMenu.performClick();
        idle();
        assertNull(AppPreferences.getInstance(activity).getString("Wifi#@1", null));
    }

    /** Each target kind is stored as value#@category#@color#@active#@index and read back the same way. */
    @Test
    public void entriesAreStoredAndReadBackInOneForm() {
        MainActivity activity = startMain();
        int pink = activity.getResources().getColor(R.color.pink);
        AddGestureFragment editor = openEditor(activity, "Maps#@com.example.maps %4");
        // Setting editor.gesture directly skips drawing. No colour is picked, so the stored colour
        // is R.color.pink.
        editor.gesture = zigzag();
        editor.tvMenu.performClick();
        activity.onBackPressed();
        // A target without #@ uses its whole text before % as both name and value.
        editor = openEditor(activity, "http://a.com%7");
        editor.gesture = circle();
        editor.tvMenu.performClick();

        AppPreferences store = AppPreferences.getInstance(activity);
        assertEquals("com.example.maps #@4#@" + pink + "#@true#@0", store.getString("Maps#@4", null));
        // The second entry saved gets index 1, one past the first.
        assertEquals("http://a.com#@7#@" + pink + "#@true#@1", store.getString("http://a.com#@7", null));

        ItemData item = SystemHelper.loadItem("Maps#@4", activity);
        assertEquals("Maps#@4", item.getName());
        assertEquals("com.example.maps ", item.getValue());
        assertEquals(4, item.getCategoty());
        assertEquals(pink, item.getColor());
        assertTrue(item.isSelected());
        assertEquals(0, item.getIndex());
        item.setSelected(false);
        SystemHelper.saveItem(item, activity);
        assertFalse(SystemHelper.loadItem("Maps#@4", activity).isSelected());
        // A key never saved still loads an item, and it reads as not selected.
        assertFalse(SystemHelper.loadItem("Nobody#@2", activity).isSelected());
    }
}
