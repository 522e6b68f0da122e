// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

import D.n_2;

/** Ad request builder. */
public final class f_2 extends n_2 {

    public f_2(int i) {
        super(i);
    }
}
