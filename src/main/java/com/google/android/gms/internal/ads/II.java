/*
 * A subclass that only passes its constructor argument to the superclass constructor.
 */
package com.google.android.gms.internal.ads;

public final class II extends OK {
    public II(QK qk) {
        super(qk);
    }
}
