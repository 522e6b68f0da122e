// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package i1;

import com.google.android.gms.internal.ads.J9;

/** Client settings. */
public final class r_2 {

    public static final r_2 e = new r_2();

    /** Flag values. */
    public final Flags c = new Flags();

    public static final class Flags {

        /** Returns the flag's value. */
        public Object a(J9 flag) {
            return flag.r();
        }
    }
}
