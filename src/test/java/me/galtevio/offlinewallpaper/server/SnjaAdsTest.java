/*
 * Checks how SnjaAds times and shows interstitials, keeps one banner view and hands out native
 * ads, using Robolectric and the stub ad SDK. Each test builds a fresh SnjaAds on the application
 * context and may cut the network first. Results are read back through the stored timestamp, log
 * lines the stubs write, and the container's children.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void offline() {
        // With no active network, every stub ad request fails with ERROR_CODE_NETWORK_ERROR
        // instead of loading.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Gives 0 when SnjaAds has not yet written the key.
     */
    private long stored() { return context.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0); }

    /**
     * The stub InterstitialAd logs one line under this tag for each show that succeeds.
     */
    private int shown() { return ShadowLog.getLogsForTag("InterstitialAd").size(); }

    @Test
    public void setUpResetsTimerAndLoadsInterstitial() {
        SnjaAds ads = new SnjaAds(context);
        // Construction must reset the timer to this fixed past instant, which is why a fresh
        // instance shows at once in the next test.
        assertEquals(new Date("01/01/2018").getTime(), stored());
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void showShowsOnceWithinInterval() {
        SnjaAds ads = new SnjaAds(context);
        long before = System.currentTimeMillis();
        ads.show();
        assertEquals(1, shown());
        // Showing must restart the interval by storing the current time.
        assertTrue(stored() >= before);
        ads.show();
        assertEquals(1, shown());
    }

    @Test
    public void showWithoutNetworkShowsNothingButRestartsInterval() {
        offline();
        long before = System.currentTimeMillis();
        new SnjaAds(context).show();
        assertEquals(0, shown());
        assertTrue(stored() >= before);
    }

    @Test
    public void bannerKeepsOneAdView() {
        FrameLayout container = new FrameLayout(context);
        SnjaAds ads = new SnjaAds(context);
        ads.banner(container);
        ads.banner(container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // One destroy log means the second call must destroy the first AdView while still leaving
        // exactly one view attached.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void bannerWithoutNetworkEmptiesContainer() {
        offline();
        FrameLayout container = new FrameLayout(context);
        new SnjaAds(context).banner(container);
        assertEquals(0, container.getChildCount());
        // When offline, the failed load must remove and destroy the AdView.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    private List<List<UnifiedNativeAd>> natives() {
        List<List<UnifiedNativeAd>> lists = new ArrayList<>();
        // lists::add records every callback, so the tests can check that it fires once with the
        // whole list.
        new SnjaAds(context).admob_native(3, lists::add);
        return lists;
    }

    @Test
    public void nativeAdsHandOneListOfCount() {
        List<List<UnifiedNativeAd>> lists = natives();
        assertEquals(1, lists.size());
        assertEquals(3, lists.get(0).size());
    }

    @Test
    public void nativeAdsWithoutNetworkHandEmptyList() {
        offline();
        List<List<UnifiedNativeAd>> lists = natives();
        assertEquals(1, lists.size());
        assertTrue(lists.get(0).isEmpty());
    }
}
