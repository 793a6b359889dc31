// Stand-in for the ad network (Google Mobile Ads InterstitialAd): no network; loadAd marks the ad
// loaded, show displays nothing but logs, under tag "InterstitialAd".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(TAG, "loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad once; a new loadAd is needed for the next one.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "shown");
        }
    }
}
