// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package m1;

import java.util.concurrent.Executor;

/** Mobile Ads executors: both run a task at once on the calling thread. */
public final class c_2 {

    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
