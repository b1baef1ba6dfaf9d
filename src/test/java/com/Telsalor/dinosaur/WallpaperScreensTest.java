/*
 * Robolectric tests drive the app's screens the way a user would and check the intents they start,
 * the views they show and the logs the ad classes write. Before each test, resetSharedState clears
 * the static state that would otherwise carry over from earlier tests. Most tests go through
 * startApp, which builds the launcher, follows the intent it starts to SecongPage and runs pending
 * main-thread work. The two NATIVE-graphics tests first start WallpaperSite so that image requests
 * are answered from local files. They then compare the decoded file from siteImage with the bitmap
 * that shownImage waits for in the view.
 */
package com.Telsalor.dinosaur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import example.wallpapers.WallpaperSite;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Start, the grid, a tap, the pager, "more apps", privacy and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    @Before
    public void resetSharedState() throws Exception {
        // Statics outlive a test in Robolectric's sandbox: start each test as a fresh process.
        MainActivity.clickCounterAd = 0;
        // The tap test expects no interstitial on the first tap, so the counter and both ad fields
        // must start from zero.
        MainActivity.mInterstitialAd = null;
        MainActivity.mInterstitialAdLoader = null;
        // AppRate keeps its instance in a private static field; setting it to null by reflection
        // makes the next use build a new one, so the rate test counts its launches from its own
        // first startApp.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Starts the launcher as Android would, then the screen it opens. */
    private SecongPage startApp() {
        // setup() runs create, start and resume; the launcher must already be finishing by then
        // and must have started SecongPage.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        // Reusing the launcher's own intent passes on any extras it set.
        SecongPage page = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        // Runs the work posted during setup, so the grid is laid out and any dialog is shown
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static ArrayList<String> urls() {
        ArrayList<String> list = new ArrayList<>();
        // The list is numbered from 1, so index i holds wallpaper i + 1; for example, pos 7 is
        // dinosaur8.
        for (int i = 1; i <= 10; i++) list.add("https://wallpapers.example/dinosaur/dinosaur" + i + ".jpg");
        return list;
    }

    /** What the view shows once its image has arrived off the main thread (Picasso hands it over after a delay). */
    static Bitmap shownImage(ImageView view) throws InterruptedException {
        // Each round sleeps 20 ms of real time so the loading thread can finish, then advances the
        // main looper 100 ms so a delayed handover runs; 500 rounds cap the wait at about 10 s
        // real time.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("no image arrived", view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The site's file for wallpaper n, as served by its stand-in. */
    private static Bitmap siteImage(int n) {
        // Mirrors the URL path under ROOT/HOST, so siteImage(n) decodes the same file the site
        // serves for dinosaur n.
        File file = new File(WallpaperSite.ROOT, WallpaperSite.HOST + "/dinosaur/dinosaur" + n + ".jpg");
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startOpensTheGridOfAllWallpapersInThreeColumns() throws Exception {
        // start() returns at once if the site is already running, so each test can call it safely.
        WallpaperSite.start();
        SecongPage page = startApp();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        assertEquals(120, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 4 is used below, so at least five cells must be laid out.
        assertTrue(grid.getChildCount() > 4);
        // Each cell shows the site's image for its URL.
        View cell = grid.getChildAt(4);
        // URLs are numbered from 1, so adapter position p shows file p + 1; sameAs compares
        // pixels, which needs the NATIVE graphics mode to decode real images.
        assertTrue(siteImage(grid.getChildAdapterPosition(cell) + 1).sameAs(shownImage((ImageView) cell)));
        // The banner space is reserved at the sticky banner's height (50 dp).
        float density = page.getResources().getDisplayMetrics().density;
        // Worked example: at density 2.625, 50 dp gives Math.round(131.25) = 131 px; at density 1
        // it is 50 px.
        assertEquals(Math.round(50 * density), page.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
    }

    @Test
    public void tapOpensThePagerAndEverySecondTapShowsTheInterstitial() {
        SecongPage page = startApp();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        // Clears the logs left by startup, so only logs from the taps below are counted.
        ShadowLog.clear();

        grid.getChildAt(4).performClick();
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager receives the tapped cell's index as pos, together with the whole list of 120
        // URLs.
        assertEquals(4, pager.getIntExtra("pos", -1));
        assertEquals(120, pager.getStringArrayListExtra("list").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        grid.getChildAt(1).performClick();
        // Interstitial logs go 0, 1, 1, 2 after taps one to four, so only even-numbered taps show
        // one.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        grid.getChildAt(2).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // The interstitial reloaded after the second tap is shown on the fourth.
        grid.getChildAt(3).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagerOpensAtPosAndBackFinishes() throws Exception {
        WallpaperSite.start();
        // The pager is built directly with ten URLs instead of through a grid tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("pos", 7).putStringArrayListExtra("list", urls());
        WallpaerPagerActivity activity = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(7, pager.getCurrentItem());
        // The page on screen shows wallpaper 8, the URL at pos.
        View page = null;
        // The ViewPager also holds off-screen pages; the one on screen is the child whose left
        // edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        // pos 7 is the eighth URL, so the page must show dinosaur8.
        assertTrue(siteImage(8).sameAs(shownImage((ImageView) page)));
        pager.setCurrentItem(8);
        assertEquals(8, pager.getCurrentItem());

        activity.findViewById(R.id.linerImageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsControlsOpenTheDeveloperPageInThePlayStore() {
        SecongPage page = startApp();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        // This pager gets a list but no pos; the test only needs its "more apps" button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putStringArrayListExtra("list", urls());
        Activity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        pager.findViewById(R.id.textButton2).performClick();

        // Each screen must start the same Play Store intent; getNextStartedActivity consumes it,
        // so each screen is checked once.
        for (Activity screen : new Activity[] {page, pager}) {
            Intent market = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("com.android.vending", market.getPackage());
            assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", market.getDataString());
        }
    }

    @Test
    public void withoutThePlayStoreMoreAppsOpensTheDeveloperPageInABrowser() {
        SecongPage page = startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putStringArrayListExtra("list", urls());
        Activity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        // Registers an app that takes https VIEW intents, while nothing is registered for the Play
        // Store package.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter webLinks = new IntentFilter(Intent.ACTION_VIEW);
        webLinks.addCategory(Intent.CATEGORY_DEFAULT);
        webLinks.addDataScheme("https");
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(browser, webLinks);
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // Play Store intent fails and the code falls back to the browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        pager.findViewById(R.id.textButton2).performClick();
        for (Activity screen : new Activity[] {page, pager}) {
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            // With no package set, any app that handles https links may open the page.
            assertNull(web.getPackage());
            assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", web.getDataString());
        }
    }

    @Test
    public void privacyOpensInfoPageWithThePrivacyText() {
        SecongPage page = startApp();
        page.findViewById(R.id.PrivacyClick).performClick();
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(InfoPage.class.getName(), info.getComponent().getClassName());

        InfoPage infoPage = Robolectric.buildActivity(InfoPage.class, info).setup().get();
        ViewGroup content = infoPage.findViewById(android.R.id.content);
        // The privacy text is the first child of the layout's root view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(infoPage.getString(R.string.privacy_text), text.getText().toString());
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunch() {
        startApp();
        startApp();
        // Two launches are not enough to show the rate dialog.
        assertNull(ShadowDialog.getLatestDialog());
        startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Nothing is logged under SecongPage's tag before the dialog's button is pressed.
        assertTrue(ShadowLog.getLogsForTag(SecongPage.class.getName()).isEmpty());
        // button1 is the dialog's positive button; idling the looper lets its click handler run
        // before the log is counted.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag(SecongPage.class.getName()).size());
    }
}
