/*
 * This test follows the real click path from MainActivity into ImageGalleryActivity. Picasso
 * fetches the images over HTTP from a local ImageHost, which serves three PNGs written to a
 * temporary folder. Each of the first three cells must show its image with that image's own colour
 * as its background. The fourth cell, whose URL gets a 404, must stay blank.
 */
package com.galvirex.imagegallery.library.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.activities.MainActivity;

import example.imagehost.ImageHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheImagesInOrderInTheirVibrantColourAndLeavesAMissingOneEmpty() throws Exception {
        // Solid colours whose channels Palette keeps exactly; the host lacks 4.png and on.
        int[] colors = {0xFFF80000, 0xFF00A000, 0xFF0000C8};
        // The folder path matches the URL path /Under/2/n.png, because ImageHost resolves the
        // request path against its root.
        File images = new File(folder.getRoot(), "Under/2");
        images.mkdirs();
        for (int i = 0; i < colors.length; i++) {
            // A solid 8×8 bitmap makes its one colour the vibrant swatch, so for example cell 0
            // should get background 0xFFF80000.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (OutputStream out = new FileOutputStream(new File(images, (i + 1) + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ImageHost host = new ImageHost(folder.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.getPort()));
        // The finally block stops the host and clears the proxy so later tests are not routed to a
        // dead port.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.view_gallery_button).performClick();
            GridView grid = Robolectric.buildActivity(ImageGalleryActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.gallery_grid);

            // Each round sleeps 50 ms so the network thread can fetch, then advances the looper
            // 250 ms to deliver Picasso's results. The loop stops once cell 2, the last coloured
            // one, has a background, or after 100 rounds.
            for (int i = 0; i < 100 && grid.getChildAt(colors.length - 1).getBackground() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            for (int i = 0; i < colors.length; i++) {
                ImageView cell = (ImageView) grid.getChildAt(i);
                // Pixel (4, 4) is the centre of the decoded 8×8 image.
                assertEquals(colors[i], ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(4, 4));
                assertEquals(colors[i], ((ColorDrawable) cell.getBackground()).getColor());
            }
            // Index 3 is 4.png, which the host lacks, so the load fails with no drawable and the
            // background stays cleared.
            ImageView missing = (ImageView) grid.getChildAt(colors.length);
            assertNull(missing.getDrawable());
            assertNull(missing.getBackground());
        } finally {
            host.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
