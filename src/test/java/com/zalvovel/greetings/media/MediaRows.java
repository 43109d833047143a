/*
 * A test ContentProvider for the MediaStore authority that keeps image rows in an in-memory SQLite
 * table. insertImage writes a real PNG into the app's external files directory and inserts a row
 * pointing at it through the ContentResolver, which lands in insert here. query serves those rows
 * back, reading a numeric last path segment as a row id and answering thumbnail Uris with an empty
 * cursor; openFile turns a row's _data path into a read-only descriptor. register has to run
 * before insertImage or any query; delete and update change nothing.
 */
package com.zalvovel.greetings.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;

/**
 * The device's image table (MediaStore, authority "media") for tests: rows are inserted through the
 * ContentResolver and read back with the picker's projection, selection and order.
 */
public class MediaRows extends ContentProvider {
    /**
     * Made by onCreate with a null path, so the table lives in memory only as long as this
     * provider instance.
     */
    private SQLiteDatabase db;

    /**
     * Without this call the ContentResolver has no provider for the media authority, so
     * insertImage has nowhere to insert.
     */
    public static void register() {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** Writes a PNG of the given size and colour and inserts its row; returns its content Uri. */
    public static Uri insertImage(Context context, String name, int width, int height, int color, long bucketId, String bucket) throws IOException {
        // The name may carry subfolders (the editor test passes "DCIM/wide.png"), hence the mkdirs
        // on the parent.
        File file = new File(context.getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // nanoTime only grows within a run, so each later insert has a larger date_added than an
        // earlier one; it is not an epoch time.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.nanoTime());
        // The insert below appends the new row id to EXTERNAL_CONTENT_URI, so the first row comes
        // back as that Uri ending in 1.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names are the values of the MediaStore constants used in insertImage, so
        // ContentValues keys map straight onto columns; AUTOINCREMENT ids start at 1.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A thumbnail lookup gets a cursor with the asked-for columns (or just _data) and no rows.
        if (uri.getPath().contains("thumbnails")) {
            return new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        }
        // A numeric last segment, as in the Uri that insert returns, replaces any caller
        // selection: a Uri ending in 3 becomes "_id = 3".
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id = " + uri.getLastPathSegment();
            selectionArgs = null;
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id from db.insert is appended to EXTERNAL_CONTENT_URI whatever Uri the caller
        // inserted at.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Goes through query, so a Uri ending in a row id picks that row; with no id the whole
        // table is selected and the first row is opened. No row at all throws
        // FileNotFoundException.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports image/png, the format insertImage writes.
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Rows are never removed; 0 rows reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
