package app.ads.load;

import c1.l_2;

/**
 * Stores the loaded interstitial in {@link AdManager}, or clears it on failure.
 */
public final class InterstitialLoadCallback extends n1.b_2 {

  @Override
  public final void b(Object ad) {
    // The cast throws ClassCastException if b receives anything but an n1.a_2.
    AdManager.interstitialAd = (n1.a_2) ad;
  }

  @Override
  public final void a(l_2 adError) {
    AdManager.interstitialAd = null;
  }
}
