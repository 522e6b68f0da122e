// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

/** Ad formats. */
public enum b_2 {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
