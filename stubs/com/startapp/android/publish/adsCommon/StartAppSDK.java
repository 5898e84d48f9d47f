// Stand-in for the StartApp SDK; SnjaAds' StartApp id is blank, so it only compiles.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores its arguments and starts nothing, unlike the StartApp initializer.
     */
    public static void init(Context context, String appId, boolean returnAds) {}
}
