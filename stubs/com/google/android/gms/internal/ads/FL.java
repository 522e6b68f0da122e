// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

import java.util.Set;

/** Base of a listener set. */
public class FL {

    public FL(Set set) {
    }

    /** Hands a callback to the listeners: there are none to tell. */
    public final void l0(Dx callback) {
    }
}
