package app.ads.load;

import initialization.OnInitializationCompleteListener;

/**
 * Listener passed to the Mobile Ads initialization in {@code AdManager.initialize}.
 */
public final class AdManagerInitializationListener implements OnInitializationCompleteListener {

    /** Nothing waits on it: AdManager sets {@code initialized} itself. */
    @Override
    public void onInitializationComplete() {
    }
}
