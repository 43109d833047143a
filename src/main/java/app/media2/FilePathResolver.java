/*
 * Turns a Uri into a filesystem path string, or null when none can be found. getFilePath first
 * asks whether the Uri is a Storage Access Framework document and then branches on its authority;
 * otherwise it branches on the content or file scheme. Providers that expose a path do so through
 * the "_data" column, which getDataColumn reads with a one-column query. Any branch that matches
 * nothing leaves the path null.
 */
package app.media2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import logging.Logger2;




public final class FilePathResolver
{

    /**
     * Example: an external-storage document id "primary:DCIM/a.jpg" becomes the external storage
     * directory plus "/DCIM/a.jpg", and a downloads id "raw:/x/y.pdf" becomes "/x/y.pdf".
     */
    public static String getFilePath(Context context, Uri uri) {
        Log.d("status", "authority:" + uri.getAuthority());
        boolean isDocumentUri = DocumentsContract.isDocumentUri(context, uri);
        Uri contentUri = null;
        String path = null;
        if (isDocumentUri) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is resolved, and ids for any other volume return null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                // Ids with the raw: prefix already hold the path after the prefix.
                if (id.startsWith("raw:")) {
                    path = id.replaceFirst("raw:", "");
                } else {
                    try {
                        // Other ids are taken as numeric row ids appended to the public downloads
                        // Uri; a non-numeric id throws NumberFormatException, which is logged and
                        // leaves the path null.
                        path = getDataColumn(context,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(id)), null, null);
                    } catch (NumberFormatException e) {
                        Logger2.log("NumberFormatException:" + e.getLocalizedMessage());
                    }
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids take the form type:rowId, so "image:42" selects the Images
                // table with _id=42.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unrecognised type leaves contentUri null, so no query runs and null is
                // returned.
                if (contentUri != null) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Google Photos content URIs yield their last path segment
            path = "com.google.android.apps.photos.content".equals(uri.getAuthority()) ? uri.getLastPathSegment()
                    : getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Returns the _data value from the first row, or null when the query gives no cursor or no
     * rows; selection and selectionArgs may both be null to match the Uri as a whole.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {
            column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Throws IllegalArgumentException if the provider's cursor has no _data
                    // column; the finally block still closes it.
                    int column_index = cursor.getColumnIndexOrThrow(column);
                    return cursor.getString(column_index);
                }
            }
            return null;
        } finally {
            // Runs on every exit, including the early return and any exception.
            if (cursor != null)
                cursor.close();
        }
    }
}
