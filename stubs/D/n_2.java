// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package D;

/** Base of the ad request builders. */
public class n_2 {

    public n_2(int i) {
    }

    /** Returns this builder. */
    public n_2 k() {
        return this;
    }
}
