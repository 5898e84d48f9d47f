// Stand-in for the StartApp SDK; SnjaAds' StartApp id is blank, so it only compiles.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {}

    /**
     * Shows nothing, unlike the StartApp call, which displays an ad.
     */
    public static void showAd(Context context) {}
}
