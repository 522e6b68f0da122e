package app.ads.request;

import D.n_2;

import c1.g;

/**
 * Ad request created from an {@link n_2} builder.
 */
public final class AdRequestAdapter extends g {

    /**
     * @param request the configured ad request builder
     */
    public AdRequestAdapter(n_2 request) {
        // Adds no state; the builder is handed to the g constructor as given.
        super(request);
    }
}
