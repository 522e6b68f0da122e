// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

import D.n_2;

/** Ad request made from a builder. */
public class g {

    public g(n_2 builder) {
    }
}
