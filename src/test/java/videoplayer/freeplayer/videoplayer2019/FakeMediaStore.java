/*
 * Stands in for the device's media provider. install registers it under the "media" authority, and
 * onCreate gives it an empty in-memory SQLite table named "video" whose columns follow
 * MediaStore's video columns. addVideo writes a zero-filled file into external storage and inserts
 * its row through insert, the same entry point the app's own inserts use. query, delete and update
 * pass the app's selection straight to that table and ignore the URI, while rowsFor lets tests
 * count rows by path after the app has moved files.
 */
package videoplayer.freeplayer.videoplayer2019;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media provider for tests: one in-memory table of videos under the "media" authority,
 * and video files written into external storage beside their rows.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Set in onCreate; because it lives in memory, each install starts with no rows.
     */
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        // The "media" authority is the one MediaStore content URIs use, so the app's resolver
        // calls land here.
        return Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The columns are named after the MediaStore.Video.Media constants, so the app's
        // projections and selections resolve against them.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, bucket_display_name TEXT, _size INTEGER, duration INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, date_added INTEGER, mime_type TEXT, resolution TEXT, width INTEGER, height INTEGER)");
        return true;
    }

    /** Writes a file of the given size at storage/folder/name and adds its row. */
    public File addVideo(String folder, String name, int size, long durationMs, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the length matters to the app, such as 2048 bytes for a size shown as "2.00
            // kb".
            out.write(new byte[size]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, dir.getName());
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        // DATE_MODIFIED is kept in seconds while dateTaken is in ms; for example, 1000 becomes 1.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken / 1000);
        // Going through insert applies the same path-based defaults the app's inserts get; here
        // the name and bucket are already set.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Counts the rows whose _data is the given path. */
    public int rowsFor(String path) {
        // This reads the table directly, so it counts regardless of any URI.
        try (Cursor c = db.query("video", null, "_data=?", new String[]{path}, null, null, null)) {
            return c.getCount();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so every content URI reads the one table. An empty sort order is
        // treated as no ordering.
        return db.query("video", projection, selection, selectionArgs, null, null,
                sortOrder == null || sortOrder.isEmpty() ? null : sortOrder);
    }

    /** As the platform's provider does, a row inserted with only its path gets its name and folder from the path. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A row without DATA gives a null path, and the File constructor then throws.
        File file = new File(values.getAsString(MediaStore.Video.Media.DATA));
        if (!values.containsKey(MediaStore.Video.Media.DISPLAY_NAME)) {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        }
        if (!values.containsKey(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) {
            // For example, "/storage/Movies/a.mp4" becomes name "a.mp4" and bucket "Movies". A
            // path with no parent folder would throw here.
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        }
        // The new row id is appended to the external video URI; a failed SQLite insert returns -1,
        // which is appended as is.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row, as SQLite does.
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The same type is returned for every URI.
        return "video/*";
    }
}
