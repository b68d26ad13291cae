/*
 * Tests HomeFragment's list of saved gestures and its arc menu of six shortcuts. Each shortcut
 * leads through a dialog, a permission request or a device-admin request to the gesture editor.
 * Entries are written with saveGesture before startMain. The helpers read rows by adapter
 * position, answer the latest permission request, register launchable packages, and read the name
 * argument the editor received. That argument is checked as name#@value%category or text%category,
 * and the category after % differs per shortcut, for example 4 for an application and 7 for a URL
 * or word.
 */
package com.valnonix.gesturemagic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.RadioButton;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.activities.MainActivity;
import com.valnonix.gesturemagic.preferences.AppPreferences;
import com.valnonix.gesturemagic.utils.AppConstants;
import com.valnonix.gesturemagic.utils.view.CustomEditText;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

public class HomeFragmentTest extends AppTestCase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws NullPointerException unless the list has bound that row.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads tvAppName at every adapter position, so every row must be laid out (see row).
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.tvAppName));
        }
        return names;
    }

    /**
     * Idles first so a pending fragment transaction commits, then returns the view of whichever
     * fragment fills container_body.
     */
    private static View currentPage(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    @Test
    public void noGesturesShowsTheMessage() {
        HomeFragment home = home(startMain());
        assertEquals(View.VISIBLE, home.tvMessage.getVisibility());
        assertEquals(0, home.rvRecyclerView.getAdapter().getItemCount());
    }

    /** Saved gestures in index order with name, kind and state; a tap toggles and stores. */
    @Test
    public void listsSavedGesturesAndATapTogglesThem() {
        saveGesture("Mom#@2", "555#@2#@-65536#@true#@1", zigzag());
        saveGesture("http://a.com#@7", "http://a.com#@7#@-16711936#@false#@0", circle());
        HomeFragment home = home(startMain());
        RecyclerView list = home.rvRecyclerView;
        assertEquals(View.GONE, home.tvMessage.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow the stored index, not the save order, so the URL entry with index 0 comes
        // first. A URL entry's detail is its name alone, while the category 2 entry shows its name
        // over Call.
        assertEquals("http://a.com", text(row(list, 0), R.id.tvDetail));
        assertEquals("INACTIVE", text(row(list, 0), R.id.tvActiveOrNot));
        assertEquals("Mom\nCall", text(row(list, 1), R.id.tvDetail));
        assertEquals("ACTIVE", text(row(list, 1), R.id.tvActiveOrNot));
        assertNotNull(((android.widget.ImageView) row(list, 1).findViewById(R.id.tvIcon)).getDrawable());

        // Tapping the icon flips the active flag and rewrites only the active field of the stored
        // value.
        row(list, 1).findViewById(R.id.tvIcon).performClick();
        idle();
        assertEquals("INACTIVE", text(row(list, 1), R.id.tvActiveOrNot));
        assertEquals("555#@2#@-65536#@false#@1", AppPreferences.getInstance(app).getString("Mom#@2", null));
    }

    /** The long-press popup: View shows every stored sample, Delete removes the gesture. */
    @Test
    public void longPressViewsAndDeletesAGesture() {
        saveGesture("Mom#@3", "555#@3#@-65536#@true#@0", zigzag());
        MainActivity activity = startMain();
        HomeFragment home = home(activity);
        row(home.rvRecyclerView, 0).findViewById(R.id.tvIcon).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Category 3 shows as Message on the detail line.
        assertEquals("Mom\nMessage", text(row(home.rvRecyclerView, 0), R.id.tvDetail));

        // Menu item 1 opens the viewing page, and item 0 below deletes. currentPage idles so the
        // page has replaced home before its image row is counted.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        View page = currentPage(activity);
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.llImageView)).getChildCount());

        activity.onBackPressed();
        // Back brings up a new home fragment instance, so it is looked up again instead of reusing
        // the old reference.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        idle();
        row(home.rvRecyclerView, 0).findViewById(R.id.tvIcon).performLongClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(0, home.rvRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.tvMessage.getVisibility());
        GestureLibrary library = GestureLibraries.fromFile(AppConstants.listsDir);
        library.load();
        // Delete empties both the row list and the gesture file, and the empty-list message shows
        // again.
        assertTrue(library.getGestureEntries().isEmpty());
    }

    /** tvMenu opens the six shortcuts on their arc and closes them; touching the page closes them too, and one tap reopens them. */
    @Test
    public void theArcMenuOpensAndCloses() {
        HomeFragment home = home(startMain());
        home.tvMenu.performClick();
        // The wait lets the opening animation finish before child positions are read.
        idleFor(500);
        assertTrue(home.isMenuOpen());
        assertEquals("f", home.tvMenu.getText().toString());
        assertEquals(6, home.arcLayout.getChildCount());
        View first = home.arcLayout.getChildAt(0), last = home.arcLayout.getChildAt(5);
        // Child 0 lies left of child 5 and child 2 sits above child 0, which shows an arc. A zero
        // translation means the animation ended in place.
        assertTrue(first.getLeft() < last.getLeft());
        assertTrue(home.arcLayout.getChildAt(2).getTop() < first.getTop());
        assertEquals(0f, first.getTranslationX(), 0.01f);

        home.tvMenu.performClick();
        idleFor(500);
        assertFalse(home.isMenuOpen());
        assertEquals("c", home.tvMenu.getText().toString());

        home.tvMenu.performClick();
        idleFor(500);
        // A DOWN anywhere on rlMain closes the open menu.
        home.rlMain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(500);
        assertFalse(home.isMenuOpen());
        home.tvMenu.performClick();
        idleFor(500);
        assertTrue(home.isMenuOpen());
    }

    /** Opens the arc menu and taps one of its shortcuts. */
    private static void shortcut(HomeFragment home, int id) {
        home.tvMenu.performClick();
        idleFor(500);
        home.getView().findViewById(id).performClick();
    }

    /**
     * Idles so the dialog's list is filled before it is read.
     */
    private static RecyclerView dialogList(Dialog dialog) {
        idle();
        return (RecyclerView) dialog.findViewById(R.id.rvContactList);
    }

    private static String editorTarget(MainActivity activity) {
        idle();
        AddGestureFragment editor = (AddGestureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        return editor.getArguments().getString("name");
    }

    /**
     * When granting, grant() is called and results keep their initial zeros, and zero is
     * PackageManager.PERMISSION_GRANTED. When refusing, every slot is filled with
     * PERMISSION_DENIED. In both cases the answer reaches the activity under the request's own
     * code.
     */
    private void answerPermissions(MainActivity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            grant(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Registers an installed package with a label and one activity, package.Main, that accepts
     * ACTION_MAIN, so a query for main-action activities finds it.
     */
    private void install(String label, String packageName) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN));
    }

    /** Installed apps load behind a progress dialog into a name-ordered list that the search filters. */
    @Test
    public void pickingAnApplicationOpensTheEditor() {
        install("Maps", "com.example.maps");
        install("Abacus", "com.example.abacus");
        install("Calendar", "com.example.calendar");
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llApplication);
        // Right after the tap only a progress dialog shows. idle lets the loading finish, and the
        // list dialog then becomes the latest.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialogList(dialog);
        List<String> names = names(list);
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        // Other packages may be installed, so only inclusion is checked. The order check still
        // covers every row, in natural String order.
        assertTrue(names.containsAll(Arrays.asList("Abacus", "Calendar", "Maps")));
        assertEquals(sorted, names);

        dialog.findViewById(R.id.ivSearch).performClick();
        ((EditText) dialog.findViewById(R.id.edtSearch)).setText("CAL");
        assertEquals(1, list.getAdapter().getItemCount());
        idle();
        row(list, 0).performClick();
        assertFalse(dialog.isShowing());
        // An app target is label#@package followed by a space and category 4, and picking it
        // closes the dialog.
        assertEquals("Calendar#@com.example.calendar %4", editorTarget(activity));
    }

    /**
     * Answers every query with the same two name-number rows in this order, ignoring selection and
     * sort order. The MatrixCursor is built on the caller's projection, so that projection must
     * have exactly two columns, or addRow throws IllegalArgumentException. The other operations
     * change nothing.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "555"});
            cursor.addRow(new Object[]{"Bob", "777"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Call asks for the contacts permission; granting it goes straight on to the searchable contact list. */
    @Test
    public void grantingContactsShowsTheContactListAndAPickOpensTheEditor() {
        // Registers the provider under the contacts authority, so the app's contact query reaches
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llCall);
        // The request must match the fragment's contactPermissions exactly, in the same order.
        assertEquals(Arrays.asList(home(activity).contactPermissions),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        answerPermissions(activity, true);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialogList(dialog);
        assertEquals("Contact", ((TextView) dialog.findViewById(R.id.tvTital)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", text(row(list, 0), R.id.tvName));
        assertEquals("555", text(row(list, 0), R.id.tvNumber));

        dialog.findViewById(R.id.ivSearch).performClick();
        ((EditText) dialog.findViewById(R.id.edtSearch)).setText("bo");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals("Bob#@777%2", editorTarget(activity));
    }

    /** Refusing the contacts permission leaves the home page as it is. */
    @Test
    public void refusingContactsShowsNoList() {
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llMessage);
        // Kept so the test can show that a refusal opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        answerPermissions(activity, false);
        idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);
    }

    /** The URL dialog rejects empty and malformed input, adds http:// and takes words as they are. */
    @Test
    public void theUrlDialogChecksItsInput() {
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llInternet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.edtAddUrl);
        assertTrue(input instanceof CustomEditText);
        // The URL field is the app's CustomEditText, with its asset font applied.
        assertEquals(Typeface.createFromAsset(app.getAssets(), "fonts/Novecentosanswide_Normal.otf"), input.getTypeface());
        View next = dialog.findViewById(R.id.tvSearch);
        next.performClick();
        // Empty input fails first, and typing clears the error before the next check.
        assertEquals("Please add url", input.getError().toString());
        input.setText("not a url");
        assertNull(input.getError());
        next.performClick();
        assertEquals("Please add specific url", input.getError().toString());
        input.setText("example.com/Path?Q=A");
        next.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://example.com/Path?Q=A%7", editorTarget(activity));

        activity.onBackPressed();
        idle();
        shortcut(home(activity), R.id.llInternet);
        dialog = ShadowDialog.getLatestDialog();
        input = (EditText) dialog.findViewById(R.id.edtAddUrl);
        ((RadioButton) dialog.findViewById(R.id.rbWord)).setChecked(true);
        assertEquals(activity.getString(R.string.type_or_paste_word), input.getHint().toString());
        input.setText("cats");
        dialog.findViewById(R.id.tvSearch).performClick();
        assertEquals("cats%7", editorTarget(activity));
    }

    /** Lock without device admin leads to the admin request; granting it opens the editor, as does Lock with admin. */
    @Test
    public void lockNeedsDeviceAdmin() {
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llLock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without admin, the shortcut shows a confirm dialog, and yes starts the system admin
        // request for the app's receiver.
        dialog.findViewById(R.id.tvYes).performClick();
        Intent request = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName admin = request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The admin is made active before the result arrives, and the editor then opens with the
        // target lock, a space and category 5.
        shadowOf(policy).setActiveAdmin(admin);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("lock %5", editorTarget(activity));

        activity.onBackPressed();
        idle();
        // With the admin already active, the shortcut goes straight to the editor without the
        // confirm dialog.
        shortcut(home(activity), R.id.llLock);
        assertEquals("lock %5", editorTarget(activity));
    }

    /** System Setting asks for its permissions, then lists Wifi, Bluetooth, Location and Torch. */
    @Test
    public void pickingASystemSettingOpensTheEditor() {
        MainActivity activity = startMain();
        shortcut(home(activity), R.id.llSystemSetting);
        answerPermissions(activity, true);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialogList(dialog);
        List<String> names = names(list);
        // The settings list has a fixed order, so position 3 is Torch, sent as category 1 with no
        // #@ part.
        assertEquals(Arrays.asList("Wifi", "Bluetooth", "Location", "Torch"), names);
        row(list, 3).performClick();
        assertEquals("Torch%1", editorTarget(activity));
    }
}
