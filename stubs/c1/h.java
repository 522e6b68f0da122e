// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

/** Ad size. */
public final class h {

    /** The standard banner size. */
    public static final h h = new h();
}
