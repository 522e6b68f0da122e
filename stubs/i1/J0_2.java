// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package i1;

import android.content.Context;

import initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/** Mobile Ads initialization state (one instance). */
public final class J0_2 {

    private static final J0_2 instance = new J0_2();

    /** Lock of f, g and e. */
    public final Object d = new Object();
    /** Lock of the setup. */
    public final Object h = new Object();
    /** Initialization started. */
    public boolean f;
    /** Initialization complete. */
    public boolean g;
    /** Listeners waiting for the initialization. */
    public final ArrayList<OnInitializationCompleteListener> e = new ArrayList<>();
    /** Settings manager: none in the stand-in. */
    public g0_2 i;
    /** Request configuration. */
    public final Object j = new Object();
    public H0_2 a;
    public H0_2 b;
    public H0_2 c;

    public static J0_2 d() {
        return instance;
    }

    /** Prepares the settings manager: there is none. */
    public void b(Context context) {
    }

    /** Initializes: completes at once and tells the waiting listeners. */
    public void c() {
        synchronized (d) {
            f = false;
            g = true;
        }
        e();
    }

    /** Tells the waiting listeners that the initialization is complete. */
    public void e() {
        synchronized (d) {
            for (OnInitializationCompleteListener listener : e) {
                listener.onInitializationComplete();
            }
            e.clear();
        }
    }
}
