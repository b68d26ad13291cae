// Stand-in for Google Mobile Ads' AdListener: there is no ad network here, so only the
// callbacks the app overrides are kept, each doing nothing by default.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
