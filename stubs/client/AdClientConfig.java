// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package client;

import com.google.android.gms.internal.ads.J9;

/** Client settings. */
public final class AdClientConfig {

    public static final AdClientConfig instance = new AdClientConfig();

    /** Flag values. */
    public final Flags flags = new Flags();

    public static final class Flags {

        /** Returns the flag's value. */
        public Object get(J9 flag) {
            return flag.r();
        }
    }
}
