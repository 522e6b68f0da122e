// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Active-view listener. */
public interface T7 {

    void l(S7 state);
}
