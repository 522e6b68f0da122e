package app.ads.request;

import D.n_2;

/**
 * Ad request builder based on {@link n_2}.
 */
public final class AdRequestBuilder extends n_2 {

    /** Returns this builder. */
    @Override
    public final n_2 k() {
        return this;
    }

    /**
     * The int goes to the n_2 constructor unchanged; this class stores nothing else.
     */
    public AdRequestBuilder(int i) {
        super(i);
    }
}
