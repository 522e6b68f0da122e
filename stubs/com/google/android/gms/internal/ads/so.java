// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

import i1.J0_2;

/** Initialization listener handed to the settings manager. */
public final class so {

    public so(J0_2 ads) {
    }
}
