/*
 * Decodes the image at the intent's data URI and adds one colored row per Palette swatch, each
 * labeled with its hex RGB in the swatch's body text color.
 */
package com.obtero.gogallery.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;

import com.obtero.gogallery.R;

import java.io.InputStream;

import app.action.PaletteBackClickListener;

/**
 * Shows the colour swatches of the image given as the intent's data (a content URI with a read
 * grant).
 */
public class PaletteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PaletteBackClickListener(this));

        LinearLayout swatches = findViewById(R.id.swatches);
        // The stream closes on every path; any exception, such as missing data, a refused read or
        // an undecodable image, is only logged, and no further swatches are added.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            for (Palette.Swatch swatch : Palette.from(bitmap).generate().getSwatches()) {
                TextView view = new TextView(this);
                view.setBackgroundColor(swatch.getRgb());
                view.setTextColor(swatch.getBodyTextColor());
                // Masking drops the alpha byte, so 0xFF336699 prints as #336699.
                view.setText(String.format("#%06X", 0xFFFFFF & swatch.getRgb()));
                // Padding is in pixels, not dp.
                view.setPadding(32, 32, 32, 32);
                swatches.addView(view);
            }
        } catch (Exception e) {
            Log.e("PaletteActivity", "onCreate: " + e);
        }
    }
}
