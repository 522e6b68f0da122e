// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** Mediation adapter creator handed to the settings manager. */
public final class Pc {
}
