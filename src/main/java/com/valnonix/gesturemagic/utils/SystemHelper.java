/*
 * Gathers system helpers. loadItem and saveItem keep an item in preferences as one delimited
 * string under its name, each reading the format the other writes. The rest read phone contacts,
 * tell web addresses from other text, start browser, search, store, share and app-settings
 * screens, and flip Wi-Fi or Bluetooth.
 */
package com.valnonix.gesturemagic.utils;

import android.app.Activity;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Patterns;

import com.valnonix.gesturemagic.model.ItemData;
import com.valnonix.gesturemagic.model.PersonData;
import com.valnonix.gesturemagic.preferences.AppPreferences;

import java.util.ArrayList;

public class SystemHelper {

    /**
     * Reads the entry that AddGestureFragment.buildEntry stored under name, in the form
     * value#@category#@color#@selected#@index. A name with no entry gives an inactive item.
     */
    public static ItemData loadItem(String name, Context context) {
        ItemData item = new ItemData();
        item.setName(name);
        // The preference key is the item's name itself.
        String entry = AppPreferences.getInstance(context).getString(name, null);
        if (entry == null) {
            return item;
        }
        // The split takes "#@" as a regex. An entry like "call#@2#@-65536#@true#@3" gives value
        // "call", category 2, colour -65536, selected true and index 3. Fewer than five parts or a
        // non-number throws, and a value containing "#@" moves every later field.
        String[] parts = entry.split("#@");
        item.setValue(parts[0]);
        item.setCategoty(Integer.parseInt(parts[1]));
        item.setColor(Integer.parseInt(parts[2]));
        // Anything but "true", in any case, reads as false.
        item.setSelected(Boolean.parseBoolean(parts[3]));
        item.setIndex(Integer.parseInt(parts[4]));
        return item;
    }

    public static ItemData loadItemWithGesture(String name, Context context, Gesture gesture) {
        // The gesture is never written to preferences; it is attached only to this in-memory item.
        ItemData item = loadItem(name, context);
        item.setGesture(gesture);
        return item;
    }

    public static void saveItem(ItemData item, Context context) {
        // Fields are written in the order loadItem reads them. A null value is written as the text
        // "null" and comes back as that string.
        AppPreferences.getInstance(context).putString(item.getName(), item.getValue() + "#@" + item.getCategoty()
                + "#@" + item.getColor() + "#@" + item.isSelected() + "#@" + item.getIndex());
    }

    public static Bitmap copyBitmap(Bitmap bitmap, Bitmap.Config config) {
        // Returns a new mutable bitmap and leaves the source untouched.
        return bitmap.copy(config, true);
    }

    public static boolean isWebUrl(String text) {
        // Leading and trailing spaces are ignored, but the whole remaining text must match, not
        // just part of it.
        return Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static ArrayList<PersonData> readPhoneContacts(Activity activity) {
        ArrayList<PersonData> persons = new ArrayList<>();
        // Each phone row is one number, so a contact with two numbers appears twice. The rows are
        // sorted by display name, A to Z.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // If the query returns no cursor, the list comes back empty.
        if (cursor == null) {
            return persons;
        }
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection: 0 is the name and 1 is the
            // number.
            persons.add(new PersonData(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return persons;
    }

    /**
     * Opens a web address in the browser and searches the web for anything else, such as a word.
     */
    public static void openUrl(Context context, String text) {
        Intent intent;
        if (isWebUrl(text) && Uri.parse(text).getScheme() != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        } else {
            intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text);
        }
        // The new-task flag lets a non-activity context start the screen. If no app handles the
        // intent, startActivity throws here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Switches Wi-Fi on, or off when it is on.
     */
    public static void enableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
    }

    /**
     * Switches Bluetooth on, or off when it is on. A device without Bluetooth is left alone.
     */
    public static void enableBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth.
        if (adapter == null) {
            return;
        }
        if (adapter.isEnabled()) {
            adapter.disable();
        } else {
            adapter.enable();
        }
    }

    public static void openAppInMarket(Activity activity) {
        try {
            // Tries the store app's own details URI first.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Used when no installed app handles the store URI; falls back to the store's web
            // page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store web address is shared as plain text through a chooser.
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void openAppSettings(Activity activity, String packageName) {
        // The package URI picks which app's details page opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
    }

    private static String storeLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
}
