// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package i1;

/** Runs the initialization. */
public final class I0_2 implements Runnable {

    private final J0_2 ads;

    public I0_2(J0_2 ads, int i) {
        this.ads = ads;
    }

    @Override
    public void run() {
        ads.c();
    }
}
