// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { AdRequest.served(getContext(), listener); }

    /**
     * Only logs under the tag AdView, unlike the SDK, which releases the view's ad.
     */
    public void destroy() { Log.i("AdView", "destroyed"); }
}
