// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package n1;

import c1.l_2;

/** Interstitial load callback. */
public abstract class b_2 {

    /** Called with the loaded ad. */
    public abstract void b(Object ad);

    /** Called when the load fails. */
    public abstract void a(l_2 error);
}
