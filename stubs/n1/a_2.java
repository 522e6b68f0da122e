// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package n1;

import android.app.Activity;
import android.content.Context;

import c1.g;

import fullscreen.FullScreenAd;

/** Interstitial ad: a load answers at once; show() opens nothing. */
public final class a_2 implements FullScreenAd {

    /** Loads an interstitial and hands it to the callback at once. */
    public static void a(Context context, String adUnitId, g request, b_2 callback) {
        callback.b(new a_2());
    }

    @Override
    public void show(Activity activity) {
    }
}
