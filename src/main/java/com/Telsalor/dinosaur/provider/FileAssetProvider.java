/*
 * Lets other apps read bundled assets through content URIs. openAssetFile maps the URI path to an
 * asset, and getType guesses a MIME type from the last path segment. query, insert, delete and
 * update change nothing and return null or 0.
 */
package com.Telsalor.dinosaur.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/** Serves the app's assets: the path after the authority names the asset. */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // There is nothing to set up, and returning true reports that the provider loaded.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // substring(1) drops the leading slash, so /Gallery126697/gallery_0/dinosaur6.jpg
            // opens the asset Gallery126697/gallery_0/dinosaur6.jpg. openFd works only for assets
            // stored uncompressed in the package.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // The IOException is rethrown as FileNotFoundException, the only checked exception
            // this override may throw, and the URI goes in its message.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        // The type is guessed from the file extension: a .jpg name gives image/jpeg, and an
        // unknown extension gives null.
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
