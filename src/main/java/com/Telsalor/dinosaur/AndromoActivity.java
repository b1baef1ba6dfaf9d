package com.Telsalor.dinosaur;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

/**
 * Base screen: the subclass sets its layout in setContentView(), the layout's toolbar becomes the
 * action bar, and Up goes to the first class of getParentClassNamesArray() when the parent is
 * reachable.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Answers from the name of the app's theme, as the manifest gives it. */
    public static class ThemeChecker {
        public boolean isTheme(Context context, String theme) {
            int themeId = context.getApplicationInfo().theme;
            return themeId != 0 && context.getResources().getResourceEntryName(themeId)
                    .toLowerCase(Locale.ROOT).contains(theme.toLowerCase(Locale.ROOT));
        }
    }

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isParentReachable();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    public abstract String[] getParentClassNamesArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && isToolbarEnabled()) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    /** Hook for an ad load that waits until after onCreate. */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] parents = getParentClassNamesArray();
        if (item.getItemId() == android.R.id.home && isParentReachable() && parents.length > 0) {
            try {
                Intent intent = new Intent(this, Class.forName(parents[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
