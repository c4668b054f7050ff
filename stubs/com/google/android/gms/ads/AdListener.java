package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: not an ad SDK; InterstitialAd calls it on load. */
public abstract class AdListener {

    /**
     * Only onAdLoaded here; the SDK's class also has onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }
}
