// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.HashSet;

/** Active-view tracker of one view: it reports nothing. */
public final class U7 {

    /** Default check interval (ms). */
    public static long I;

    /** Listeners. */
    public final HashSet<T7> F = new HashSet<>();
    /** Tracker state. */
    public final w4 C = new w4();

    public U7(Context context, View view) {
    }

    /** Starts tracking: there is nothing to report. */
    public void d(int i) {
    }
}
