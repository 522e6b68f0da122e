// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package fullscreen;

import android.app.Activity;

/** A full-screen ad. */
public interface FullScreenAd {

    void show(Activity activity);
}
