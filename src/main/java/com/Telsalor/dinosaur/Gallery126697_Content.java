/*
 * Detail screen that reads the photo file list from resources, picks the entry at the intent's
 * index (0 when the extra is absent) and decodes that asset straight into the photo view.
 */
package com.Telsalor.dinosaur;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/** The gallery's detail screen: the photo at extra "index_position". */
public class Gallery126697_Content extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_content_main);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery126697_photo_files);
        int index = getIntent().getIntExtra("index_position", 0);
        ImageView photo = findViewById(R.id.photo);
        // The asset path joins the fixed gallery folder with the file name, and try-with-resources
        // closes the stream even if decoding fails.
        try (InputStream in = getAssets().open("Gallery126697/gallery_0/" + photoFiles[index])) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset is only logged, and the photo view stays empty.
            e.printStackTrace();
        }
    }
}
