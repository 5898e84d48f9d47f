/*
 * Shows AdMob and StartApp ads. The constructor sets up the SDKs and preloads an interstitial,
 * banner() fills a container with an AdView, show() displays a fullscreen ad at most once per
 * interval, and admob_native() loads a batch of native ads and hands them to a callback. show()
 * rate-limits through last_showing, which is also written to the "adstimer" preferences under the
 * key "ads". The interstitial is created only in restart(), and show() uses it whenever the
 * fullscreen id is non-blank.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {
    // Ad unit ids; an empty (or blank) id disables the corresponding ad type
    private static final String ads_admob_fullscreen = "ca-app-pub-0000000000000000/0000000001";
    private static final String ads_admob_banner = "ca-app-pub-0000000000000000/0000000002";
    private static final String ads_admob_native = "ca-app-pub-0000000000000000/0000000003";
    private static final String ads_startapp = " ";

    Context context;
    SharedPreferences sp;
    /**
     * Time of the last fullscreen ad, in epoch milliseconds, compared against INTERVAL in show().
     */
    private long last_showing;
    /**
     * Minimum gap between fullscreen ads, in seconds.
     */
    private int INTERVAL;

    public SnjaAds(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = sp.getLong("ads", new Date().getTime());

        INTERVAL = 10;

         // A fixed past time replaces the stored value, so the first show() call after
         // construction always passes the interval check.
         last_showing = new Date("01/01/2018").getTime();
        sp.edit().putLong("ads", last_showing).apply();

        MobileAds.initialize(context);
        if (!ads_admob_fullscreen.trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ads_admob_fullscreen);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close keeps an ad ready for the next show() call.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (!ads_startapp.trim().isEmpty()) {
            StartAppSDK.init(context, ads_startapp, false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(ViewGroup container) {
        banner(container, AdSize.SMART_BANNER);
    }


    /**
     * Any AdView already in the container is destroyed before the views are removed, so at most
     * one banner from this method lives there.
     */
    public void banner(final ViewGroup container, AdSize size) {
        if (ads_admob_banner.trim().isEmpty())
            return;
        for (int i = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i) instanceof AdView)
                ((AdView) container.getChildAt(i)).destroy();
        container.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdUnitId(ads_admob_banner);
        adView.setAdSize(size);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On a failed load the banner is destroyed and the container emptied, leaving no
                // blank ad slot.
                adView.destroy();
                container.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());

    }

    InterstitialAd interstitialAd;

    public void show() {
        Date date = new Date();
        long diff = date.getTime() - last_showing;
        // Integer division truncates: with INTERVAL 10, a gap of 10999 ms gives 10 and shows
        // nothing, while 11000 ms gives 11 and shows an ad.
        if (diff / 1000 > INTERVAL) {
            last_showing = date.getTime();
            // The timestamp is updated before any ad is tried, so the interval restarts even when
            // no ad is ready.
            sp.edit().putLong("ads", last_showing).apply();
            boolean im_first = true;
            if (!ads_admob_fullscreen.trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    im_first = false;
                }
                // A new load is requested whether or not an ad was shown, to have one ready for
                // the next call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // StartApp is only a fallback when no AdMob interstitial was shown
            if (!ads_startapp.trim().isEmpty()) {
                if (im_first)
                    StartAppAd.showAd(context);
            }
        }
    }

    public void admob_native(int counts, final NativeAdListener listener) {
        if (ads_admob_native.trim().isEmpty())
            return;

        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader adLoader = new AdLoader.Builder(context, ads_admob_native).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                natives.add(unifiedNativeAd);
                // The callback fires once the number of loaded ads reaches the requested count.
                if (natives.size() == counts) {
                    listener.onNativeAds(natives);
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On a load failure the listener receives whatever ads arrived so far, possibly
                // none.
                listener.onNativeAds(natives);
            }
        }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), counts);

    }


    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> natives);
    }
}
