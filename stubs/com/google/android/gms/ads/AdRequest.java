// Stand-in for Google Mobile Ads' AdRequest: there is no ad network here, so a request
// carries nothing and only exists to be passed to loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
