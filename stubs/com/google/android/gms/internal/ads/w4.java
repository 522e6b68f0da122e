// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Active-view tracker state. */
public final class w4 {

    /** Lock of u. */
    public final Object w = new Object();
    /** Check interval (ms). */
    public long u;
}
