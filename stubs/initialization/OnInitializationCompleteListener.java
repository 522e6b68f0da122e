// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package initialization;

/** Told when the Mobile Ads initialization is complete. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete();
}
