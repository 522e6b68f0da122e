// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Initialization flags; both off. */
public final class oa {

    /** Initialize on a background thread. */
    public static final J9 a = new J9(false);
    /** Initialize through the second executor. */
    public static final J9 b = new J9(false);
}
