/*
 * Static helpers that place a banner in a container, start the Mobile Ads SDK once and request an
 * interstitial. showBanner reads a boolean resource to decide whether to show anything, then
 * builds a banner view with the banner unit id and loads a request into it. initialize works
 * through the shared object from J0_2.d(): one lock queues listeners while a start is underway,
 * and the first caller does setup under a second lock. loadInterstitial returns at once, and its
 * callback later writes the shared interstitialAd field, so callers read that field instead of a
 * return value.
 */
package app.ads.load;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c1.f_2;
import c1.g;
import c1.h;
import c1.i_2;
import c1.k_2;

import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.Pc;
import com.google.android.gms.internal.ads.oa;
import com.google.android.gms.internal.ads.so;
import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;

import i1.H0_2;
import i1.I0_2;
import i1.J0_2;
import i1.g0_2;
import i1.r_2;

import java.util.Random;

import m1.j_2;

/**
 * Banner display, interstitial loading and Mobile Ads initialization.
 */
public abstract class AdManager {

    public static final Random random = new Random();
    public static long lastAdTime = 0;
    /**
     * InterstitialLoadCallback sets this to the loaded ad on success and back to null on failure,
     * so null means no interstitial is ready.
     */
    public static n1.a_2 interstitialAd = null;
    /**
     * Becomes true at the end of initialize whichever branch ran, so any later call returns at
     * once.
     */
    public static boolean initialized = false;

    /**
     * Loads and displays a banner ad inside the given FrameLayout.
     *
     * @param activity         The activity context.
     * @param adContainer      The FrameLayout where the banner should be shown.
     */
    public static void showBanner(Activity activity, FrameLayout adContainer) {

        // When the banner_ads flag is false the container is still emptied, so an earlier banner
        // disappears and no ad view or request is made.
        if (!activity.getResources().getBoolean(R.bool.banner_ads)) {
            adContainer.removeAllViews();
            return;
        }

        // Clearing first keeps repeated calls from stacking banners in the same container.
        adContainer.removeAllViews();

        // Banner'ı oluştur
        k_2 banner = new i_2(activity);
        banner.setAdSize(h.h);
        // Both strings come from banner_ads_id, so the fallback yields the same text: a non-blank
        // id such as " abc " is used trimmed as "abc", while a blank one is passed on unchanged.
        final String DEFAULT_BANNER_ID = activity.getString(R.string.banner_ads_id);
        final String customBannerId = activity.getString(R.string.banner_ads_id);
        String adUnitId = (customBannerId != null && !customBannerId.trim().isEmpty())
                ? customBannerId.trim()
                : DEFAULT_BANNER_ID;
        banner.setAdUnitId(adUnitId);
        adContainer.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Reklam yükle
        f_2 requestBuilder = new f_2(2);
        g adRequest = new g(requestBuilder);
        // Loading starts only after the view is attached and sized to fill the container; the ad
        // arrives later, outside this method.
        banner.a(adRequest);
    }

    /**
     * Initializes the Mobile Ads SDK once.
     */
    public static void initialize(Context context) {
        if (initialized) return;

        Context appContext = context.getApplicationContext();

        AdManagerInitializationListener initListener = new AdManagerInitializationListener();

        J0_2 ads = J0_2.d();
        init:
        {
            // ads.d guards the start state: if ads.f is already set the listener is queued on
            // ads.e and setup is skipped, if ads.g is set ads.e() is called instead, and otherwise
            // ads.f is set and the listener queued before this caller does the setup.
            synchronized (ads.d) {
                if (ads.f) {
                    ads.e.add(initListener);
                    // The labeled break leaves the block but still reaches the assignment of
                    // initialized below.
                    break init;
                }
                if (ads.g) {
                    ads.e();
                    break init;
                }
                ads.f = true;
                ads.e.add(initListener);
            }

            if (appContext == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (ads.h) {
                // A RemoteException is only logged, so N9.a and the thread choice below still run.
                try {
                    ads.b(appContext);
                    g0_2 settingManager = ads.i;
                    if (settingManager != null) {
                        settingManager.D0(new so(ads));
                        ads.i.A0(new Pc());
                    }
                    ads.j.getClass();
                    ads.j.getClass();
                } catch (RemoteException e) {
                    j_2.i("MobileAdsSettingManager initialization failed", e);
                }
                N9.a(appContext);

                // The path depends on two flag values, each combined with the N9.oc setting: the
                // first sends I0_2 with mode 1 to executor a, the second sends mode 0 to executor
                // b, and if neither holds ads.c() runs synchronously.
                if (((Boolean) oa.a.r()).booleanValue() && ((Boolean) r_2.e.c.a(N9.oc)).booleanValue()) {
                    j_2.c("Initializing on bg thread");
                    m1.c_2.a.execute(new I0_2(ads, 1));
                } else if (((Boolean) oa.b.r()).booleanValue() && ((Boolean) r_2.e.c.a(N9.oc)).booleanValue()) {
                    m1.c_2.b.execute(new I0_2(ads, 0));
                } else {
                    j_2.c("Initializing on calling thread");
                    ads.c();
                }
                // One H0_2 per format is built with the application context after the start path
                // is chosen, still inside the ads.h lock.
                ads.a = new H0_2(appContext, c1.b_2.INTERSTITIAL);
                ads.b = new H0_2(appContext, c1.b_2.REWARDED);
                ads.c = new H0_2(appContext, c1.b_2.APP_OPEN_AD);
            }
        }
        initialized = true;
    }

    public static void loadInterstitial(MainActivity activity) {

        // Same id rule as the banner: both lookups read interstitial_ads_id, and a non-blank value
        // is trimmed.
        final String defaultInterstitialId = activity.getString(R.string.interstitial_ads_id);
        final String customInterstitialId = activity.getString(R.string.interstitial_ads_id);
        String adUnitId = (customInterstitialId != null && !customInterstitialId.trim().isEmpty())
                ? customInterstitialId.trim()
                : defaultInterstitialId;

        f_2 requestBuilder = new f_2(2);
        g adRequest = new g(requestBuilder);

        // The call returns before any result; the callback later fills or clears interstitialAd,
        // so the field reflects the last completed load.
        InterstitialLoadCallback callback = new InterstitialLoadCallback();

        n1.a_2.a(activity, adUnitId, adRequest, callback);
    }
}
