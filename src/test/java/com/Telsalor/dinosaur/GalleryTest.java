/*
 * Runs Gallery126697 under Robolectric, with a small media store provider installed before each
 * test, and drives it as a user would: taps and long presses on grid cells, context menu picks,
 * permission grants and denials, and broadcasts. Results are read back from the intents the
 * activity started, the files under the public Pictures folder, the paths the provider recorded,
 * toasts, and the bitmap on the content screen. The helpers start the gallery and let posted work
 * run, pick a context menu item by its title, and compare saved files with the bundled asset
 * bytes.
 */
package com.Telsalor.dinosaur;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gallery grid, a tap, Set as wallpaper and Share, started as an explicit intent would. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * This is the only permission that the wallpaper tests grant or deny.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device's media store as Android 11 and later keep it for this call: one row per file
     * path, inserted with its _data. (Robolectric's own fake rejects _data, as Android 10 did.)
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Index i holds the path inserted as row i + 1, so a row ID and its list position differ
         * by one.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            // Treats selectionArgs[0] as a file path: the cursor has a single _ID row when that
            // path was inserted, and no rows otherwise. The query expects exactly one selection
            // argument.
            if (paths.contains(selectionArgs[0])) cursor.addRow(new Object[] {paths.indexOf(selectionArgs[0]) + 1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // IDs count from 1: the first insert returns a URI ending in /1, which matches
            // paths.get(0).
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MediaRows mediaRows;

    @Before
    public void installMediaStore() {
        // A fresh provider is registered under the MediaStore authority before every test, so no
        // rows carry over between tests.
        mediaRows = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    private static Gallery126697 startGallery() {
        Gallery126697 gallery = Robolectric.buildActivity(Gallery126697.class).setup().get();
        // Lets the work that setup posted to the main thread run before the test checks any views.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private static RecyclerView recycler(Gallery126697 gallery) {
        return gallery.findViewById(R.id.recycler);
    }

    /** Long-presses a thumbnail and picks the context menu item with this title. */
    private static void choose(Gallery126697 gallery, int position, int titleId) {
        // performLongClick returns true only when the long press was handled, so this fails if the
        // cell offers no context menu.
        assertTrue(recycler(gallery).getChildAt(position).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The context menu shows up as the latest dialog, and its list adapter holds the
        // MenuItems.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their displayed title, so the helper does not depend on item
            // IDs or order.
            if (((MenuItem) items.getItem(i)).getTitle().toString().equals(gallery.getString(titleId))) {
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test rather than letting it go on with nothing picked.
        throw new AssertionError("no menu item " + gallery.getString(titleId));
    }

    private static File wallpaperDir() {
        // This is the folder the tests expect saved wallpapers to land in, named Dinosaurs
        // Wallpapers under Pictures.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Dinosaurs Wallpapers");
    }

    /** The chooser offers the saved file's media row, which the app inserted with the file's path. */
    private void assertSetAsChooser(Intent chooser, String fileName) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The data URI ends in the row ID, and row 1 corresponds to paths.get(0).
        int row = Integer.parseInt(setAs.getData().getLastPathSegment());
        // Passes only if the app inserted the saved file's absolute path and put the returned row
        // into the Set as intent.
        assertEquals(new File(wallpaperDir(), fileName).getAbsolutePath(), mediaRows.paths.get(row - 1));
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open("Gallery126697/gallery_0/" + name)) {
            // Reads the raw bytes of a bundled photo, for comparison with what the app saved,
            // shared or showed.
            return in.readAllBytes();
        }
    }

    @Test
    public void gridShowsEveryThumbnailWithTitleBannerAndUp() throws Exception {
        Gallery126697 gallery = startGallery();
        RecyclerView recycler = recycler(gallery);
        // The adapter reports six photos, and all six cells are laid out on the default test
        // screen.
        assertEquals(6, recycler.getAdapter().getItemCount());
        assertEquals(6, recycler.getChildCount());
        ImageView thumbnail = recycler.getChildAt(0).findViewById(R.id.thumbnail);
        WallpaperScreensTest.shownImage(thumbnail);
        // ThumbnailTask clears the tag when it sets the image, so the tag must already be null
        // here.
        assertNull(thumbnail.getTag());
        assertEquals(gallery.getString(R.string.Gallery126697_activity_title), gallery.getSupportActionBar().getTitle());
        // The ad slot holds exactly one child, the banner view.
        assertEquals(1, ((android.widget.LinearLayout) gallery.findViewById(R.id.contentAdLayout)).getChildCount());

        // Up must be consumed, start MainActivity and finish the gallery.
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void tapOpensTheContentScreenShowingThatPhoto() throws Exception {
        Gallery126697 gallery = startGallery();
        // Clicking the third cell, at position 2, must start the content screen.
        recycler(gallery).getChildAt(2).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery126697_Content.class.getName(), intent.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from a real 0.
        assertEquals(2, intent.getIntExtra("index_position", -1));

        // The content screen is built from the captured intent, as the system would deliver it.
        Gallery126697_Content content = Robolectric.buildActivity(Gallery126697_Content.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        byte[] photo = asset("dinosaur3.jpg");
        // sameAs compares pixels, so the screen must show a full, unsampled decode of
        // dinosaur3.jpg, the third file.
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(photo, 0, photo.length)));
    }

    @Test
    public void setAsWallpaperSavesNumberedCopiesAndOffersTheChooser() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Gallery126697 gallery = startGallery();
        choose(gallery, 0, R.string.photo_context_menu_wallpaper);
        // The first save goes to wallpaper.jpg and must match the asset byte for byte.
        assertArrayEquals(asset("dinosaur1.jpg"), java.nio.file.Files.readAllBytes(new File(wallpaperDir(), "wallpaper.jpg").toPath()));
        assertSetAsChooser(shadowOf(gallery).getNextStartedActivity(), "wallpaper.jpg");

        choose(gallery, 1, R.string.photo_context_menu_wallpaper);
        // wallpaper.jpg already exists, so the second save takes the next number, wallpaper1.jpg,
        // instead of overwriting it.
        assertArrayEquals(asset("dinosaur2.jpg"), java.nio.file.Files.readAllBytes(new File(wallpaperDir(), "wallpaper1.jpg").toPath()));
        assertSetAsChooser(shadowOf(gallery).getNextStartedActivity(), "wallpaper1.jpg");
    }

    @Test
    public void withoutThePermissionItAsksAndAGrantResumes() {
        // With the permission denied and no rationale to show, picking Set as wallpaper must only
        // request the permission.
        shadowOf(app).denyPermissions(STORAGE);
        Gallery126697 gallery = startGallery();
        choose(gallery, 3, R.string.photo_context_menu_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // The app makes this storage request with request code 2, which the grant further down
        // answers.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // Nothing is saved while the permission is missing.
        assertFalse(new File(wallpaperDir(), "wallpaper.jpg").exists());

        // With a rationale to show, the dialog's OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        choose(gallery, 4, R.string.photo_context_menu_wallpaper);
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The rationale's positive button must request the permission again, still with code 2.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // Older started intents are cleared, so the next one read is the chooser started after the
        // grant.
        shadowOf(gallery).clearNextStartedActivities();
        shadowOf(app).grantPermissions(STORAGE);
        // The grant is delivered as the system would deliver it. The expected file is
        // wallpaper.jpg because nothing was saved earlier in this test.
        gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSetAsChooser(shadowOf(gallery).getNextStartedActivity(), "wallpaper.jpg");
    }

    @Test
    public void shareSendsTheAssetThroughTheAppsProvider() throws Exception {
        Gallery126697 gallery = startGallery();
        // Position 5 is the sixth photo, dinosaur6.jpg.
        choose(gallery, 5, R.string.photo_context_menu_share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider's authority followed by the asset path, and FileAssetProvider
        // strips the leading slash before opening the asset.
        assertEquals("content://com.Telsalor.dinosaur.provider.FileAssetProvider/Gallery126697/gallery_0/dinosaur6.jpg", stream.toString());
        // Reading the URI back through the content resolver must yield exactly the asset's bytes.
        try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset("dinosaur6.jpg"), in.readAllBytes());
        }
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() {
        shadowOf(app).grantPermissions(STORAGE);
        Gallery126697 gallery = startGallery();
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        // A wallpaper change broadcast before any Set as pick must not show a toast.
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // With checkActivities(true), starting an activity that nothing resolves throws, so the
        // Set as chooser fails and the wallpaper is set directly.
        shadowOf(app).checkActivities(true);
        choose(gallery, 0, R.string.photo_context_menu_wallpaper);
        // Two change broadcasts after a single pick must give only one toast.
        app.sendBroadcast(changed);
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** The gallery as built with a resource array whose third photo entry is left empty. */
    public static class GalleryWithAnEmptyEntry extends Gallery126697 {
        /**
         * Overriding getResources routes every resource lookup in this activity through the
         * wrapper below.
         */
        @Override
        public android.content.res.Resources getResources() {
            android.content.res.Resources base = super.getResources();
            // The wrapper is built from the same assets, display metrics and configuration, so
            // only the photo array differs from the real resources.
            return new android.content.res.Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String[] getStringArray(int id) {
                    String[] entries = super.getStringArray(id);
                    // A fresh empty string, as a resource array yields it, not the "" literal.
                    if (id == R.array.Gallery126697_photo_files) entries[2] = new String("");
                    return entries;
                }
            };
        }
    }

    @Test
    public void anEmptyPhotoEntryIsNoImageToSetOrShare() {
        shadowOf(app).grantPermissions(STORAGE);
        Gallery126697 gallery = Robolectric.buildActivity(GalleryWithAnEmptyEntry.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both actions on the empty entry must start nothing and write no file.
        choose(gallery, 2, R.string.photo_context_menu_wallpaper);
        choose(gallery, 2, R.string.photo_context_menu_share);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Passes when the wallpaper folder is absent or empty.
        assertFalse(wallpaperDir().exists() && wallpaperDir().list().length > 0);
    }

    /**
     * The qualifiers replace the default screen for this test only, with a landscape 640x360 dp
     * display.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void aWideDisplayRoundsTheColumnsUp() {
        Gallery126697 gallery = startGallery();
        // 640 / (360 / 3) = 5.33 columns, rounded up to 6.
        assertEquals(6, ((GridLayoutManager) recycler(gallery).getLayoutManager()).getSpanCount());
    }
}
