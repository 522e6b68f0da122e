// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Base that takes a QK. */
public class OK {

    public OK(QK qk) {
    }
}
