package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: not an ad SDK. A load completes later on the main
 * looper and tells the listener; show() puts up a plain dialog naming the ad unit id.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Ignores the request and always succeeds, whereas the SDK's load can fail through
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("Interstitial ad").setMessage(adUnitId).show();
    }
}
