/*
 * Loads ads through the ads library. One static interstitial is shared: initInterstitial creates
 * it and starts its load, and showInterstitial shows it only once loaded. A call before init, or
 * before the load ends, does nothing. Each banner is hidden until its own load callback reveals
 * it.
 */
package com.valnonix.gesturemagic.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.valnonix.gesturemagic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    private static InterstitialAd interstitialAd;

    public static void initInterstitial(Context context) {
        // Each call replaces the earlier interstitial, dropping any ad it had already loaded.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intestial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The container stays hidden until the banner has an ad to show.
     */
    public static void showBannerAd(final RelativeLayout container, AdView adView) {
        // If the load fails, onAdLoaded never runs and the container stays gone.
        container.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
