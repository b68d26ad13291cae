/*
 * Shows the first file listed in the privacy_policy assets folder in a WebView that starts zoomed
 * out to the page width. On a back press it shows an AdHelper interstitial before finishing. The
 * interstitial is prepared in onCreate so that it may be ready by the time back is pressed.
 */
package com.valnonix.gesturemagic.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import com.valnonix.gesturemagic.R;
import com.valnonix.gesturemagic.utils.AdHelper;

import java.io.IOException;

public class PrivacyPolicyActivity extends BaseActivity {
    WebView webView;
    String assetFolder = "privacy_policy";
    String  pathSeparator ="/";
    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.initInterstitial(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window =getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.gray_dark));
        }
        webView = (WebView) findViewById(R.id.wbPrivacy);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A scale of 1, together with overview mode and a wide viewport, opens the page at the
        // smallest scale so that it fits the width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        try {
            String[] assetArray = getAssets().list(assetFolder);
            if (!TextUtils.isEmpty(assetArray[0])){
                webView.loadUrl("file:///android_asset"+pathSeparator+assetFolder+pathSeparator+ assetArray[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is requested before super.onBackPressed finishes the activity.
        AdHelper.showInterstitial();
        super.onBackPressed();
    }
}
