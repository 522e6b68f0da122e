// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Callback carrying an active-view state to the listeners. */
public final class Dx {

    public Dx(int i, S7 state) {
    }
}
