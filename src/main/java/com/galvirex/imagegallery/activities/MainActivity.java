/*
 * Shows a start screen that loads a banner, a native ad and a repeating interstitial ad, and opens
 * an image gallery from a button. onCreate inflates the layout, binds the click handler, loads the
 * banner and native ads, and starts a background timer thread. Every 45 seconds that thread posts
 * setAdMobInterstitialAds to the UI thread, and onDestroy interrupts it. The gallery button also
 * requests an interstitial, then hands a list of image URLs and a palette setting to
 * ImageGalleryActivity through the Intent extras.
 */
package com.galvirex.imagegallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Banner view found by BannerAds; it stays null until onCreate has called that method.
     */
    AdView adView;
    /**
     * Holds only the most recently created interstitial, because each call to
     * setAdMobInterstitialAds overwrites it with a new instance.
     */
    private InterstitialAd interstitial;
    /** Interrupted when the screen is destroyed. */
    private Thread interstitialTimer;

    // region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be inflated before ButterKnife.bind and the
        // findViewById lookups below, or they would find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Needs the inflated layout, since it looks up R.id.ad_view.
        BannerAds();

        // Native ad implementation
        final NativeExpressAdView nativeAdView = findViewById(R.id.adnative);
        // Builds a plain request with no extra options set, just like the banner and interstitial
        // requests.
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeAdView.loadAd(adRequest);
        // Reload an interstitial ad every 45 seconds
        interstitialTimer = new Thread() {
            // The loop sleeps before it does any work, so the first timed interstitial comes 45
            // seconds after onCreate and the next ones come at 90 s, 135 s and so on.
            public void run() {
                try {
                    // An interrupt that arrives during sleep throws InterruptedException into the
                    // empty catch and ends the thread. An interrupt that arrives between sleeps is
                    // caught by this check instead.
                    while (!isInterrupted()) {
                        // 45000 ms is 45 seconds.
                        Thread.sleep(45000);
                        // Ad creation and show happen on the main thread. This thread only waits,
                        // then posts the work there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setAdMobInterstitialAds();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // Each onCreate starts its own timer thread, so each activity instance has exactly one,
        // and onDestroy stops it.
        interstitialTimer.start();


    }

    @Override
    protected void onDestroy() {
        // Without this interrupt the thread would keep sleeping and posting interstitial loads,
        // and would keep a reference to this activity, after the screen is destroyed.
        interstitialTimer.interrupt();
        super.onDestroy();
    }
    // endregion

    // region Listeners
    @OnClick(R.id.view_gallery_button)
    public void onViewGalleryButtonClicked() {
        // Each call creates, loads and, once loaded, shows a new interstitial, separate from the
        // 45-second timer.
        setAdMobInterstitialAds();
        // Explicit intent to the gallery screen. The extras are added to it below, before it is
        // started.
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        setAdMobInterstitialAds();
        // Builds 100 URLs that differ only in the file number, 1 to 100. They are added in
        // ascending order, and the list keeps that order.
        ArrayList<String> images = new ArrayList<>();
        images.add("http://www.image-host.example/Under/2/1.png");
        images.add("http://www.image-host.example/Under/2/2.png");
        images.add("http://www.image-host.example/Under/2/3.png");
        images.add("http://www.image-host.example/Under/2/4.png");
        images.add("http://www.image-host.example/Under/2/5.png");
        images.add("http://www.image-host.example/Under/2/6.png");
        images.add("http://www.image-host.example/Under/2/7.png");
        images.add("http://www.image-host.example/Under/2/8.png");
        images.add("http://www.image-host.example/Under/2/9.png");
        images.add("http://www.image-host.example/Under/2/10.png");
        images.add("http://www.image-host.example/Under/2/11.png");
        images.add("http://www.image-host.example/Under/2/12.png");
        images.add("http://www.image-host.example/Under/2/13.png");
        images.add("http://www.image-host.example/Under/2/14.png");
        images.add("http://www.image-host.example/Under/2/15.png");
        images.add("http://www.image-host.example/Under/2/16.png");
        images.add("http://www.image-host.example/Under/2/17.png");
        images.add("http://www.image-host.example/Under/2/18.png");
        images.add("http://www.image-host.example/Under/2/19.png");
        images.add("http://www.image-host.example/Under/2/20.png");
        images.add("http://www.image-host.example/Under/2/21.png");
        images.add("http://www.image-host.example/Under/2/22.png");
        images.add("http://www.image-host.example/Under/2/23.png");
        images.add("http://www.image-host.example/Under/2/24.png");
        images.add("http://www.image-host.example/Under/2/25.png");
        images.add("http://www.image-host.example/Under/2/26.png");
        images.add("http://www.image-host.example/Under/2/27.png");
        images.add("http://www.image-host.example/Under/2/28.png");
        images.add("http://www.image-host.example/Under/2/29.png");
        images.add("http://www.image-host.example/Under/2/30.png");
        images.add("http://www.image-host.example/Under/2/31.png");
        images.add("http://www.image-host.example/Under/2/32.png");
        images.add("http://www.image-host.example/Under/2/33.png");
        images.add("http://www.image-host.example/Under/2/34.png");
        images.add("http://www.image-host.example/Under/2/35.png");
        images.add("http://www.image-host.example/Under/2/36.png");
        images.add("http://www.image-host.example/Under/2/37.png");
        images.add("http://www.image-host.example/Under/2/38.png");
        images.add("http://www.image-host.example/Under/2/39.png");
        images.add("http://www.image-host.example/Under/2/40.png");
        images.add("http://www.image-host.example/Under/2/41.png");
        images.add("http://www.image-host.example/Under/2/42.png");
        images.add("http://www.image-host.example/Under/2/43.png");
        images.add("http://www.image-host.example/Under/2/44.png");
        images.add("http://www.image-host.example/Under/2/45.png");
        images.add("http://www.image-host.example/Under/2/46.png");
        images.add("http://www.image-host.example/Under/2/47.png");
        images.add("http://www.image-host.example/Under/2/48.png");
        images.add("http://www.image-host.example/Under/2/49.png");
        images.add("http://www.image-host.example/Under/2/50.png");
        images.add("http://www.image-host.example/Under/2/51.png");
        images.add("http://www.image-host.example/Under/2/52.png");
        images.add("http://www.image-host.example/Under/2/53.png");
        images.add("http://www.image-host.example/Under/2/54.png");
        images.add("http://www.image-host.example/Under/2/55.png");
        images.add("http://www.image-host.example/Under/2/56.png");
        images.add("http://www.image-host.example/Under/2/57.png");
        images.add("http://www.image-host.example/Under/2/58.png");
        images.add("http://www.image-host.example/Under/2/59.png");
        images.add("http://www.image-host.example/Under/2/60.png");
        images.add("http://www.image-host.example/Under/2/61.png");
        images.add("http://www.image-host.example/Under/2/62.png");
        images.add("http://www.image-host.example/Under/2/63.png");
        images.add("http://www.image-host.example/Under/2/64.png");
        images.add("http://www.image-host.example/Under/2/65.png");
        images.add("http://www.image-host.example/Under/2/66.png");
        images.add("http://www.image-host.example/Under/2/67.png");
        images.add("http://www.image-host.example/Under/2/68.png");
        images.add("http://www.image-host.example/Under/2/69.png");
        images.add("http://www.image-host.example/Under/2/70.png");
        images.add("http://www.image-host.example/Under/2/71.png");
        images.add("http://www.image-host.example/Under/2/72.png");
        images.add("http://www.image-host.example/Under/2/73.png");
        images.add("http://www.image-host.example/Under/2/74.png");
        images.add("http://www.image-host.example/Under/2/75.png");
        images.add("http://www.image-host.example/Under/2/76.png");
        images.add("http://www.image-host.example/Under/2/77.png");
        images.add("http://www.image-host.example/Under/2/78.png");
        images.add("http://www.image-host.example/Under/2/79.png");
        images.add("http://www.image-host.example/Under/2/80.png");
        images.add("http://www.image-host.example/Under/2/81.png");
        images.add("http://www.image-host.example/Under/2/82.png");
        images.add("http://www.image-host.example/Under/2/83.png");
        images.add("http://www.image-host.example/Under/2/84.png");
        images.add("http://www.image-host.example/Under/2/85.png");
        images.add("http://www.image-host.example/Under/2/86.png");
        images.add("http://www.image-host.example/Under/2/87.png");
        images.add("http://www.image-host.example/Under/2/88.png");
        images.add("http://www.image-host.example/Under/2/89.png");
        images.add("http://www.image-host.example/Under/2/90.png");
        images.add("http://www.image-host.example/Under/2/91.png");
        images.add("http://www.image-host.example/Under/2/92.png");
        images.add("http://www.image-host.example/Under/2/93.png");
        images.add("http://www.image-host.example/Under/2/94.png");
        images.add("http://www.image-host.example/Under/2/95.png");
        images.add("http://www.image-host.example/Under/2/96.png");
        images.add("http://www.image-host.example/Under/2/97.png");
        images.add("http://www.image-host.example/Under/2/98.png");
        images.add("http://www.image-host.example/Under/2/99.png");
        images.add("http://www.image-host.example/Under/2/100.png");


        // Stores the list in the Intent extras under the key "images" as a string ArrayList.
        intent.putStringArrayListExtra("images", images);
        // The enum constant goes in as a Serializable extra under "palette_color_type". Java enums
        // are Serializable.
        intent.putExtra("palette_color_type", PaletteColorType.VIBRANT);

        // Called after both extras are set, so the gallery receives them with the Intent.
        startActivity(intent);
    }
    // endregion

    // region ADMob Interstitial Ads

    public void setAdMobInterstitialAds() {
        // Creates a new ad object, tied to this activity, on every call. The previous object loses
        // its field reference but keeps its own listener.
        interstitial = new InterstitialAd(MainActivity.this);
        // The listener captures this local and not the field. A later call that replaces the field
        // therefore cannot make this listener show a different ad.
        final InterstitialAd ad = interstitial;
        // The ad unit id comes from the string resource interstitial_ads.
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);

        // Show the interstitial as soon as it has loaded
        interstitial.setAdListener(new AdListener() {
            // Showing happens as soon as the load finishes, so every successful load ends in a
            // displayed interstitial.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad that loaded, even if a newer call has replaced the field since.
                ad.show();
            }
        });
    }


    /**
     * Called once from onCreate, after setContentView, so the ad_view lookup can succeed.
     */
    private void BannerAds() {
        adView = findViewById(R.id.ad_view);

        // Builds one request with no options. The banner is loaded only this once.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
// endregion

}
