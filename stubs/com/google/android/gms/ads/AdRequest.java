package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: not an ad SDK, it carries nothing. */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Only build() here; the SDK's Builder also takes keywords.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
