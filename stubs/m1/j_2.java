// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package m1;

import android.util.Log;

/** Mobile Ads log. */
public final class j_2 {

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void c(String message) {
        Log.d("Ads", message);
    }
}
