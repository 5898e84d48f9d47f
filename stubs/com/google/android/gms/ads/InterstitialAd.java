// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { loaded = AdRequest.served(context, listener); }

    public boolean isLoaded() { return loaded; }

    /**
     * Logs the show and calls onAdClosed at once, whereas the SDK reports closing only after the
     * user dismisses a full-screen ad.
     */
    public void show() {
        if (!loaded)
            return;
        Log.i("InterstitialAd", "interstitial of " + adUnitId + " shown");
        loaded = false;
        listener.onAdClosed();
    }
}
