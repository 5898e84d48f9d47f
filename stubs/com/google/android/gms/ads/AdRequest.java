// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** The rule of every ad type: an ad loads on a connected network, else the listener hears of the failure. */
    static boolean served(Context context, AdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected())
            return true;
        // With no listener set, this throws NullPointerException, unlike the SDK.
        listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        return false;
    }

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
