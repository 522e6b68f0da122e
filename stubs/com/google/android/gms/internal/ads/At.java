// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Ad settings. */
public final class At {

    /** Active-view interval taken from the flags. */
    public boolean X;
}
