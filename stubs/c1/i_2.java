// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

import android.content.Context;

/** Banner ad view. */
public final class i_2 extends k_2 {

    public i_2(Context context) {
        super(context);
    }
}
