/*
 * Both extras are read once in onCreate, and the URL list goes straight into an ArrayAdapter whose
 * getView passes each position to bindCell, so the GridView decides which cells are new and which
 * are recycled. bindCell starts an asynchronous Picasso load and returns at once. The colour
 * arrives later, in the load callback, which builds a Palette from the loaded bitmap and asks
 * getPaletteColor for the chosen swatch.
 */
package com.galvirex.imagegallery.library.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows the "images" extra's URLs in a grid, in order. Once its image has loaded, each cell takes
 * the colour of the Palette swatch that the "palette_color_type" extra names.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private PaletteColorType paletteColorType;
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        paletteColorType = (PaletteColorType) getIntent().getSerializableExtra("palette_color_type");
        grid = findViewById(R.id.gallery_grid);
        // Layout resource 0 is never inflated, because getView is overridden and builds every cell
        // itself.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, getIntent().getStringArrayListExtra("images")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because every view this adapter hands the grid comes from
                // bindCell.
                return bindCell((ImageView) convertView, getItem(position));
            }
        });
    }

    private ImageView bindCell(ImageView cell, String url) {
        if (cell == null) {
            cell = new ImageView(this);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, grid.getColumnWidth()));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 8-pixel padding leaves a frame around the image where the palette background
            // shows.
            cell.setPadding(8, 8, 8, 8);
        }
        // A recycled cell keeps no colour of the image it showed before.
        cell.setBackground(null);
        // The callback needs a final copy to capture, since cell may have been reassigned above.
        final ImageView imageView = cell;
        Picasso.with(this).load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setBackgroundColor(getPaletteColor(Palette.from(bitmap).generate()));
            }

            // A failed load, such as a 404, leaves the background cleared, so the cell stays
            // uncoloured.
            @Override
            public void onError() {
            }
        });
        return imageView;
    }

    private int getPaletteColor(Palette palette) {
        switch (paletteColorType) {
            case VIBRANT:
                // A bitmap with no vibrant swatch falls back to transparent.
                return palette.getVibrantColor(Color.TRANSPARENT);
            default:
                return Color.TRANSPARENT;
        }
    }
}
