// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package i1;

import android.content.Context;

import c1.b_2;

/** Ad preloader of one format: preloads nothing. */
public final class H0_2 {

    public H0_2(Context context, b_2 format) {
    }
}
