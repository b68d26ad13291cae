/*
 * Checks that the privacy screen loads the bundled policy page into its web view. The shadow only
 * records the last URL asked for and loads nothing, so no network is touched.
 */
package com.valnonix.gesturemagic.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valnonix.gesturemagic.AppTestCase;
import com.valnonix.gesturemagic.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The test needs only the clean start from the base class.
 */
public class PrivacyPolicyActivityTest extends AppTestCase {

    /** The page shown is the first one under assets/privacy_policy. */
    @Test
    public void showsThePrivacyPolicyPageFromTheAssets() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.wbPrivacy);
        assertEquals("file:///android_asset/privacy_policy/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
    }
}
