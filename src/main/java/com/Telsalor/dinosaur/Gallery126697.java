/*
 * Shows the gallery's thumbnails in a grid or list, opens a detail screen on tap, and offers a
 * long-press menu to set a picture as wallpaper or share it. onCreate sizes the thumbnails from
 * the display and gives the RecyclerView a ThumbnailAdapter, whose holders send taps back through
 * IndexItemClickListener and build the context menu using the item position as the menu item id.
 * onContextItemSelected picks the action by group id. The wallpaper action first gets storage
 * write permission, keeping the position in pendingPosition for the permission callback, then
 * either copies the asset to public storage and offers it through a system chooser, or sets it
 * directly. wallpaperPending links a direct set to the receiver that shows the success toast.
 */
package com.Telsalor.dinosaur;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery126697 extends AndromoActivity implements IndexItemClickListener {

	/**
	 * Computed once, when the class loads. It gates the wallpaper menu entry and both wallpaper
	 * paths.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	private static boolean wallpaperEnabled = !FeatureCheck.isWallpaperDisabled();
	@SuppressWarnings("CanBeFinal")
	private static boolean shareEnabled = true;
	/**
	 * Shared by every instance; isParentReachable uses it to test the current theme.
	 */
	private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();

	ThumbnailAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * -1 means not yet chosen; onCreate then fills it from StyleSettings.
	 */
	int layoutStyle = -1;
	/**
	 * Set to 2 before a permission request; onRequestPermissionsResult matches the literal 2, so
	 * the two must agree.
	 */
	int permissionRequestCode;

	private int selectedIndex = -1;
	/**
	 * True only between starting a direct WallpaperManager set and the wallpaper-changed
	 * broadcast, or a failure.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Item to act on once the storage permission result arrives.
	 */
	private int pendingPosition;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Both are computed in onCreate from the display width; until then they are 0.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	// 0: list, 1: grid
	private int layoutType = 1;

	/**
	 * Toasts only when this activity started the change, so wallpaper changes made elsewhere show
	 * nothing. Clearing the flag gives one toast per set.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Copies the asset at this index into the public pictures folder and asks the media scanner to
	 * index it. Returns null when the asset path is empty. When the copy fails, the partial file is
	 * deleted and a failure toast shown, and the destination URI is still returned.
	 */
	private Uri saveImageToStorage(final int index, boolean isWallpaper) {
		String assetPath = getAssetPath(index);
		Uri destinationUri = null;
		Uri sourceUri;
		// getAssetPath returns "" for an empty array entry, and then there is nothing to save.
		if (assetPath != "") {
			sourceUri = Uri.parse(assetPath);
		} else {
			return null;
		}
		String fileName;
		String extension;
		if (sourceUri != null) {
			fileName = sourceUri.getLastPathSegment();
			// The extension keeps its dot, e.g. "t-rex.png" gives ".png".
			extension = fileName.substring(fileName.lastIndexOf("."));
		} else return null;

		// In wallpaper mode the base name becomes "wallpaper" and the original extension is kept,
		// so "t-rex.png" is saved as "wallpaper.png", or "wallpaper1.png" if that name is taken.
		if (isWallpaper) {
			if (fileName == null || "".equals(fileName)) {
				fileName = "wallpaper";
				extension = ".jpg";
			} else {
				extension = fileName.substring(fileName.lastIndexOf("."));
				fileName = "wallpaper";
			}
		} else {
			if (fileName == null || "".equals(fileName)) {
				fileName = "image";
				extension = ".jpg";
			}
		}
		File wallpaperDirectory;
		// Before API 8 there is no public-directory helper, so the Pictures path is built by hand
		// under external storage.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					File.separator + "Dinosaurs Wallpapers");
		} else {
			wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Dinosaurs Wallpapers");
		}
		if (!wallpaperDirectory.exists()) {
			// The folder must exist before uniqueFileUri probes it and FileOutputStream creates
			// the file there.
			wallpaperDirectory.mkdirs();
		}
		String fileDirectory = wallpaperDirectory.getAbsolutePath();

		String destination;
		if (fileDirectory != null) {
			destination = uniqueFileUri(fileDirectory, fileName, extension);
		} else {
			destination = null;
		}

		File destinationFile = null;
		if (destination != null) {
			destinationUri = Uri.parse(destination);
			if (destinationUri != null) {
				destinationFile = new File(destinationUri.getPath());
			}
		}

		if (destinationFile != null) {
			try {
				// openFd only works for assets stored uncompressed in the package; otherwise it
				// throws, and the catch below runs.
				copyAsset(getResources().getAssets().openFd(assetPath), destinationFile);
				// Lets the media scanner index the new file so findOrInsertMediaUri can later find
				// its MediaStore row.
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
				sendBroadcast(scanIntent);
			} catch (IOException e) {
				e.printStackTrace();
				// No partial file stays to be indexed and offered; the user is told.
				destinationFile.delete();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
		return destinationUri;
	}

	/**
	 * Looks up the image's MediaStore row by its DATA path and returns a content URI ending in the
	 * row id, e.g. id 42 gives EXTERNAL_CONTENT_URI + "/42". With no row and the file present, it
	 * inserts a row holding only the path and returns the insert result. With no row and no file
	 * it returns null. The cursor is closed on both branches.
	 */
	private static Uri findOrInsertMediaUri(Context context, final File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor mediaCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {filePath}, null);
		if (mediaCursor != null && mediaCursor.moveToFirst()) {
			// The projection holds only _ID, so this column index resolves to 0.
			int mediaId = mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.MediaColumns._ID));
			mediaCursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
		} else {
			if (mediaCursor != null) mediaCursor.close();
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	private static String uniqueFileUri(final String storageDirectory, final String fileName, final String fileExt) {
		int i = 0;
		String candidateFileName = fileName + fileExt;
		File candidateFile = new File(storageDirectory, candidateFileName);
		while (candidateFile.exists()) {
			i++;
			candidateFileName = fileName + i + fileExt;
			candidateFile = new File(storageDirectory, candidateFileName);
		}
		return "file://" + storageDirectory + File.separator + candidateFileName;
	}

	/**
	 * Streams the asset to the file in 8 KB chunks. Read and close errors are printed and rethrown
	 * to the caller. Closing the output flushes its buffer, so the last bytes reach disk only at
	 * that close.
	 */
	private static void copyAsset(final AssetFileDescriptor source, final File destination) throws IOException {
		InputStream input = null;
		OutputStream output = null;

		try {
			byte[] bytes = new byte[8192];
			input = new BufferedInputStream(source.createInputStream());
			output = new BufferedOutputStream(new FileOutputStream(destination));
			int read;
			while ((read = input.read(bytes)) != -1) {
				output.write(bytes, 0, read);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

	/**
	 * Reads the full-size file list, not the thumbnail list the adapter uses, and prefixes the
	 * asset folder: "a.jpg" becomes "Gallery126697/gallery_0/a.jpg". An empty entry gives "". An
	 * index outside the array throws.
	 */
	private String getAssetPath(final int index) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery126697_photo_files);

		String assetDir = "Gallery126697/gallery_0/";
		return !photoFiles[index].isEmpty() ? assetDir + photoFiles[index] : "";
	}

	private void setWallpaper(int index) {
		if (!wallpaperEnabled)
			return;

		// On API 9 and up, or when WallpaperHelper asks for a chooser, setPictureAs handles it;
		// the direct set below runs only on older devices without a chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
			setPictureAs(index);
			return;
		}

		String assetPath = getAssetPath(index);

		if (assetPath != "") {
			try {
				// Set before setStream because the wallpaper-changed broadcast can follow the set,
				// and the receiver toasts only while this is true.
				wallpaperPending = true;
				try (InputStream in = getResources().getAssets().open(assetPath)) {
					WallpaperManager.getInstance(this).setStream(in);
				}
				getActivityTitleForAnalytics();
				Analytics.trackEvent("Photo", "Set as wallpaper", assetPath);
			} catch (IOException e) {
				// Cleared so a later unrelated wallpaper change shows no success toast.
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Saves a copy of the asset and offers its MediaStore URI to apps that accept
	 * ACTION_ATTACH_DATA. If no app can handle it, WallpaperHelper's fallback is opened, or
	 * failing that the wallpaper is set directly from the asset.
	 */
	private void setPictureAs(int index) {
		if (!wallpaperEnabled)
			return;

		String assetPath = getAssetPath(index);
		if (assetPath == "") return;
		// wallpaperEnabled is true at this point, so the copy is always saved under the name
		// "wallpaper".
		Uri savedFileUri = saveImageToStorage(index, wallpaperEnabled);
		Uri contentUri = findOrInsertMediaUri(this, new File(savedFileUri.getPath()));
		if (contentUri != null) {
			Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			setAsIntent.setDataAndType(contentUri, "image/*");
			setAsIntent.putExtra("mimeType", "image/*");
			setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			Intent chooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
			// Needed so the chooser can start even from a context without its own task.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivityTitleForAnalytics();
			Analytics.trackEvent("Photo", "Set picture as", assetPath);
			try {
				startActivity(chooser);
			}
			catch (ActivityNotFoundException ex) {
				if (WallpaperHelper.hasFallback())
					WallpaperHelper.openFallback(this);
				else {
					try {
						if (assetPath != "") {
							try {
								wallpaperPending = true;
								try (InputStream in = getResources().getAssets().open(assetPath)) {
									WallpaperManager.getInstance(this).setStream(in);
								}
								getActivityTitleForAnalytics();
								Analytics.trackEvent("Photo", "Set as wallpaper", assetPath);
							} catch (IOException e) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					}
					catch (NullPointerException ignore) {
					}
				}
			}
		}
	}

	/**
	 * Supplies one cell per entry of the thumbnail file list and loads each image through the
	 * shared ImageCache.
	 */
	public static final class ThumbnailAdapter extends RecyclerView.Adapter {

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		public static final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private IndexItemClickListener listener;

			/**
			 * Every cell gets the same square size, computed in onCreate.
			 */
			public ThumbnailHolder(View view, int thumbnailSize, IndexItemClickListener listener) {
				super(view);
				this.listener = listener;
				view.setOnClickListener(this);

				// The long-press menu is attached only when at least one of its entries would
				// appear.
				if (wallpaperEnabled || shareEnabled)
					view.setOnCreateContextMenuListener(this);

				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
			}

			@Override
			public void onClick(View view) {
				if (listener != null) {
					// Returns RecyclerView.NO_POSITION (-1) when the holder is no longer bound,
					// and that value is passed on as it is.
					int index = getAdapterPosition();
					listener.openContentAt(index);
				}
			}

			@Override
			public void onCreateContextMenu(android.view.ContextMenu menu, View v,
					android.view.ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the menu item id, and the group id picks the action: 1 is
				// wallpaper and 3 is share, as decoded in onContextItemSelected.
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled)
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				if (shareEnabled)
					menu.add(3, index, 0, R.string.photo_context_menu_share);
			}

		}

		private final LayoutInflater inflater;
		private ImageCache imageLoader = null;
		private int thumbnailSize;
		String[] photoFiles= null;
		/**
		 * The thumbnail list; getAssetPath reads a separate full-size list, and both are indexed
		 * by the same position.
		 */
		int filesArrayId  = R.array.Gallery126697_photo_index_files;
		private IndexItemClickListener listener;

		Resources resources = null;

		public ThumbnailAdapter(Context context, int thumbnailSize, IndexItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(filesArrayId);
			this.thumbnailSize = thumbnailSize;
			this.listener = listener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, thumbnailSize, listener);
		}

		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
			if (thumbnailHolder == null || thumbnailHolder.thumbnail == null) return;

			String contentDir = "Gallery126697/gallery_0/";
			String assetName = photoFiles[position];
			String assetPath = contentDir + assetName;
			ThumbnailTask task = new ThumbnailTask(
				thumbnailHolder.thumbnail,
				assetPath);

			// The tag records which asset this view waits for. It is cleared when a cached
			// drawable is applied right away; on a miss it stays for the task handed to the cache.
			thumbnailHolder.thumbnail.setTag(assetPath);

			BitmapDrawable bitmap = imageLoader.getDrawable(
				assetPath,
				task);

			if (bitmap != null) {
				thumbnailHolder.thumbnail.setImageDrawable(bitmap);
				thumbnailHolder.thumbnail.setTag(null);
			}
		}
	}

	/**
	 * Looks up the detail activity by class name and does nothing if no such class exists.
	 * CLEAR_TOP reuses that activity if it is already on the stack, and index_position tells it
	 * which photo to show.
	 */
	@Override
	public void openContentAt(int index) {
		String contentPackage = "com.Telsalor.dinosaur";
		String contentClassName = contentPackage + ".Gallery126697_Content";
		Class<?> galleryClass;
		try {
			galleryClass = Class.forName(contentClassName);
		} catch (ClassNotFoundException e) {
			return;
		}
		Intent intent = new Intent(this, galleryClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("index_position", index);
		ActivityStarter.start(this, intent);
	}

	public boolean onContextItemSelected(MenuItem item) {

		int position = item.getItemId();

		// NO_POSITION is reported when the holder is no longer bound, so no action is taken.
		if (position == RecyclerView.NO_POSITION)
		{
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId())
		{
			case 1: // Set as Wallpaper
			{
				if (wallpaperEnabled) {

					// The request code and position are stored before the permission check so that
					// onRequestPermissionsResult can resume with the same item.
					permissionRequestCode = 2;
					pendingPosition = position;
					if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String dialogMessage = getString(R.string.file_save_permission_request);
							// Serves both buttons; only OK goes on to the system permission
							// request.
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE)
										ActivityCompat.requestPermissions(Gallery126697.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
								}
							};
							new androidx.appcompat.app.AlertDialog.Builder(this)
									.setMessage(dialogMessage)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create()
									.show();
						} else {
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
						// The set is deferred; onRequestPermissionsResult calls setWallpaper if
						// the user grants it.
						return true;
					}

					setWallpaper(position);
				}
				return true;
			}

			// Group 2 is consumed without any action.
			case 2:
			{
				return true;
			}

			case 3: // Share
			{
				if (shareEnabled) {
					Intent intent = null;

					if (shareEnabled) {
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						String assetPath = getAssetPath(position);
						if (assetPath != "") {
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.Telsalor.dinosaur.provider.FileAssetProvider/".concat(assetPath)));
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						} else {
							intent = null;
						}
					}

					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
			}
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("SpellCheckingInspection")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before any wallpaper action can run, so the success toast is not missed.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (layoutStyle == -1)
			layoutStyle = StyleSettings.getLayoutStyle(this);

		setToolbarTitle(R.string.Gallery126697_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {

			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// A third of the shorter side, then enough columns to cover the width, then the width
			// split evenly. At 1000x1600: min(333, 533) = 333; 1000/333 = 3, which is below 3.003,
			// so 4 columns; the size becomes 1000/4 = 250. At 1080x1920 it stays at 3 columns of
			// 360.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;

			if (columnCount < (double) display.getWidth() / thumbnailSize)
				columnCount += 1;

			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			// layoutType is 1 here, so a grid is built. Any other value falls back to a list.
			switch (layoutType) {

				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new ThumbnailAdapter(this, thumbnailSize, this);
			if (layoutType == 1)
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
			recyclerView.setAdapter(adapter);
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdHelper.loadAd(this, adLayout);
	}

	/**
	 * Loads the ad again into the same layout once the delayed ad load fires.
	 */
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdHelper.loadAd(this, adLayout);
	}

	@Override
	protected boolean isParentReachable() {
		// The up navigation to a parent is offered only under the "material" theme.
		return themeChecker.isTheme(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Gallery126697_activity_title); }

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}

	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	protected boolean isToolbarEnabled() {return true;}
	protected boolean isDetailActivity()
	{ return false; }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Handles only request code 2. A denial or an empty result leaves the wallpaper unset and
	 * shows nothing. Other codes go to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == 2) {
			if (grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pendingPosition);
				}
			}
		}
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
