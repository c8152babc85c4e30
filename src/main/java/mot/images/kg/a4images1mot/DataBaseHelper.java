/*
 * A one-table SQLite store of text rows. Each call opens the database through getWritableDatabase
 * to insert or delete rows, and reads come back sorted by the autoincrement id, which is the order
 * of insertion.
 */
package mot.images.kg.a4images1mot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the 12 letters dealt for the current word, one row each, in the order GameActivity.save()
 * writes them. Column 1 holds the text.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "data";

    public DataBaseHelper(Context context) {
        this(context, "letters.db");
    }

    /**
     * Package-private so DataBaseHelper1 can keep the same table in another file.
     */
    DataBaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Every row, in the order written.
     */
    public Cursor getAllData() {
        return getWritableDatabase().query(TABLE, null, null, null, null, null, "id");
    }

    public void deleteAll() {
        // A null where clause removes every row, and AUTOINCREMENT keeps counting past the old
        // ids, so rows written later still sort in the order they were written.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
