/*
 * These tests drive MainActivity through Robolectric, built from the package's launcher intent, so
 * the manifest wiring is checked as well. The ad classes here come from the stubs folder. Their
 * visible effects are what the assertions read: an AdView's label shows that loadAd ran, and a
 * shown AlertDialog shows that InterstitialAd.show ran. Because the stub dialog's message is the
 * ad unit id, comparing it with R.string.interstitial_ads pins the id MainActivity sets.
 */
package com.galvirex.imagegallery.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The launcher intent is resolved from the manifest, so its component names whichever activity
     * is declared as the launcher.
     */
    private static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvirex.imagegallery");
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so listeners and ad loads
        // set up in those steps are in place.
        return Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
    }

    /** Other tests' activities' timers show dialogs too: this one's has it as its base context. */
    private static AlertDialog interstitialOf(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // AlertDialog wraps its context in a theme wrapper, so the activity is its base
            // context, not its direct one.
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void launcherStartsMainActivityWithItsButtonBound() {
        assertEquals(MainActivity.class.getName(), launchIntent().getComponent().getClassName());
        Button button = start().findViewById(R.id.view_gallery_button);
        assertEquals("View gallery", button.getText().toString());
        assertTrue(button.hasOnClickListeners());
    }

    @Test
    public void bannerAdLoadsIntoAdView() {
        assertEquals("AdView", ((TextView) start().findViewById(R.id.ad_view)).getText().toString());
    }

    @Test
    public void nativeAdLoadsIntoAdnative() {
        assertEquals("NativeExpressAdView",
                ((TextView) start().findViewById(R.id.adnative)).getText().toString());
    }

    @Test
    public void clickShowsTheInterstitialOnceLoaded() {
        MainActivity activity = start();
        activity.findViewById(R.id.view_gallery_button).performClick();
        // No dialog yet, because the stub posts onAdLoaded to the main looper and nothing has run
        // it.
        assertNull(interstitialOf(activity));

        // Running the queued onAdLoaded is what puts up the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = interstitialOf(activity);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.interstitial_ads),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void timerShowsAnInterstitialAfter45SecondsUntilDestroyed() throws InterruptedException {
        long started = System.currentTimeMillis();
        MainActivity activity = start();
        // This activity is destroyed before the wait, so its timer must never show a dialog.
        MainActivity destroyed = Robolectric.buildActivity(MainActivity.class, launchIntent())
                .setup().destroy().get();
        // The loop polls in real time, sleeping 200 ms and then running due main-looper tasks. It
        // stops at the first dialog or after 60 s.
        while (interstitialOf(activity) == null && System.currentTimeMillis() - started < 60000) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(interstitialOf(activity).isShowing());
        // The dialog must not appear sooner than 45 s after the start.
        assertTrue(System.currentTimeMillis() - started >= 45000);
        assertNull(interstitialOf(destroyed));
    }

    @Test
    public void clickOpensTheGalleryWithTheHundredImagesAndVibrant() {
        MainActivity activity = start();
        activity.findViewById(R.id.view_gallery_button).performClick();

        // Robolectric records the started intent instead of launching it, so its extras can be
        // read here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>();
        // The URLs run from 1.png to 100.png inclusive, in that order.
        for (int i = 1; i <= 100; i++) {
            expected.add("http://www.image-host.example/Under/2/" + i + ".png");
        }
        assertEquals(expected, intent.getStringArrayListExtra("images"));
        assertEquals(PaletteColorType.VIBRANT, intent.getSerializableExtra("palette_color_type"));
    }
}
