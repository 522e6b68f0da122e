// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Settings flags; all off. */
public final class N9 {

    /** Initialize off the calling thread. */
    public static final J9 oc = new J9(false);
    /** Active-view interval taken from Q1. */
    public static final J9 R1 = new J9(false);
    /** Active-view interval (ms). */
    public static final J9 Q1 = new J9(0L);

    /** Loads the flags: they keep their values. */
    public static void a(Context context) {
    }
}
