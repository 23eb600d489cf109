// Stand-in for the phone's media store, which is not part of Robolectric: a content provider for
// MediaStore's authority that keeps image rows in SQLite, with the columns that saveMemeToGallery
// writes and HistoryScreen reads (DATE_ADDED set on insert, as the real one does), and keeps each
// image's bytes in a file. The start and the tests register it, as the host would have it:
// Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY).
package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import java.io.File

open class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (${MediaColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "${MediaColumns.DISPLAY_NAME} TEXT, ${MediaColumns.MIME_TYPE} TEXT, " +
                "${MediaColumns.RELATIVE_PATH} TEXT, ${MediaColumns.DATE_ADDED} INTEGER)"
        )
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values ?: ContentValues())
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        val id = db.insert("images", null, row)
        return if (id < 0) null else ContentUris.withAppendedId(uri, id)
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        if (uri.lastPathSegment?.toLongOrNull() != null) {
            return db.query("images", projection, "${MediaColumns._ID} = ?", arrayOf(uri.lastPathSegment), null, null, null)
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(context!!.cacheDir, "media-store/${ContentUris.parseId(uri)}.jpg")
        file.parentFile!!.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String = "image/jpeg"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
