// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package com.google.android.gms.internal.ads;

/** A settings flag and its value. */
public final class J9 {

    private final Object value;

    public J9(Object value) {
        this.value = value;
    }

    public Object r() {
        return value;
    }
}
