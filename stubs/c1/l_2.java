// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

/** Error of a failed ad load. */
public class l_2 {
}
