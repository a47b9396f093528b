package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the system media provider as it was before Android 10, for hosts such as
 * Robolectric whose own media provider follows the newer rules. Registered for the authority
 * "media", it keeps the audio rows it is given in an in-memory table: insert adds a row and returns
 * its Uri, delete and query take a selection with its arguments, getType gives a row's MIME type.
 */
public class LegacyMediaProvider extends ContentProvider {

    private static final String TABLE = "audio";
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " title TEXT, mime_type TEXT, is_music INTEGER, is_ringtone INTEGER,"
                + " is_notification INTEGER, is_alarm INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return database.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = database.query(TABLE, new String[]{"mime_type"}, "_id=?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(TABLE, values, selection, selectionArgs);
    }
}
