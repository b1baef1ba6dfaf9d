/*
 * Builds the screen in code rather than from XML: a padded TextView inside a ScrollView, so long
 * text can scroll.
 */
package com.Telsalor.dinosaur;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's privacy text. */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView privacyText = new TextView(this);
        // The padding is in raw pixels, not dp, so it looks narrower on denser screens.
        privacyText.setPadding(48, 48, 48, 48);
        privacyText.setText(R.string.privacy_text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(privacyText);
        setContentView(scrollView);
    }
}
